/*
 * Assigns PromotionMsgActivity's list, swipe-refresh and status-view fields from the views with
 * matching ids, searching the window's decor view when no root is given. unbind clears all three
 * fields and drops its reference to the activity.
 */
package com.garlelor.mall.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.garlelor.mall.R;

public class PromotionMsgActivity_ViewBinding implements Unbinder {
  private PromotionMsgActivity target;

  @UiThread
  public PromotionMsgActivity_ViewBinding(PromotionMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionMsgActivity_ViewBinding(PromotionMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the expected type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerViewWithFooter.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadDataView = Utils.findRequiredViewAsType(source, R.id.loadDataView, "field 'mLoadDataView'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionMsgActivity target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadDataView = null;
  }
}
