/*
 * Finds the MyEvaluateActivity's recycler view, swipe refresh layout and load-data layout by id in
 * a view tree, assigns them to the activity's fields, and nulls them again on unbind.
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

public class MyEvaluateActivity_ViewBinding implements Unbinder {
  private MyEvaluateActivity target;

  @UiThread
  public MyEvaluateActivity_ViewBinding(MyEvaluateActivity target) {
    // The window's decor view is the default search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluateActivity_ViewBinding(MyEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view has another type, so a layout
    // change shows up at bind time rather than as a null field later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluateActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
  }
}
