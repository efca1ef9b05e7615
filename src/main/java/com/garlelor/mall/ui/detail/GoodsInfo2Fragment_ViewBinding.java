/*
 * Binds GoodsInfo2Fragment's single LinearLayout field to its layout view and clears it in unbind.
 * A second unbind throws, because the stored fragment is nulled on the first call.
 */
package com.garlelor.mall.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class GoodsInfo2Fragment_ViewBinding implements Unbinder {
  private GoodsInfo2Fragment target;

  @UiThread
  public GoodsInfo2Fragment_ViewBinding(GoodsInfo2Fragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view there is not a LinearLayout.
    target.fragmentGoodsInfo2Bar = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info2_bar, "field 'fragmentGoodsInfo2Bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfo2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentGoodsInfo2Bar = null;
  }
}
