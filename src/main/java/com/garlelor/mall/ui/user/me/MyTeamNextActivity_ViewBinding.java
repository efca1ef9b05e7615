/*
 * Binds MyTeamNextActivity's RecyclerView, SwipeRefreshLayout and LoadDataLayout into its fields
 * and nulls them on unbind. No click listeners are attached here, because the activity registers
 * its own listeners in initFromBundle.
 */
package com.garlelor.mall.ui.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class MyTeamNextActivity_ViewBinding implements Unbinder {
  private MyTeamNextActivity target;

  @UiThread
  public MyTeamNextActivity_ViewBinding(MyTeamNextActivity target) {
    // Lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamNextActivity_ViewBinding(MyTeamNextActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    // Each lookup fails if the id is absent or the view has another type.
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamNextActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
  }
}
