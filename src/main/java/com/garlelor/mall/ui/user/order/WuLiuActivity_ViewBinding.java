/*
 * Binds WuLiuActivity's list, refresh layout and load-data layout fields from its view tree and
 * nulls them on unbind. The header text views are not handled here, since the activity finds them
 * itself.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class WuLiuActivity_ViewBinding implements Unbinder {
  private WuLiuActivity target;

  @UiThread
  public WuLiuActivity_ViewBinding(WuLiuActivity target) {
    // Uses the decor view as the search root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuLiuActivity_ViewBinding(WuLiuActivity target, View source) {
    this.target = target;

    // Required, type-checked lookups throw if the layout lacks an id or holds a different view
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuLiuActivity target = this.target;
    // Clearing the target makes a repeated unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these three fields are cleared; the header views the activity found itself stay set.
    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
  }
}
