/*
 * Connects IndexFragment's header views to its fields and sends clicks on five views to its single
 * onViewClicked(View) handler. The clicked view is passed along so the handler can switch on its
 * id. tv_address and textss_luck_draw are stored on the fragment and also clickable, while
 * ic_index_sys, tv_index_search and ic_index_msg are wired only for clicks. unbind reverses all of
 * this once: it nulls the fragment's fields and detaches every listener, and a second call throws
 * IllegalStateException.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;
import com.garlelor.mall.widget.Textss;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Each of these five view fields is kept only so unbind can detach its click listener.
   */
  private View addressView;

  private View sysView;

  private View luckDrawView;

  private View searchView;

  private View msgView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // topV is bound without a click handler. findRequiredView fails at bind time if the layout
    // lacks this id.
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.textss_luck_draw, "field 'textss_luck_draw' and method 'onViewClicked'");
    // castView checks that the view is a Textss, so a different widget under this id fails at bind
    // time rather than later.
    target.textss_luck_draw = Utils.castView(view, R.id.textss_luck_draw, "field 'textss_luck_draw'", Textss.class);
    luckDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the click only; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.ic_index_sys, "method 'onViewClicked'");
    sysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_index_msg, "method 'onViewClicked'");
    msgView = view;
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
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.mTvAddress = null;
    target.tablayout = null;
    target.viewpager = null;
    target.textss_luck_draw = null;

    // The listeners are removed after the fragment's fields are cleared, so the views no longer
    // hold the fragment through them.
    addressView.setOnClickListener(null);
    addressView = null;
    luckDrawView.setOnClickListener(null);
    luckDrawView = null;
    sysView.setOnClickListener(null);
    sysView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
