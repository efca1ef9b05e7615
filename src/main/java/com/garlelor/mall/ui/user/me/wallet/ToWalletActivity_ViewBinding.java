/*
 * Binds the tab layout and view pager of ToWalletActivity from a root view into its fields, and
 * unbind clears them; neither view gets a click listener.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class ToWalletActivity_ViewBinding implements Unbinder {
  private ToWalletActivity target;

  @UiThread
  public ToWalletActivity_ViewBinding(ToWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToWalletActivity_ViewBinding(ToWalletActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToWalletActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
