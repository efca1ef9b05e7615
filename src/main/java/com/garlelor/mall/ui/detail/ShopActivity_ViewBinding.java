/*
 * Binds ShopActivity's view fields and routes clicks on three views to onViewClicked through
 * debouncing listeners. unbind clears the fields, detaches those listeners and drops the activity
 * reference, so it can run only once. The back view is bound here, but its listener is set in
 * ShopActivity.
 */
package com.garlelor.mall.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View shopDesView;

  private View icIndexScView;

  private View icIndexSysView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Binds against the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.activityShopImg = Utils.findRequiredViewAsType(source, R.id.activity_shop_img, "field 'activityShopImg'", ImageView.class);
    target.activityShopName = Utils.findRequiredViewAsType(source, R.id.activity_shop_name, "field 'activityShopName'", TextView.class);
    // The view is looked up and cast in two steps because it serves both as a field and as the
    // host of a click listener.
    view = Utils.findRequiredView(source, R.id.activity_shope_des, "field 'activityShopeDes' and method 'onViewClicked'");
    target.activityShopeDes = Utils.castView(view, R.id.activity_shope_des, "field 'activityShopeDes'", LinearLayout.class);
    shopDesView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before passing the
    // click on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_index_sc, "field 'ic_index_sc' and method 'onViewClicked'");
    target.ic_index_sc = Utils.castView(view, R.id.ic_index_sc, "field 'ic_index_sc'", ImageView.class);
    icIndexScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; ShopActivity gives it a click listener of its own.
    target.backView = Utils.findRequiredView(source, R.id.jjjjjjj, "field 'backView'");
    // ic_index_sys has a click listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.ic_index_sys, "method 'onViewClicked'");
    icIndexSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.activityShopImg = null;
    target.activityShopName = null;
    target.activityShopeDes = null;
    target.ic_index_sc = null;
    target.backView = null;

    // Listeners are detached so the views no longer call into the activity after unbind.
    shopDesView.setOnClickListener(null);
    shopDesView = null;
    icIndexScView.setOnClickListener(null);
    icIndexScView = null;
    icIndexSysView.setOnClickListener(null);
    icIndexSysView = null;
  }
}
