/*
 * Binds MyWalletActivity's rows and text views from a root view into its fields and attaches
 * debouncing click listeners that all call onViewClicked. Eight views get listeners and ten fields
 * are filled; the two order buttons get a listener but no field. unbind clears the fields and
 * removes every listener, and it can be called only once.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which makes a second unbind throw.
   */
  private MyWalletActivity target;

  /**
   * One saved reference per clickable view, kept so unbind can remove listeners even for the two
   * buttons that have no field in the activity.
   */
  private View viewMyWalletAll;

  private View viewMyWalletItem1;

  private View viewMyWalletItem2;

  private View viewMyWalletItem3;

  private View viewMyWalletYue;

  private View viewMyWalletNian;

  private View viewCancelOrder;

  private View viewPayOrder;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable row is found once, cast for the field, saved for unbind, then given its
    // listener; the same view object serves all three uses.
    view = Utils.findRequiredView(source, R.id.my_wallet_all, "field 'myWalletAll' and method 'onViewClicked'");
    target.myWalletAll = Utils.castView(view, R.id.my_wallet_all, "field 'myWalletAll'", LinearLayout.class);
    viewMyWalletAll = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain text views are looked up with a type check and get no listener.
    target.myWalletT1 = Utils.findRequiredViewAsType(source, R.id.my_wallet_t1, "field 'myWalletT1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_wallet_item1, "field 'myWalletItem1' and method 'onViewClicked'");
    target.myWalletItem1 = Utils.castView(view, R.id.my_wallet_item1, "field 'myWalletItem1'", LinearLayout.class);
    viewMyWalletItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_item2, "field 'myWalletItem2' and method 'onViewClicked'");
    target.myWalletItem2 = Utils.castView(view, R.id.my_wallet_item2, "field 'myWalletItem2'", LinearLayout.class);
    viewMyWalletItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_item3, "field 'myWalletItem3' and method 'onViewClicked'");
    target.myWalletItem3 = Utils.castView(view, R.id.my_wallet_item3, "field 'myWalletItem3'", LinearLayout.class);
    viewMyWalletItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_yue, "field 'myWalletYue' and method 'onViewClicked'");
    target.myWalletYue = Utils.castView(view, R.id.my_wallet_yue, "field 'myWalletYue'", LinearLayout.class);
    viewMyWalletYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_nian, "field 'myWalletNian' and method 'onViewClicked'");
    target.myWalletNian = Utils.castView(view, R.id.my_wallet_nian, "field 'myWalletNian'", LinearLayout.class);
    viewMyWalletNian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myWalletT2 = Utils.findRequiredViewAsType(source, R.id.my_wallet_t2, "field 'myWalletT2'", TextView.class);
    target.myWalletT3 = Utils.findRequiredViewAsType(source, R.id.my_wallet_t3, "field 'myWalletT3'", TextView.class);
    target.myWalletT4 = Utils.findRequiredViewAsType(source, R.id.my_wallet_t4, "field 'myWalletT4'", TextView.class);
    // No field exists for this id, so the view is only saved and given a listener.
    view = Utils.findRequiredView(source, R.id.my_order_info_cancel_order, "method 'onViewClicked'");
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_info_pay_order, "method 'onViewClicked'");
    viewPayOrder = view;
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
    MyWalletActivity target = this.target;
    // Guards against a second unbind, because the references below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views.
    target.myWalletAll = null;
    target.myWalletT1 = null;
    target.myWalletItem1 = null;
    target.myWalletItem2 = null;
    target.myWalletItem3 = null;
    target.myWalletYue = null;
    target.myWalletNian = null;
    target.myWalletT2 = null;
    target.myWalletT3 = null;
    target.myWalletT4 = null;

    // Listeners are removed through the saved views, because for two of them the activity never
    // held a field.
    viewMyWalletAll.setOnClickListener(null);
    viewMyWalletAll = null;
    viewMyWalletItem1.setOnClickListener(null);
    viewMyWalletItem1 = null;
    viewMyWalletItem2.setOnClickListener(null);
    viewMyWalletItem2 = null;
    viewMyWalletItem3.setOnClickListener(null);
    viewMyWalletItem3 = null;
    viewMyWalletYue.setOnClickListener(null);
    viewMyWalletYue = null;
    viewMyWalletNian.setOnClickListener(null);
    viewMyWalletNian = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewPayOrder.setOnClickListener(null);
    viewPayOrder = null;
  }
}
