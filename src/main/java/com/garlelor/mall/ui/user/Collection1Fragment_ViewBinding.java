/*
 * Binds Collection1Fragment's list, swipe-refresh container and status layout from the given root
 * view, and unbind nulls those fields again. There is no single-argument constructor, so the
 * caller must pass the fragment's inflated view. Calling unbind a second time throws
 * IllegalStateException, because target is already null.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class Collection1Fragment_ViewBinding implements Unbinder {
  private Collection1Fragment target;

  @UiThread
  public Collection1Fragment_ViewBinding(Collection1Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Collection1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
  }
}
