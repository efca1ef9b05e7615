/*
 * Connects CouponInfoActivity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor finds each required view by id, checks its type, and stores it on
 * the activity; the tv_loginout view also gets a click listener that calls onViewClicked. unbind
 * clears every field and that listener and may run only once.
 */
package com.garlelor.mall.ui.user.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class CouponInfoActivity_ViewBinding implements Unbinder {
  private CouponInfoActivity target;

  private View loginoutView;

  @UiThread
  public CouponInfoActivity_ViewBinding(CouponInfoActivity target) {
    // With no view given, views are looked up from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponInfoActivity_ViewBinding(final CouponInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing from the layout or its view is not of the
    // given class, and the description string names the field in that failure.
    target.itemCouponlistDiscount = Utils.findRequiredViewAsType(source, R.id.item_couponlist_discount, "field 'itemCouponlistDiscount'", TextView.class);
    target.itemCouponlistRule = Utils.findRequiredViewAsType(source, R.id.item_couponlist_rule, "field 'itemCouponlistRule'", TextView.class);
    target.itemCouponlistTitle = Utils.findRequiredViewAsType(source, R.id.item_couponlist_title, "field 'itemCouponlistTitle'", TextView.class);
    target.itemCouponlistTime = Utils.findRequiredViewAsType(source, R.id.item_couponlist_time, "field 'itemCouponlistTime'", TextView.class);
    target.itemCouponlistUse = Utils.findRequiredViewAsType(source, R.id.item_couponlist_use, "field 'itemCouponlistUse'", FrameLayout.class);
    target.itemCouponlistDesc = Utils.findRequiredViewAsType(source, R.id.item_couponlist_desc, "field 'itemCouponlistDesc'", TextView.class);
    target.itemCouponlistItem = Utils.findRequiredViewAsType(source, R.id.item_couponlist_item, "field 'itemCouponlistItem'", LinearLayout.class);
    target.itemCouponlistType = Utils.findRequiredViewAsType(source, R.id.item_couponlist_type, "field 'itemCouponlistType'", TextView.class);
    // The button is looked up once as a plain view so that the same instance can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onViewClicked'");
    target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", StateTextView.class);
    loginoutView = view;
    // Clicks pass through a debouncing listener and then to onViewClicked; the clicked view is not
    // forwarded because that handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.item_couponlist_bg = Utils.findRequiredViewAsType(source, R.id.item_couponlist_bg, "field 'item_couponlist_bg'", ImageView.class);
    target.iv_item_coupon = Utils.findRequiredViewAsType(source, R.id.iv_item_coupon, "field 'iv_item_coupon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCouponlistDiscount = null;
    target.itemCouponlistRule = null;
    target.itemCouponlistTitle = null;
    target.itemCouponlistTime = null;
    target.itemCouponlistUse = null;
    target.itemCouponlistDesc = null;
    target.itemCouponlistItem = null;
    target.itemCouponlistType = null;
    target.tvLoginout = null;
    target.item_couponlist_bg = null;
    target.iv_item_coupon = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    loginoutView.setOnClickListener(null);
    loginoutView = null;
  }
}
