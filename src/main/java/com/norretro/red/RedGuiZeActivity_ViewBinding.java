/*
 * Finds the back arrow in the given root view, stores it in the activity's iv_back field, and
 * sends its clicks through a DebouncingOnClickListener to onClick. unbind undoes both and can run
 * only once.
 */
package com.norretro.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevio.jindouyun.R;

/**
 * Binds RedGuiZeActivity's back arrow and sends its taps to onClick.
 */
public class RedGuiZeActivity_ViewBinding<T extends RedGuiZeActivity> implements Unbinder {
  protected T target;

  private View viewClick0;

  @UiThread
  public RedGuiZeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no sendred_iv_back.
    view = Utils.findRequiredView(source, R.id.sendred_iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.sendred_iv_back, "field 'iv_back'", ImageView.class);
    // Kept so unbind can remove the listener even after the target's field is cleared.
    viewClick0 = view;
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
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;

    viewClick0.setOnClickListener(null);
    viewClick0 = null;

    this.target = null;
  }
}
