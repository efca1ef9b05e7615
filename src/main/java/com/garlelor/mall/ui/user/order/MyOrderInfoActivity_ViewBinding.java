/*
 * Connects the views of the order-detail layout to fields of MyOrderInfoActivity through
 * ButterKnife, and later releases them. The constructor looks up each required view by resource id
 * under a root view, casts it to the declared type and stores it on the activity. For seven views
 * it also attaches a debouncing click listener that forwards to target.onViewClicked, and it keeps
 * those seven views in private fields. unbind reverses all of this once: it nulls every activity
 * field, detaches the seven listeners and then refuses any further call.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.garlelor.mall.R;
import com.garlelor.mall.widget.PersonLayout;

/**
 * Implements Unbinder so the activity can hold one handle and release every binding through a
 * single unbind call.
 */
public class MyOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, so it also serves as the flag that bindings are
   * still live.
   */
  private MyOrderInfoActivity target;

  /**
   * Each of these seven private View fields exists only so unbind can remove its click listener.
   * The matching activity field points at the same view but is cleared earlier in unbind, so it
   * cannot be used for that.
   */
  private View cancelOrderView;

  private View payOrderView;

  private View orderCopyView;

  private View orderRefundView;

  private View closeTimeClickView;

  private View assembleNextT3View;

  private View wuliuLookView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's view hierarchy can be
   * found. The content layout must already be set on the window, or the first required lookup
   * throws.
   */
  @UiThread
  public MyOrderInfoActivity_ViewBinding(MyOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderInfoActivity_ViewBinding(final MyOrderInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view is not a LinearLayout. A layout edit that drops an id therefore fails at bind time
    // rather than as a later null dereference.
    target.myOrderInfoItem = Utils.findRequiredViewAsType(source, R.id.my_order_info_item, "field 'myOrderInfoItem'", LinearLayout.class);
    // Reused for every clickable view so one reference can be cast for the field, kept for unbind
    // and given a listener.
    View view;
    // The lookup is untyped here. Its description names both the field and onViewClicked, so a
    // missing id reports both of its uses.
    view = Utils.findRequiredView(source, R.id.my_order_info_cancel_order, "field 'myOrderInfoCancelOrder' and method 'onViewClicked'");
    target.myOrderInfoCancelOrder = Utils.castView(view, R.id.my_order_info_cancel_order, "field 'myOrderInfoCancelOrder'", Button.class);
    cancelOrderView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until a queued
    // re-enable runs on the main thread. A fast double tap on cancel therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same method receives clicks from all seven views, so the activity must tell them
        // apart from the view passed in.
        target.onViewClicked(v);
      }
    });
    // Pay button, wired the same way as cancel: the field, the private reference for unbind and a
    // debounced forwarder to onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_order_info_pay_order, "field 'myOrderInfoPayOrder' and method 'onViewClicked'");
    target.myOrderInfoPayOrder = Utils.castView(view, R.id.my_order_info_pay_order, "field 'myOrderInfoPayOrder'", Button.class);
    payOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myOrderInfoType = Utils.findRequiredViewAsType(source, R.id.my_order_info_type, "field 'myOrderInfoType'", TextView.class);
    target.myOrderInfoCloseTime = Utils.findRequiredViewAsType(source, R.id.my_order_info_close_time, "field 'myOrderInfoCloseTime'", TextView.class);
    target.myOrderInfoCloseTimeImg = Utils.findRequiredViewAsType(source, R.id.my_order_info_close_time_img, "field 'myOrderInfoCloseTimeImg'", ImageView.class);
    target.myOrderInfoImg = Utils.findRequiredViewAsType(source, R.id.my_order_info_img, "field 'myOrderInfoImg'", ImageView.class);
    target.myOrderInfoUsername = Utils.findRequiredViewAsType(source, R.id.my_order_info_username, "field 'myOrderInfoUsername'", TextView.class);
    target.myOrderInfoMobile = Utils.findRequiredViewAsType(source, R.id.my_order_info_mobile, "field 'myOrderInfoMobile'", TextView.class);
    target.myOrderInfoAddress = Utils.findRequiredViewAsType(source, R.id.my_order_info_address, "field 'myOrderInfoAddress'", TextView.class);
    target.myOrderInfoExpectedDeliveryTime = Utils.findRequiredViewAsType(source, R.id.my_order_info_expected_delivery_time, "field 'myOrderInfoExpectedDeliveryTime'", TextView.class);
    target.myOrderInfoShopAddress = Utils.findRequiredViewAsType(source, R.id.my_order_info_shop_address, "field 'myOrderInfoShopAddress'", TextView.class);
    target.myOrderInfoShopName = Utils.findRequiredViewAsType(source, R.id.my_order_info_shop_name, "field 'myOrderInfoShopName'", TextView.class);
    target.myOrderInfoOrderSno = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_sno, "field 'myOrderInfoOrderSno'", TextView.class);
    target.myOrderInfoOrderTime = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_time, "field 'myOrderInfoOrderTime'", TextView.class);
    target.myOrderInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.my_order_info_total_price, "field 'myOrderInfoTotalPrice'", TextView.class);
    target.myOrderInfoCouponMoney = Utils.findRequiredViewAsType(source, R.id.my_order_info_coupon_money, "field 'myOrderInfoCouponMoney'", TextView.class);
    target.myOrderInfoDeliverMoney = Utils.findRequiredViewAsType(source, R.id.my_order_info_deliver_money, "field 'myOrderInfoDeliverMoney'", TextView.class);
    target.myOrderInfoRealMoney = Utils.findRequiredViewAsType(source, R.id.my_order_info_real_money, "field 'myOrderInfoRealMoney'", TextView.class);
    // A LinearLayout container is the click target here, so taps anywhere inside it reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_order_info_close_time_click, "field 'myOrderInfoCloseTimeClick' and method 'onViewClicked'");
    target.myOrderInfoCloseTimeClick = Utils.castView(view, R.id.my_order_info_close_time_click, "field 'myOrderInfoCloseTimeClick'", LinearLayout.class);
    closeTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_info_order_copy, "field 'myOrderInfoOrderCopy' and method 'onViewClicked'");
    target.myOrderInfoOrderCopy = Utils.castView(view, R.id.my_order_info_order_copy, "field 'myOrderInfoOrderCopy'", TextView.class);
    orderCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view under this id must be a CountdownView from the countdown library, or the cast check
    // throws.
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
    target.myOrderInfoOrderJf = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_jf, "field 'myOrderInfoOrderJf'", TextView.class);
    target.myOrderInfoOrderMsg = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_msg, "field 'myOrderInfoOrderMsg'", TextView.class);
    target.myOrderInfoOrderItem1T = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item1_t, "field 'myOrderInfoOrderItem1T'", TextView.class);
    target.myOrderInfoOrderItem1 = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item1, "field 'myOrderInfoOrderItem1'", LinearLayout.class);
    target.myOrderInfoOrderItem2T = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item2_t, "field 'myOrderInfoOrderItem2T'", TextView.class);
    target.myOrderInfoOrderItem2 = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item2, "field 'myOrderInfoOrderItem2'", LinearLayout.class);
    target.myOrderInfoOrderItem3T = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item3_t, "field 'myOrderInfoOrderItem3T'", TextView.class);
    target.myOrderInfoOrderItem3 = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item3, "field 'myOrderInfoOrderItem3'", LinearLayout.class);
    target.myOrderInfoOrderItem4 = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item4, "field 'myOrderInfoOrderItem4'", LinearLayout.class);
    target.myOrderInfoOrderItem5T = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item5_t, "field 'myOrderInfoOrderItem5T'", TextView.class);
    target.myOrderInfoOrderItem5 = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item5, "field 'myOrderInfoOrderItem5'", LinearLayout.class);
    target.myOrderInfoOrderItem6 = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_item6, "field 'myOrderInfoOrderItem6'", LinearLayout.class);
    // Refund text view, made clickable with the same debounced forwarding pattern.
    view = Utils.findRequiredView(source, R.id.my_order_info_order_refund, "field 'myOrderInfoOrderRefund' and method 'onViewClicked'");
    target.myOrderInfoOrderRefund = Utils.castView(view, R.id.my_order_info_order_refund, "field 'myOrderInfoOrderRefund'", TextView.class);
    orderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialogAssembleNextImg = Utils.findRequiredViewAsType(source, R.id.dialog_assemble_next_img, "field 'dialogAssembleNextImg'", ImageView.class);
    target.dialogAssembleNextT1 = Utils.findRequiredViewAsType(source, R.id.dialog_assemble_next_t1, "field 'dialogAssembleNextT1'", TextView.class);
    // The view under this id must be the app's own PersonLayout widget. Any other view type under
    // that id makes the cast check throw.
    target.dialogAssembleNextPerson = Utils.findRequiredViewAsType(source, R.id.dialog_assemble_next_person, "field 'dialogAssembleNextPerson'", PersonLayout.class);
    target.dialogAssembleNextT2 = Utils.findRequiredViewAsType(source, R.id.dialog_assemble_next_t2, "field 'dialogAssembleNextT2'", TextView.class);
    // The third text line of the assemble-next area is the only clickable view in that group.
    view = Utils.findRequiredView(source, R.id.dialog_assemble_next_t3, "field 'dialogAssembleNextT3' and method 'onViewClicked'");
    target.dialogAssembleNextT3 = Utils.castView(view, R.id.dialog_assemble_next_t3, "field 'dialogAssembleNextT3'", TextView.class);
    assembleNextT3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myOrderInfoTime = Utils.findRequiredViewAsType(source, R.id.my_order_info_time, "field 'myOrderInfoTime'", TextView.class);
    target.myOrderInfoShop = Utils.findRequiredViewAsType(source, R.id.my_order_info_shop, "field 'myOrderInfoShop'", TextView.class);
    target.dialogAssembleNextBar = Utils.findRequiredViewAsType(source, R.id.dialog_assemble_next_bar, "field 'dialogAssembleNextBar'", LinearLayout.class);
    target.tvWuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tvWuliu'", LinearLayout.class);
    target.tvWuliuSno = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_sno, "field 'tvWuliuSno'", TextView.class);
    // Logistics "look" view. It is the last of the seven views that get a listener and a private
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_wuliu_look, "field 'tvWuliuLook' and method 'onViewClicked'");
    target.tvWuliuLook = Utils.castView(view, R.id.tv_wuliu_look, "field 'tvWuliuLook'", TextView.class);
    wuliuLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field names are only used in error messages. The id alone decides which view is found.
    target.my_order_info_order_payway = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_payway, "field 'my_order_info_order_payway'", TextView.class);
    // Looked up without a cast, so the field is a plain View and any view type under this id is
    // accepted.
    target.my_order_info_real_money_ts = Utils.findRequiredView(source, R.id.my_order_info_real_money_ts, "field 'my_order_info_real_money_ts'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is nulled.
    MyOrderInfoActivity target = this.target;
    // A second call finds target already null and throws, so unbind cannot silently run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so an exception partway through still leaves this binding
    // marked as released.
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any use of these fields
    // after unbind fails with a NullPointerException instead of touching a detached view.
    target.myOrderInfoItem = null;
    target.myOrderInfoCancelOrder = null;
    target.myOrderInfoPayOrder = null;
    target.myOrderInfoType = null;
    target.myOrderInfoCloseTime = null;
    target.myOrderInfoCloseTimeImg = null;
    target.myOrderInfoImg = null;
    target.myOrderInfoUsername = null;
    target.myOrderInfoMobile = null;
    target.myOrderInfoAddress = null;
    target.myOrderInfoExpectedDeliveryTime = null;
    target.myOrderInfoShopAddress = null;
    target.myOrderInfoShopName = null;
    target.myOrderInfoOrderSno = null;
    target.myOrderInfoOrderTime = null;
    target.myOrderInfoTotalPrice = null;
    target.myOrderInfoCouponMoney = null;
    target.myOrderInfoDeliverMoney = null;
    target.myOrderInfoRealMoney = null;
    target.myOrderInfoCloseTimeClick = null;
    target.myOrderInfoOrderCopy = null;
    target.mCountView = null;
    target.myOrderInfoOrderJf = null;
    target.myOrderInfoOrderMsg = null;
    target.myOrderInfoOrderItem1T = null;
    target.myOrderInfoOrderItem1 = null;
    target.myOrderInfoOrderItem2T = null;
    target.myOrderInfoOrderItem2 = null;
    target.myOrderInfoOrderItem3T = null;
    target.myOrderInfoOrderItem3 = null;
    target.myOrderInfoOrderItem4 = null;
    target.myOrderInfoOrderItem5T = null;
    target.myOrderInfoOrderItem5 = null;
    target.myOrderInfoOrderItem6 = null;
    target.myOrderInfoOrderRefund = null;
    target.dialogAssembleNextImg = null;
    target.dialogAssembleNextT1 = null;
    target.dialogAssembleNextPerson = null;
    target.dialogAssembleNextT2 = null;
    target.dialogAssembleNextT3 = null;
    target.myOrderInfoTime = null;
    target.myOrderInfoShop = null;
    target.dialogAssembleNextBar = null;
    target.tvWuliu = null;
    target.tvWuliuSno = null;
    target.tvWuliuLook = null;
    target.my_order_info_order_payway = null;
    target.my_order_info_real_money_ts = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable after unbind.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    payOrderView.setOnClickListener(null);
    payOrderView = null;
    closeTimeClickView.setOnClickListener(null);
    closeTimeClickView = null;
    orderCopyView.setOnClickListener(null);
    orderCopyView = null;
    orderRefundView.setOnClickListener(null);
    orderRefundView = null;
    assembleNextT3View.setOnClickListener(null);
    assembleNextT3View = null;
    wuliuLookView.setOnClickListener(null);
    // From here every field of this binding and every bound field of the activity is null, and the
    // instance cannot be reused.
    wuliuLookView = null;
  }
}
