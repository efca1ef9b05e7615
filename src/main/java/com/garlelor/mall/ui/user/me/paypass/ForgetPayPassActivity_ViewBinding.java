/*
 * Binds ForgetPayPassActivity's five view fields by id and routes clicks on the get-code and next
 * views to its onViewClicked, which tells them apart by view id. The two clicked views are also
 * kept here so unbind can detach their listeners. DebouncingOnClickListener drops further clicks
 * until a re-enable step, posted to the main thread by the accepted click, has run.
 */
package com.garlelor.mall.ui.user.me.paypass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class ForgetPayPassActivity_ViewBinding implements Unbinder {
  private ForgetPayPassActivity target;

  /**
   * This reference exists only so unbind can clear the get-code view's click listener.
   */
  private View getCodeView;

  private View nextView;

  @UiThread
  public ForgetPayPassActivity_ViewBinding(ForgetPayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPassActivity_ViewBinding(final ForgetPayPassActivity target, View source) {
    this.target = target;

    View view;
    target.forgetPayPassPhone = Utils.findRequiredViewAsType(source, R.id.forget_pay_pass_phone, "field 'forgetPayPassPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // findRequiredView plus castView is used instead of a typed lookup because the same untyped
    // view also receives a listener and is stored.
    view = Utils.findRequiredView(source, R.id.binding_bank_card_getCode, "field 'bindingBankCardGetCode' and method 'onViewClicked'");
    target.bindingBankCardGetCode = Utils.castView(view, R.id.binding_bank_card_getCode, "field 'bindingBankCardGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.forget_pay_pass_next, "field 'forgetPayPassNext' and method 'onViewClicked'");
    target.forgetPayPassNext = Utils.castView(view, R.id.forget_pay_pass_next, "field 'forgetPayPassNext'", StateTextView.class);
    nextView = view;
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
    ForgetPayPassActivity target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPayPassPhone = null;
    target.etCode = null;
    target.bindingBankCardGetCode = null;
    target.countdownView = null;
    target.forgetPayPassNext = null;

    // The listeners are removed so the views no longer call onViewClicked on the unbound activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
