/*
 * Looks up ShareLocationActivity's views by id, stores them in its fields, and routes taps on six
 * views to its onClick through debouncing listeners. The constructor needs the activity's layout
 * already in place. unbind clears the fields, detaches the six listeners and drops the target, and
 * may run only once. The viewClick fields keep the clickable views so unbind can reach them.
 */
package com.norretro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevio.jindouyun.R;

/**
 * Binds ShareLocationActivity's views and sends six of them to its onClick.
 */
public class ShareLocationActivity_ViewBinding<T extends ShareLocationActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View viewClick0;
  private View viewClick1;
  private View viewClick2;
  private View viewClick3;
  private View viewClick4;
  private View viewClick5;

  @UiThread
  public ShareLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.sharelocation_iv_icon, "field 'iv_icon'", CircleImageView.class);
    // Fetched and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.sharelocation_iv_mylocation, "field 'iv_mylocation' and method 'onClick'");
    target.iv_mylocation = Utils.castView(view, R.id.sharelocation_iv_mylocation, "field 'iv_mylocation'", ImageView.class);
    viewClick2 = view;
    // DebouncingOnClickListener drops further taps on any debounced view until a reset posted to
    // the main thread runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharelocation_iv_send, "field 'iv_send' and method 'onClick'");
    target.iv_send = Utils.castView(view, R.id.sharelocation_iv_send, "field 'iv_send'", ImageView.class);
    viewClick3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharelocation_iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.sharelocation_iv_close, "field 'iv_close'", ImageView.class);
    viewClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.sharelocation_iv_right, "field 'iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sharelocation_iv_exit, "field 'iv_exit' and method 'onClick'");
    target.iv_exit = Utils.castView(view, R.id.sharelocation_iv_exit, "field 'iv_exit'", ImageView.class);
    viewClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_show = Utils.findRequiredViewAsType(source, R.id.rel_show, "field 'rel_show'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.sharelocation_iv_count, "field 'tv_count'", TextView.class);
    target.et_send = Utils.findRequiredViewAsType(source, R.id.sharelocation_et_send, "field 'et_send'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.linear_msg = Utils.findRequiredViewAsType(source, R.id.shareloction_linear, "field 'linear_msg'", LinearLayout.class);
    // This view gets only a click listener; no field of the activity holds it.
    view = Utils.findRequiredView(source, 2131626023, "method 'onClick'");
    viewClick4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131626021, "method 'onClick'");
    viewClick5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from reaching views of a layout it no longer uses.
    target.mapView = null;
    target.iv_icon = null;
    target.iv_mylocation = null;
    target.iv_send = null;
    target.iv_close = null;
    target.iv_right = null;
    target.iv_exit = null;
    target.rel_show = null;
    target.tv_count = null;
    target.et_send = null;
    target.listView = null;
    target.linear_msg = null;

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // listener holds.
    viewClick0.setOnClickListener(null);
    viewClick0 = null;

    viewClick1.setOnClickListener(null);
    viewClick1 = null;

    viewClick2.setOnClickListener(null);
    viewClick2 = null;

    viewClick3.setOnClickListener(null);
    viewClick3 = null;

    viewClick4.setOnClickListener(null);
    viewClick4 = null;

    viewClick5.setOnClickListener(null);
    viewClick5 = null;

    this.target = null;
  }
}
