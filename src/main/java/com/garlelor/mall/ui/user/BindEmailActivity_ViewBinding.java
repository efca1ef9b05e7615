/*
 * Binds the email screen's four view fields by id and sends clicks on the get code and submit
 * views to onViewClick. Both click listeners are DebouncingOnClickListener instances, which drop
 * repeated clicks that arrive in quick succession. The clicked views are kept in their own fields
 * so that unbind can detach the listeners after nulling the target's fields. A second unbind
 * throws because target is already null.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.garlelor.mall.R;

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  private View getCodeView;
  private View submitView;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    // tv_getCode is both a field and a click target, so it is found once as a plain view and then
    // cast, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mGetCode' and method 'onViewClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // tv_submit has no field; it is kept only in submitView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetCode = null;
    target.mCountView = null;
    target.mEtEmail = null;
    target.mEtCode = null;

    // Detaching the listeners stops later taps from calling into an activity whose fields are now
    // null.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
