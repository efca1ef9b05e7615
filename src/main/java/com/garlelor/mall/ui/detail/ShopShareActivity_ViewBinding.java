/*
 * Connects ShopShareActivity's annotated fields to views in its layout and forwards clicks on the
 * four share rows to onViewClicked, then undoes all of this in unbind. The constructor looks up
 * each id under a root view and throws when a required view is missing or has the wrong type. It
 * keeps the four clickable views so their listeners can be removed later. unbind may run only once
 * per binding, and a second call throws IllegalStateException.
 */
package com.garlelor.mall.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class ShopShareActivity_ViewBinding implements Unbinder {
  private ShopShareActivity target;

  /**
   * These are kept only so unbind can clear their listeners. The target's own fields are nulled
   * separately.
   */
  private View wechatIvView;
  private View wechatcircleIvView;
  private View qqIvView;
  private View bendiIvView;

  @UiThread
  public ShopShareActivity_ViewBinding(ShopShareActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopShareActivity_ViewBinding(final ShopShareActivity target, View source) {
    this.target = target;

    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopDex = Utils.findRequiredViewAsType(source, R.id.shop_dex, "field 'shopDex'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wechat_iv, "field 'wechatIv' and method 'onViewClicked'");
    target.wechatIv = Utils.castView(view, R.id.wechat_iv, "field 'wechatIv'", LinearLayout.class);
    wechatIvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatcircle_iv, "field 'wechatcircleIv' and method 'onViewClicked'");
    target.wechatcircleIv = Utils.castView(view, R.id.wechatcircle_iv, "field 'wechatcircleIv'", LinearLayout.class);
    wechatcircleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "field 'qqIv' and method 'onViewClicked'");
    target.qqIv = Utils.castView(view, R.id.qq_iv, "field 'qqIv'", LinearLayout.class);
    qqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bendi_iv, "field 'bendiIv' and method 'onViewClicked'");
    target.bendiIv = Utils.castView(view, R.id.bendi_iv, "field 'bendiIv'", LinearLayout.class);
    bendiIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // emcode has no click handler, so it is only looked up by type and is not kept for unbinding.
    target.emcode = Utils.findRequiredViewAsType(source, R.id.emcode, "field 'emcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind fails the check above.
    this.target = null;

    target.shopImg = null;
    target.shopName = null;
    target.shopDex = null;
    target.wechatIv = null;
    target.wechatcircleIv = null;
    target.qqIv = null;
    target.bendiIv = null;
    target.emcode = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    wechatIvView.setOnClickListener(null);
    wechatIvView = null;
    wechatcircleIvView.setOnClickListener(null);
    wechatcircleIvView = null;
    qqIvView.setOnClickListener(null);
    qqIvView = null;
    bendiIvView.setOnClickListener(null);
    bendiIvView = null;
  }
}
