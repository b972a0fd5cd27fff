/*
 * Fills the view fields of a ReceiveRedActivity from an inflated layout and sends clicks on six of
 * those views to the activity's single onClick method, then undoes it all in unbind. The
 * constructor finds each view by id and casts it to its field's type. For each clickable view it
 * also keeps a private reference, so unbind can later remove that view's listener. unbind clears
 * the twelve activity fields, then the six listeners, then the target. A second call to unbind
 * throws, so it must run exactly once, after the constructor.
 */
package com.norretro.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.widget.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceiveRedActivity_ViewBinding<T extends ReceiveRedActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills; it stays non-null until unbind, which sets it to
   * null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Holds the back view only so unbind can detach its click listener; the five other private View
   * fields below do the same for their own views.
   */
  private View view2131625213;

  private View view2131625963;

  private View view2131625969;

  private View view2131625971;

  private View view2131625972;

  private View view2131625214;

  @UiThread
  public ReceiveRedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sendred_iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.sendred_iv_back, "field 'iv_back'", ImageView.class);
    view2131625213 = view;
    // The debouncing listener drops a click that follows too quickly on the previous one, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, so that method has to tell the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_tv_attenandgetred, "field 'tv_attenandgetred' and method 'onClick'");
    target.tv_attenandgetred = Utils.castView(view, R.id.receive_tv_attenandgetred, "field 'tv_attenandgetred'", TextView.class);
    view2131625963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_tv_getred, "field 'tv_getred' and method 'onClick'");
    target.tv_getred = Utils.castView(view, R.id.receive_tv_getred, "field 'tv_getred'", TextView.class);
    view2131625969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views get no click handler, so findRequiredViewAsType does the lookup and the
    // cast in one call and keeps no extra reference.
    target.linear_atten = Utils.findRequiredViewAsType(source, R.id.linear_atten, "field 'linear_atten'", LinearLayout.class);
    target.linear_unatten = Utils.findRequiredViewAsType(source, R.id.linear_unatten, "field 'linear_unatten'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.receivered_icon, "field 'iv_icon'", CircleImageView.class);
    target.iv_icon1 = Utils.findRequiredViewAsType(source, R.id.receivered_icon1, "field 'iv_icon1'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.receive_tv_lianxi, "field 'tv_lianxi' and method 'onClick'");
    target.tv_lianxi = Utils.castView(view, R.id.receive_tv_lianxi, "field 'tv_lianxi'", TextView.class);
    view2131625971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.tv_guanggao = Utils.findRequiredViewAsType(source, R.id.receive_tv_guagngao, "field 'tv_guanggao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_tv_jubao, "field 'tv_jubao' and method 'onClick'");
    target.tv_jubao = Utils.castView(view, R.id.receive_tv_jubao, "field 'tv_jubao'", TextView.class);
    view2131625972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendred_tv_guize, "field 'tv_guize' and method 'onClick'");
    target.tv_guize = Utils.castView(view, R.id.sendred_tv_guize, "field 'tv_guize'", TextView.class);
    view2131625214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything in reverse: activity fields, then listeners, then the target. Calling it a
   * second time fails at the null check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_attenandgetred = null;
    target.tv_getred = null;
    target.linear_atten = null;
    target.linear_unatten = null;
    target.iv_icon = null;
    target.iv_icon1 = null;
    target.tv_lianxi = null;
    target.listView = null;
    target.tv_guanggao = null;
    target.tv_jubao = null;
    target.tv_guize = null;

    // Removing the listener drops the anonymous listener, which captures target, so the views no
    // longer keep the activity reachable.
    view2131625213.setOnClickListener(null);
    view2131625213 = null;
    view2131625963.setOnClickListener(null);
    view2131625963 = null;
    view2131625969.setOnClickListener(null);
    view2131625969 = null;
    view2131625971.setOnClickListener(null);
    view2131625971 = null;
    view2131625972.setOnClickListener(null);
    view2131625972 = null;
    view2131625214.setOnClickListener(null);
    view2131625214 = null;

    // Once target is null, any later unbind call throws IllegalStateException.
    this.target = null;
  }
}
