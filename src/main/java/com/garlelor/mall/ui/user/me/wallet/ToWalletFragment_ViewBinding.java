/*
 * Fills ToWalletFragment's annotated view fields from the given root view and sends clicks on four
 * of those views to target.onViewClicked. unbind reverses both steps and may run only once.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

/**
 * Keeps the target and the four clickable views so that unbind can detach their listeners later.
 */
public class ToWalletFragment_ViewBinding implements Unbinder {
  private ToWalletFragment target;

  /**
   * Kept apart from target.toWalletChoose because unbind nulls the target fields before it removes
   * the listeners.
   */
  private View viewToWalletChoose;

  private View viewToWalletAll;

  private View viewToWalletBt;

  private View viewTvGetCode;

  @UiThread
  public ToWalletFragment_ViewBinding(final ToWalletFragment target, View source) {
    this.target = target;

    View view;
    target.toWalletName = Utils.findRequiredViewAsType(source, R.id.to_wallet_name, "field 'toWalletName'", TextView.class);
    target.toWalletCode = Utils.findRequiredViewAsType(source, R.id.to_wallet_code, "field 'toWalletCode'", TextView.class);
    // One lookup serves both the field and the click listener. The description string names both
    // so a failure message says what needed the view.
    view = Utils.findRequiredView(source, R.id.to_wallet_choose, "field 'toWalletChoose' and method 'onViewClicked'");
    target.toWalletChoose = Utils.castView(view, R.id.to_wallet_choose, "field 'toWalletChoose'", LinearLayout.class);
    viewToWalletChoose = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked, which
    // limits double submits from the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toWalletEt = Utils.findRequiredViewAsType(source, R.id.to_wallet_et, "field 'toWalletEt'", EditText.class);
    target.toWalletQian = Utils.findRequiredViewAsType(source, R.id.to_wallet_qian, "field 'toWalletQian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_wallet_all, "field 'toWalletAll' and method 'onViewClicked'");
    target.toWalletAll = Utils.castView(view, R.id.to_wallet_all, "field 'toWalletAll'", TextView.class);
    viewToWalletAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toWalletText = Utils.findRequiredViewAsType(source, R.id.to_wallet_text, "field 'toWalletText'", TextView.class);
    target.toWalletText1 = Utils.findRequiredViewAsType(source, R.id.to_wallet_text1, "field 'toWalletText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_wallet_bt, "field 'toWalletBt' and method 'onViewClicked'");
    target.toWalletBt = Utils.castView(view, R.id.to_wallet_bt, "field 'toWalletBt'", StateTextView.class);
    viewToWalletBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toWalletSm = Utils.findRequiredViewAsType(source, R.id.to_wallet_sm, "field 'toWalletSm'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.toWalletWx = Utils.findRequiredViewAsType(source, R.id.to_wallet_wx, "field 'toWalletWx'", EditText.class);
    target.toWalletWxh = Utils.findRequiredViewAsType(source, R.id.to_wallet_wxh, "field 'toWalletWxh'", LinearLayout.class);
    target.toWalletWxPhone = Utils.findRequiredViewAsType(source, R.id.to_wallet_wx_phone, "field 'toWalletWxPhone'", LinearLayout.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToWalletFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views of a destroyed layout.
    target.toWalletName = null;
    target.toWalletCode = null;
    target.toWalletChoose = null;
    target.toWalletEt = null;
    target.toWalletQian = null;
    target.toWalletAll = null;
    target.toWalletText = null;
    target.toWalletText1 = null;
    target.toWalletBt = null;
    target.toWalletSm = null;
    target.mWebView = null;
    target.toWalletWx = null;
    target.toWalletWxh = null;
    target.toWalletWxPhone = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mCountView = null;

    // Listeners are removed from the saved view references, not from the fragment fields, which
    // are already null at this point.
    viewToWalletChoose.setOnClickListener(null);
    viewToWalletChoose = null;
    viewToWalletAll.setOnClickListener(null);
    viewToWalletAll = null;
    viewToWalletBt.setOnClickListener(null);
    viewToWalletBt = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
  }
}
