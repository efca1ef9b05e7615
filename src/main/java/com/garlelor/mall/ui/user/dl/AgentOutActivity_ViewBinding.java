/*
 * Attaches AgentOutActivity's fields to views found under a root view and sends clicks on the
 * cancel button, the OK button and the account row to its single onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. The three clickable views are kept here
 * so unbind can detach their listeners; unbind also nulls every bound field on the activity and
 * may run only once.
 */
package com.garlelor.mall.ui.user.dl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class AgentOutActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AgentOutActivity target;

  /**
   * Clickable views are retained, not just assigned to the target, so unbind can remove their
   * listeners even after the target's fields are nulled.
   */
  private View viewCancelAccoutCancel;

  private View viewCancelAccoutOk;

  private View viewToWalletChoose;

  @UiThread
  public AgentOutActivity_ViewBinding(AgentOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentOutActivity_ViewBinding(final AgentOutActivity target, View source) {
    this.target = target;

    View view;
    target.cancelAccoutEt = Utils.findRequiredViewAsType(source, R.id.cancel_accout_et, "field 'cancelAccoutEt'", EditText.class);
    // The same view serves as the field and the click source; the description names both so a
    // missing id gives a clear error.
    view = Utils.findRequiredView(source, R.id.cancel_accout_cancel, "field 'cancelAccoutCancel' and method 'onViewClicked'");
    target.cancelAccoutCancel = Utils.castView(view, R.id.cancel_accout_cancel, "field 'cancelAccoutCancel'", StateTextView.class);
    viewCancelAccoutCancel = view;
    // All three listeners pass the clicked view through, because onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_accout_ok, "field 'cancelAccoutOk' and method 'onViewClicked'");
    target.cancelAccoutOk = Utils.castView(view, R.id.cancel_accout_ok, "field 'cancelAccoutOk'", StateTextView.class);
    viewCancelAccoutOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wallet_choose, "field 'toWalletChoose' and method 'onViewClicked'");
    target.toWalletChoose = Utils.castView(view, R.id.to_wallet_choose, "field 'toWalletChoose'", LinearLayout.class);
    viewToWalletChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toWalletName = Utils.findRequiredViewAsType(source, R.id.to_wallet_name, "field 'toWalletName'", TextView.class);
    target.toWalletCode = Utils.findRequiredViewAsType(source, R.id.to_wallet_code, "field 'toWalletCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentOutActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields drops the activity's references to views that belong to its layout.
    target.cancelAccoutEt = null;
    target.cancelAccoutCancel = null;
    target.cancelAccoutOk = null;
    target.toWalletChoose = null;
    target.toWalletName = null;
    target.toWalletCode = null;

    // Detaching listeners removes the views' references to the target through the anonymous
    // listeners.
    viewCancelAccoutCancel.setOnClickListener(null);
    viewCancelAccoutCancel = null;
    viewCancelAccoutOk.setOnClickListener(null);
    viewCancelAccoutOk = null;
    viewToWalletChoose.setOnClickListener(null);
    viewToWalletChoose = null;
  }
}
