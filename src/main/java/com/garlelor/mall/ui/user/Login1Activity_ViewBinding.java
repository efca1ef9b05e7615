/*
 * Finds a Login1Activity's views by resource id, assigns them to its fields, and attaches click
 * listeners that all forward to the activity's onViewClick. All binding happens in the
 * constructor. unbind reverses it by nulling the activity's fields and detaching every listener.
 * The eight private View fields exist only so unbind can still reach the clickable views, because
 * five of them have no matching field in the activity. A binding can be unbound only once.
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
import com.caltezo.widget.TogglePasswordVisibilityEditText;
import com.flyco.tablayout.CommonTabLayout;
import com.garlelor.mall.R;

public class Login1Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private Login1Activity target;

  private View viewGetCode;

  private View viewLogin;

  private View viewForget;

  private View viewRegist;

  private View viewQq;

  private View viewWechat;

  private View viewSina;

  private View viewXy;

  @UiThread
  public Login1Activity_ViewBinding(Login1Activity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login1Activity_ViewBinding(final Login1Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text only names the
    // field in that error message.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    // tv_getCode is both a field and a click target, so it is looked up once, then cast for the
    // field and also kept in viewGetCode.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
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
    // Click-only views get no field in the activity; the local reference is kept so unbind can
    // remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClick'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClick'");
    viewRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina, "method 'onViewClick'");
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xy, "method 'onViewClick'");
    viewXy = view;
    // Every listener calls the same handler, so the activity has to tell the views apart by
    // v.getId().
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
    Login1Activity target = this.target;
    // A second unbind fails here instead of running into the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.mTvGetCode = null;
    target.mCountView = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mEtAccount = null;
    target.mEtPass = null;
    target.mLayoutCodeLogin = null;
    target.mLayoutPassLogin = null;

    // Removing the listeners drops the anonymous listeners' captured reference to target, so the
    // views stop holding the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewRegist.setOnClickListener(null);
    viewRegist = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewXy.setOnClickListener(null);
    viewXy = null;
  }
}
