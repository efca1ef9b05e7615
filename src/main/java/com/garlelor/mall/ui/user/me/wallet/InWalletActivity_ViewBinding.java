/*
 * Binds InWalletActivity's amount field, checkboxes, channel rows and submit button from a root
 * view into its fields, and sends clicks on the two rows and the button to onViewClicked through
 * debouncing listeners; unbind undoes both steps.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class InWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private InWalletActivity target;

  /**
   * Kept so that unbind can remove this view's click listener even after the target's field has
   * been cleared.
   */
  private View viewLayoutWx;

  private View viewLayoutAli;

  private View viewToWalletBt;

  @UiThread
  public InWalletActivity_ViewBinding(InWalletActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InWalletActivity_ViewBinding(final InWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type.
    target.toWalletEt = Utils.findRequiredViewAsType(source, R.id.to_wallet_et, "field 'toWalletEt'", EditText.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_wx, "field 'layoutWx' and method 'onViewClicked'");
    target.layoutWx = Utils.castView(view, R.id.layout_wx, "field 'layoutWx'", LinearLayout.class);
    viewLayoutWx = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on submit does
    // not start two recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cbAli'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_ali, "field 'layoutAli' and method 'onViewClicked'");
    target.layoutAli = Utils.castView(view, R.id.layout_ali, "field 'layoutAli'", LinearLayout.class);
    viewLayoutAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wallet_bt, "field 'toWalletBt' and method 'onViewClicked'");
    target.toWalletBt = Utils.castView(view, R.id.to_wallet_bt, "field 'toWalletBt'", StateTextView.class);
    viewToWalletBt = view;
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
    InWalletActivity target = this.target;
    // Guards against a second unbind, because the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toWalletEt = null;
    target.cbWx = null;
    target.layoutWx = null;
    target.cbAli = null;
    target.layoutAli = null;
    target.toWalletBt = null;

    // Removing the listeners drops their references to the target activity.
    viewLayoutWx.setOnClickListener(null);
    viewLayoutWx = null;
    viewLayoutAli.setOnClickListener(null);
    viewLayoutAli = null;
    viewToWalletBt.setOnClickListener(null);
    viewToWalletBt = null;
  }
}
