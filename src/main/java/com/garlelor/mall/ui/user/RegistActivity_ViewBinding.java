/*
 * Connects RegistActivity's annotated fields to views found under a root view and forwards clicks
 * from five of them to onViewClick. Each clickable view is also kept in its own field so that
 * unbind can remove its listener. Unbind nulls every bound field, and a second call throws.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View tvGetCodeView;
  private View tvRoleView;
  private View etAreaView;
  private View tvRegistView;
  private View tvLoginView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout missing any of these ids stops binding at that point; the description string only
    // feeds that message.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", PhoneEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'mTvRole' and method 'onViewClick'");
    target.mTvRole = view;
    tvRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etTjrPhone = Utils.findRequiredViewAsType(source, R.id.et_tjr_phone, "field 'etTjrPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onViewClick'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", TextView.class);
    etAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", StateTextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referring to views after unbinding.
    target.mTvGetCode = null;
    target.mCountView = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mEtPass = null;
    target.mTvRole = null;
    target.etTjrPhone = null;
    target.etArea = null;
    target.tvRegist = null;
    target.tvLogin = null;
    target.tv_disclaimer = null;

    // Listeners are removed before the saved views are dropped, because each listener holds the
    // target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvRoleView.setOnClickListener(null);
    tvRoleView = null;
    etAreaView.setOnClickListener(null);
    etAreaView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
