/*
 * Connects BindMobileActivity's annotated fields to views found by id in its layout, and sends
 * clicks on the get-code and submit views to onViewClick. The constructor looks up each required
 * view and casts it to the field's type. unbind nulls the fields and removes the listeners, and it
 * can run only once.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.PhoneEditText;
import com.garlelor.mall.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BindMobileActivity target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View viewGetCode;

  private View viewSubmit;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // When given only the activity, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // tv_getCode is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", PhoneEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.mEtPassAgain = Utils.findRequiredViewAsType(source, R.id.et_pass_agagin, "field 'mEtPassAgain'", EditText.class);
    target.mLayoutNewAccount = Utils.findRequiredViewAsType(source, R.id.layout_new_account, "field 'mLayoutNewAccount'", LinearLayout.class);
    // tv_submit has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mCountView = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mEtPass = null;
    target.mEtPassAgain = null;
    target.mLayoutNewAccount = null;

    // Removing the listeners means the views no longer refer to the activity through them.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
