/*
 * Fills GongGActivity's three bound view fields by looking up their ids, and sets them back to
 * null on unbind.
 */
package com.garlelor.mall.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class GongGActivity_ViewBinding implements Unbinder {
  private GongGActivity target;

  @UiThread
  public GongGActivity_ViewBinding(GongGActivity target) {
    // With no source view given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongGActivity_ViewBinding(GongGActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails, and the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongGActivity target = this.target;
    // Clearing the target on the first unbind makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
  }
}
