/*
 * Fills seven view fields of a RedDetailActivity by id in the constructor and sets them all to
 * null again in unbind. No click listeners are attached here, so unbind only has to clear the
 * fields and the target.
 */
package com.norretro.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.widget.NoScrollListView;

public class RedDetailActivity_ViewBinding<T extends RedDetailActivity> implements Unbinder {
  /**
   * Non-null until unbind; its being null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public RedDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the given description if the id is missing from the layout, so the
    // activity's layout must contain all seven ids.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.detail_iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.detail_tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.detail_tv_price, "field 'tv_price'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.detail_tv_intor, "field 'tv_intro'", TextView.class);
    target.tv_qiangguagntime = Utils.findRequiredViewAsType(source, R.id.detail_tv_countandtime, "field 'tv_qiangguagntime'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.sendred_iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_icon = null;
    target.tv_nickname = null;
    target.tv_price = null;
    target.tv_intro = null;
    target.tv_qiangguagntime = null;
    target.listView = null;
    target.iv_back = null;

    // From here on, any further unbind call fails at the null check.
    this.target = null;
  }
}
