/*
 * Connects ConfirmOrderActivity to its inflated views. The constructor looks up fifteen views by
 * id and stores each one in a field of the activity. Nine of those views get click listeners, and
 * all nine forward to the single onViewClicked(View) handler, which has to tell them apart by the
 * view it receives. The nine clickable views are also kept in this class so that unbind can detach
 * their listeners. Binding runs on the UI thread once the layout holds every id, because each
 * lookup throws if its view is absent; unbind clears fields and listeners and can run only once.
 */
package com.garlelor.mall.ui.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second call to unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * The clickable views are held here, untyped, only so unbind can remove their listeners; the
   * activity's own fields are cleared separately.
   */
  private View settledView;

  private View addressView;

  private View wxLayoutView;

  private View aliLayoutView;

  private View wxCheckView;

  private View aliCheckView;

  private View noSelAddressView;

  private View yeCheckView;

  private View yeLayoutView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Lookups start from the window's decor view, so any id anywhere in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or has the wrong
    // type; the quoted string is used only in that error message.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the activity's field, and the raw View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_settled, "field 'tvSettled' and method 'onViewClicked'");
    target.tvSettled = Utils.castView(view, R.id.tv_settled, "field 'tvSettled'", StateTextView.class);
    settledView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a rapid double tap on the settle button reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm_order_address, "field 'llConfirmOrderAddress' and method 'onViewClicked'");
    target.llConfirmOrderAddress = Utils.castView(view, R.id.ll_confirm_order_address, "field 'llConfirmOrderAddress'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "field 'layoutWx' and method 'onViewClicked'");
    target.layoutWx = Utils.castView(view, R.id.layout_wx, "field 'layoutWx'", LinearLayout.class);
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ali, "field 'layoutAli' and method 'onViewClicked'");
    target.layoutAli = Utils.castView(view, R.id.layout_ali, "field 'layoutAli'", LinearLayout.class);
    aliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    // The checkbox and its surrounding layout are separate click targets, so onViewClicked
    // receives different views from the same row.
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'mCbWx' and method 'onViewClicked'");
    target.mCbWx = Utils.castView(view, R.id.cb_wx, "field 'mCbWx'", CheckBox.class);
    wxCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali, "field 'mCbAli' and method 'onViewClicked'");
    target.mCbAli = Utils.castView(view, R.id.cb_ali, "field 'mCbAli'", CheckBox.class);
    aliCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'mTvNoSelAddress' and method 'onViewClicked'");
    target.mTvNoSelAddress = Utils.castView(view, R.id.tv_choose_address, "field 'mTvNoSelAddress'", TextView.class);
    noSelAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener, so they have no matching field in this class.
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_name_phone, "field 'mTvNamePhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_address, "field 'mTvAddress'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_ye, "field 'cbYe' and method 'onViewClicked'");
    target.cbYe = Utils.castView(view, R.id.cb_ye, "field 'cbYe'", CheckBox.class);
    yeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ye, "field 'layoutYe' and method 'onViewClicked'");
    target.layoutYe = Utils.castView(view, R.id.layout_ye, "field 'layoutYe'", LinearLayout.class);
    yeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails here instead of reaching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be garbage-collected while the activity object
    // is still held elsewhere.
    target.tvAmount = null;
    target.tvSettled = null;
    target.llConfirmOrderAddress = null;
    target.layoutWx = null;
    target.layoutAli = null;
    target.mLoadDataLayout = null;
    target.mCbWx = null;
    target.mCbAli = null;
    target.mTvNoSelAddress = null;
    target.mTvNamePhone = null;
    target.mTvAddress = null;
    target.mTvPayMoney = null;
    target.recyclerView = null;
    target.cbYe = null;
    target.layoutYe = null;

    // Each anonymous listener captures the final target parameter, so removing it breaks the last
    // link from the views back to the activity.
    settledView.setOnClickListener(null);
    settledView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;
    wxCheckView.setOnClickListener(null);
    wxCheckView = null;
    aliCheckView.setOnClickListener(null);
    aliCheckView = null;
    noSelAddressView.setOnClickListener(null);
    noSelAddressView = null;
    yeCheckView.setOnClickListener(null);
    yeCheckView = null;
    yeLayoutView.setOnClickListener(null);
    yeLayoutView = null;
  }
}
