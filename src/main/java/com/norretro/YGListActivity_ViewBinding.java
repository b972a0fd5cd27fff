/*
 * Finds YGListActivity's pull-to-refresh list and back arrow by id and stores them in its fields;
 * unbind clears both fields and may run only once.
 */
package com.norretro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrevio.jindouyun.R;

/**
 * Binds YGListActivity's list and back arrow.
 */
public class YGListActivity_ViewBinding<T extends YGListActivity> implements Unbinder {
  protected T target;


  @UiThread
  public YGListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not of the
    // given type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.sendred_iv_back, "field 'iv_back'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.iv_back = null;

    this.target = null;
  }
}
