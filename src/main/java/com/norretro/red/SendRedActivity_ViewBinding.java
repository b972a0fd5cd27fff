/*
 * Connects SendRedActivity's annotated fields to the views found in a given source view, and
 * routes clicks on submit, rules and back to its OnClick method. The constructor fills the fields
 * and installs debouncing listeners, keeping the three clickable views so that unbind() can detach
 * their listeners. unbind() then nulls every field and may run only once.
 */
package com.norretro.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.widget.NoScrollGridView;

public class SendRedActivity_ViewBinding<T extends SendRedActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind(); a null target marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove their click listeners.
   */
  private View tvSubmitView;
  private View tvGuizeView;
  private View ivBackView;

  @UiThread
  public SendRedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type makes Utils throw, with
    // the quoted field name in the message.
    target.et_money = Utils.findRequiredViewAsType(source, R.id.sendred_et_totalmoney, "field 'et_money'", EditText.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.sendred_et_redcount, "field 'et_count'", EditText.class);
    target.et_guanggao = Utils.findRequiredViewAsType(source, R.id.sendred_et_guangao, "field 'et_guanggao'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.sendred_tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.sendred_tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on submit
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendred_tv_guize, "field 'tv_guize' and method 'OnClick'");
    target.tv_guize = Utils.castView(view, R.id.sendred_tv_guize, "field 'tv_guize'", TextView.class);
    tvGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendred_iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.sendred_iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_coins = Utils.findRequiredViewAsType(source, R.id.sendred_tv_shengyucount, "field 'tv_coins'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_money = null;
    target.et_count = null;
    target.et_guanggao = null;
    target.gridView = null;
    target.tv_submit = null;
    target.tv_guize = null;
    target.iv_back = null;
    target.tv_coins = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvGuizeView.setOnClickListener(null);
    tvGuizeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
