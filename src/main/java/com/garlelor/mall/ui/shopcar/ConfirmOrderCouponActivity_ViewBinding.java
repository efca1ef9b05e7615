/*
 * Fills ConfirmOrderCouponActivity's mRv field from the recycler_view id, searching from the
 * window's decor view. Binding throws if that id is missing or is not a RecyclerView, and unbind
 * clears the field again.
 */
package com.garlelor.mall.ui.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class ConfirmOrderCouponActivity_ViewBinding implements Unbinder {
  private ConfirmOrderCouponActivity target;

  @UiThread
  public ConfirmOrderCouponActivity_ViewBinding(ConfirmOrderCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderCouponActivity_ViewBinding(ConfirmOrderCouponActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderCouponActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
