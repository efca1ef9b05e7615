/*
 * Connects SettingActivity's layout to its fields and its click handler. The constructor looks up
 * three views into the activity's fields and attaches a debouncing listener to ten views, each
 * forwarding to onViewClick. It keeps those ten views in its own fields for teardown. unbind
 * reverses this by nulling the activity fields, removing each listener and dropping its
 * references, and it can succeed only once.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * Kept, like the other view fields, only so unbind can remove its click listener.
   */
  private View viewWenti;

  private View viewYinsi;

  private View viewLoginout;

  private View viewCache;

  private View viewHidePolicy;

  private View viewChangPassSet;

  private View viewAgreement;

  private View viewAccount;

  private View viewVersion;

  private View viewYonghu;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.layout_version_name, "field 'mTvVersion'", TextView.class);
    // tv_loginout fills a field and also takes clicks, so it is found once and then cast to
    // StateTextView.
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onViewClick'");
    target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", StateTextView.class);
    viewLoginout = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, then hands the view
    // to onViewClick, where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yonghu, "method 'onViewClick'");
    viewYonghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yinsi, "method 'onViewClick'");
    viewYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chang_pass_set, "method 'onViewClick'");
    viewChangPassSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cache, "method 'onViewClick'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agreement, "method 'onViewClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'onViewClick'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onViewClick'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hide_policy, "method 'onViewClick'");
    viewHidePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_wenti, "method 'onViewClick'");
    viewWenti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is copied to a local first so the field can be nulled before the activity's fields
    // are cleared.
    this.target = null;

    target.mTvCacheSize = null;
    target.mTvVersion = null;
    target.tvLoginout = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the released activity.
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
    viewYonghu.setOnClickListener(null);
    viewYonghu = null;
    viewYinsi.setOnClickListener(null);
    viewYinsi = null;
    viewChangPassSet.setOnClickListener(null);
    viewChangPassSet = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewHidePolicy.setOnClickListener(null);
    viewHidePolicy = null;
    viewWenti.setOnClickListener(null);
    viewWenti = null;
  }
}
