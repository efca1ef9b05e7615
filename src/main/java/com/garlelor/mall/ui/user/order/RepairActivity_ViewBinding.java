/*
 * Binds RepairActivity's list, refresh layout and load-data layout fields from its view tree, and
 * clears them again on unbind. No click listeners are set, so unbind only nulls fields.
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

public class RepairActivity_ViewBinding implements Unbinder {
  private RepairActivity target;

  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target) {
    // Searches from the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a wrong view class throws while
    // binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds references to these views.
    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
  }
}
