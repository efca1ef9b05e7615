/*
 * Fills GoodListActivity's six view fields by looking up their ids in the activity's window, and
 * clears them on unbind. No listeners are attached here, so the only state this class keeps is the
 * target reference, which unbind uses to prevent a second clear.
 */
package com.garlelor.mall.ui.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class GoodListActivity_ViewBinding implements Unbinder {
  private GoodListActivity target;

  @UiThread
  public GoodListActivity_ViewBinding(GoodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodListActivity_ViewBinding(GoodListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or has the wrong type, so the
    // layout must contain all six views before binding.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadDataView = Utils.findRequiredViewAsType(source, R.id.loadDataView, "field 'mLoadDataView'", LoadDataLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_good_list_money, "field 'mTvMoney'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_good_list_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodListActivity target = this.target;
    // unbind nulls target before clearing the fields, so a repeated call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadDataView = null;
    target.mTvMoney = null;
    target.mTvNum = null;
  }
}
