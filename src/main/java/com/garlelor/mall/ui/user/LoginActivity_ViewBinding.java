/*
 * Connects a LoginActivity to the views of its window. The constructor looks up each required view
 * by id and stores it in one of the activity's fields. It gives nine clickable views a debouncing
 * listener that forwards every click to target.onViewClick, so the activity tells them apart by
 * view id. The clickable views are also kept here, so that unbind can later remove their listeners
 * and clear every field. Binding has to happen after the activity's content view exists, and
 * unbind may run only once.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.TogglePasswordVisibilityEditText;
import com.flyco.tablayout.CommonTabLayout;
import com.garlelor.mall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, and that is how a second unbind call is
   * detected.
   */
  private LoginActivity target;
  
  /**
   * Views that only receive clicks are held here so unbind can detach their listeners. mTvGetCode
   * is both a field and one of these click targets.
   */
  private View getCodeView;
  
  private View registView;
  
  private View loginView;
  
  private View forgetView;
  
  private View registTabView;
  
  private View qqView;
  
  private View wechatView;
  
  private View sinaView;
  
  private View agreementView;
  
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found. The layout must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    // A single lookup serves both the mTvGetCode field and the click listener. castView checks
    // that the found view really is a TextView before assigning it.
    View view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    this.getCodeView = view;
    // ButterKnife's debouncing listener ignores a click that follows another one too quickly,
    // which stops a double tap from calling onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", PhoneEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", TogglePasswordVisibilityEditText.class);
    target.mLayoutCodeLogin = Utils.findRequiredViewAsType(source, R.id.layout_code_login, "field 'mLayoutCodeLogin'", LinearLayout.class);
    target.mLayoutPassLogin = Utils.findRequiredViewAsType(source, R.id.layout_pass_login, "field 'mLayoutPassLogin'", LinearLayout.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", CheckBox.class);
    // The views from here on are bound only for clicks and have no activity field. Each one shares
    // onViewClick, which must branch on v.getId().
    view = Utils.findRequiredView(source, R.id.zhuce, "method 'onViewClick'");
    this.registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    this.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClick'");
    this.forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClick'");
    this.registTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClick'");
    this.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClick'");
    this.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_sina, "method 'onViewClick'");
    this.sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClick(v);
          }
        });
    // tv_xy is the last of the nine click targets. unbind clears them in the same order.
    view = Utils.findRequiredView(source, R.id.tv_xy, "method 'onViewClick'");
    this.agreementView = view;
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
    // target is copied and then nulled before any field is cleared, so any later unbind call
    // reaches the exception below instead of running twice.
    LoginActivity loginActivity = this.target;
    if (loginActivity != null) {
      this.target = null;
      loginActivity.mCommonTabLayout = null;
      loginActivity.mTvGetCode = null;
      loginActivity.mCountView = null;
      loginActivity.mEtMobile = null;
      loginActivity.mEtCode = null;
      loginActivity.mEtAccount = null;
      loginActivity.mEtPass = null;
      loginActivity.mLayoutCodeLogin = null;
      loginActivity.mLayoutPassLogin = null;
      loginActivity.tv_disclaimer = null;
      // Removing each listener drops the anonymous listener that captures target, so the views no
      // longer hold a path back to the activity.
      this.getCodeView.setOnClickListener(null);
      this.getCodeView = null;
      this.registView.setOnClickListener(null);
      this.registView = null;
      this.loginView.setOnClickListener(null);
      this.loginView = null;
      this.forgetView.setOnClickListener(null);
      this.forgetView = null;
      this.registTabView.setOnClickListener(null);
      this.registTabView = null;
      this.qqView.setOnClickListener(null);
      this.qqView = null;
      this.wechatView.setOnClickListener(null);
      this.wechatView = null;
      this.sinaView.setOnClickListener(null);
      this.sinaView = null;
      this.agreementView.setOnClickListener(null);
      this.agreementView = null;
      return;
    } 
    // Reached only when unbind is called again after a successful unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
