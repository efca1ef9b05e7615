/*
 * Connects the fragment's @BindView fields and its @OnClick method to the inflated layout. The
 * constructor looks up each id in the source view and assigns the match to the fragment field, and
 * findRequiredView fails when an id is missing. The settle text and the select-all box also get a
 * debouncing click listener that calls onViewClicked, and both views are kept so unbind can detach
 * those listeners. unbind clears every field and listener and may run only once.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class ShopCartsFragment_ViewBinding implements Unbinder {
  private ShopCartsFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View settleView;

  private View selectAllView;

  @UiThread
  public ShopCartsFragment_ViewBinding(final ShopCartsFragment target, View source) {
    this.target = target;

    View view;
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.shopcar_bar = Utils.findRequiredView(source, R.id.shopcar_bar, "field 'shopcar_bar'");
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_shopcar, "field 'mRv'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mToolBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shopcar_settle, "field 'mTvSettle' and method 'onViewClicked'");
    target.mTvSettle = Utils.castView(view, R.id.tv_shopcar_settle, "field 'mTvSettle'", TextView.class);
    settleView = view;
    // DebouncingOnClickListener drops clicks arriving too soon after the previous one, so fast
    // double taps on settle do not open two order screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_prompt, "field 'mTvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_shopcar_all, "field 'mCbAll' and method 'onViewClicked'");
    target.mCbAll = Utils.castView(view, R.id.cb_shopcar_all, "field 'mCbAll'", CheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_money, "field 'mTvMoney'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.shopcar_bar = null;
    target.mLoadDataLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRv = null;
    target.recyclerView = null;
    target.mToolBar = null;
    target.mTvSettle = null;
    target.mTvPrompt = null;
    target.mCbAll = null;
    target.mTvMoney = null;
    target.mLl = null;

    settleView.setOnClickListener(null);
    settleView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
