/*
 * Sets OrderOk2Activity's five view fields from a root view and clears them again on unbind().
 * Three text views are only looked up and cast. The two button views also receive a debounced
 * listener that sends clicks to onViewClicked(View), and they are stored here so that unbind() can
 * detach those listeners after nulling the activity's fields.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class OrderOk2Activity_ViewBinding implements Unbinder {
  private OrderOk2Activity target;

  private View messageCancelView;

  private View messageChangeView;

  @UiThread
  public OrderOk2Activity_ViewBinding(OrderOk2Activity target) {
    // Searches from the window's decor view, so it must run after setContentView, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOk2Activity_ViewBinding(final OrderOk2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the field name if the id is missing
    // or the view has another type. The first failure stops binding.
    target.orderOk2Fs = Utils.findRequiredViewAsType(source, R.id.order_ok2_fs, "field 'orderOk2Fs'", TextView.class);
    target.orderOk2Qian = Utils.findRequiredViewAsType(source, R.id.order_ok2_qian, "field 'orderOk2Qian'", TextView.class);
    target.orderOk2Qian1 = Utils.findRequiredViewAsType(source, R.id.order_ok2_qian1, "field 'orderOk2Qian1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_order_info_message_cancel, "field 'myOrderInfoMessageCancel' and method 'onViewClicked'");
    target.myOrderInfoMessageCancel = Utils.castView(view, R.id.my_order_info_message_cancel, "field 'myOrderInfoMessageCancel'", TextView.class);
    messageCancelView = view;
    // Both buttons share one handler, distinguished by view id. A click arriving before an earlier
    // debounced click is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_info_message_change, "field 'myOrderInfoMessageChange' and method 'onViewClicked'");
    target.myOrderInfoMessageChange = Utils.castView(view, R.id.my_order_info_message_change, "field 'myOrderInfoMessageChange'", TextView.class);
    messageChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOk2Activity target = this.target;
    // A null target marks bindings already released, so a repeated unbind() throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderOk2Fs = null;
    target.orderOk2Qian = null;
    target.orderOk2Qian1 = null;
    target.myOrderInfoMessageCancel = null;
    target.myOrderInfoMessageChange = null;

    // The listeners capture target, so they are removed before the stored views are forgotten.
    // This keeps the views from holding the activity after release.
    messageCancelView.setOnClickListener(null);
    messageCancelView = null;
    messageChangeView.setOnClickListener(null);
    messageChangeView = null;
  }
}
