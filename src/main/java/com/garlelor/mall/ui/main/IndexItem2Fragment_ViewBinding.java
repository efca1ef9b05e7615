/*
 * Binds IndexItem2Fragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.youth.banner.Banner;
import com.garlelor.mall.R;

public class IndexItem2Fragment_ViewBinding implements Unbinder {
  private IndexItem2Fragment target;

  @UiThread
  public IndexItem2Fragment_ViewBinding(IndexItem2Fragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_classify, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexItem2Fragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields, so the fragment no longer holds these views after
    // unbinding.
    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
    target.mBanner = null;
  }
}
