/*
 * Binds GoodsInfo3Fragment's three view fields from its root view, and clears them again on
 * unbind. The constructor fills the fields, and unbind nulls them and drops the fragment
 * reference. This means a second unbind throws.
 */
package com.garlelor.mall.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class GoodsInfo3Fragment_ViewBinding implements Unbinder {
  private GoodsInfo3Fragment target;

  @UiThread
  public GoodsInfo3Fragment_ViewBinding(GoodsInfo3Fragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // is not of the given class; the quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfo3Fragment target = this.target;
    // target doubles as the "already unbound" flag: it is nulled on the first unbind, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
  }
}
