/*
 * Finds the pull-to-refresh list with id listView and assigns it to the fragment's field. unbind
 * clears the field and the target, so a second call throws.
 */
package com.norretro.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrevio.jindouyun.R;

/**
 * Binds RedListFragment's list.
 */
public class RedListFragment_ViewBinding<T extends RedListFragment> implements Unbinder {
  protected T target;


  @UiThread
  public RedListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted field name if the view is missing or is not a PullToRefreshListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
