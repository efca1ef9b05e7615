/*
 * Connects IndexItem1Fragment's list, swipe-refresh layout, load-state layout and address prompt
 * container to its fields. Clicks on that container are forwarded to onViewClicked(View). unbind
 * clears the fields and the listener once; a second call throws IllegalStateException.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.garlelor.mall.R;

public class IndexItem1Fragment_ViewBinding implements Unbinder {
  private IndexItem1Fragment target;

  /**
   * Held only so unbind can remove the click listener from the address prompt view.
   */
  private View pleaseSelView;

  @UiThread
  public IndexItem1Fragment_ViewBinding(final IndexItem1Fragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRv'", RecyclerViewWithFooter.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    // A single lookup serves both the field and the click binding. castView then requires the view
    // to be a FrameLayout, or binding fails.
    view = Utils.findRequiredView(source, R.id.fl_index_please_seladdress, "field 'mFlPleaseSel' and method 'onViewClicked'");
    target.mFlPleaseSel = Utils.castView(view, R.id.fl_index_please_seladdress, "field 'mFlPleaseSel'", FrameLayout.class);
    pleaseSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexItem1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadDataLayout = null;
    target.mFlPleaseSel = null;

    // Detaching the listener stops the view from holding the fragment after unbind.
    pleaseSelView.setOnClickListener(null);
    pleaseSelView = null;
  }
}
