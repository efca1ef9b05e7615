/*
 * Sets OrderOk1Activity's four view fields from a root view and later clears them. The constructor
 * finds each id, casts the view to the field type and stores it. The two button views also get a
 * debounced listener that passes clicks to onViewClicked(View), and they are kept here so unbind()
 * can remove those listeners after it clears the activity's fields.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class OrderOk1Activity_ViewBinding implements Unbinder {
  private OrderOk1Activity target;

  private View messageCancelView;

  private View messageChangeView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  @UiThread
  public OrderOk1Activity_ViewBinding(OrderOk1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOk1Activity_ViewBinding(final OrderOk1Activity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws IllegalStateException naming the field, so
    // the layout must contain all four ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_order_info_message_cancel, "field 'myOrderInfoMessageCancel' and method 'onViewClicked'");
    target.myOrderInfoMessageCancel = Utils.castView(view, R.id.my_order_info_message_cancel, "field 'myOrderInfoMessageCancel'", TextView.class);
    messageCancelView = view;
    // Both listeners go to one method, and the activity tells the buttons apart by view id.
    // Debouncing drops a repeat click that arrives before the first one is handled.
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
    target.activityOrderOk1T1 = Utils.findRequiredViewAsType(source, R.id.activity_order_ok1_t1, "field 'activityOrderOk1T1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOk1Activity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.myOrderInfoMessageCancel = null;
    target.myOrderInfoMessageChange = null;
    target.activityOrderOk1T1 = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    // Otherwise the activity would stay reachable from the view.
    messageCancelView.setOnClickListener(null);
    messageCancelView = null;
    messageChangeView.setOnClickListener(null);
    messageChangeView = null;
  }
}
