/*
 * Wires the five TextView fields of ShopDesActivity to views found by id in the activity's layout,
 * and clears those references again on unbind.
 */
package com.garlelor.mall.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class ShopDesActivity_ViewBinding implements Unbinder {
  private ShopDesActivity target;

  @UiThread
  public ShopDesActivity_ViewBinding(ShopDesActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDesActivity_ViewBinding(ShopDesActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the quoted field
    // name is used in that error message.
    target.shopDesT1 = Utils.findRequiredViewAsType(source, R.id.shop_des_t1, "field 'shopDesT1'", TextView.class);
    target.shopDesT2 = Utils.findRequiredViewAsType(source, R.id.shop_des_t2, "field 'shopDesT2'", TextView.class);
    target.shopDesT3 = Utils.findRequiredViewAsType(source, R.id.shop_des_t3, "field 'shopDesT3'", TextView.class);
    target.shopDesT4 = Utils.findRequiredViewAsType(source, R.id.shop_des_t4, "field 'shopDesT4'", TextView.class);
    target.shopDesT5 = Utils.findRequiredViewAsType(source, R.id.shop_des_t5, "field 'shopDesT5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDesActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so no view
    // references are kept afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopDesT1 = null;
    target.shopDesT2 = null;
    target.shopDesT3 = null;
    target.shopDesT4 = null;
    target.shopDesT5 = null;
  }
}
