/*
 * Binds IndexItem4Fragment's list, refresh layout, load-state layout and header image view by id
 * from the inflated layout, and nulls them on unbind.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class IndexItem4Fragment_ViewBinding implements Unbinder {
  private IndexItem4Fragment target;

  @UiThread
  public IndexItem4Fragment_ViewBinding(IndexItem4Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, e.g. if image_item_index is absent.
    target.imageItemIndex = Utils.findRequiredViewAsType(source, R.id.image_item_index, "field 'imageItemIndex'", GlideImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexItem4Fragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the fragment no longer holds these views after unbinding.
    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
    target.imageItemIndex = null;
  }
}
