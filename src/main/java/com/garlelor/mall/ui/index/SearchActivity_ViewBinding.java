/*
 * Binds the search screen's views to SearchActivity's fields and sends clicks on five views to its
 * single onViewClicked handler. The constructor looks up each view by id in the given root, casts
 * it to the expected type and stores it on the activity. Clickable views are also kept here so
 * that unbind can detach their listeners. unbind may be called only once; afterwards the
 * activity's bound fields are null.
 */
package com.garlelor.mall.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.garlelor.mall.R;
import com.garlelor.mall.widget.FilterLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it and uses null to detect a second call.
   */
  private SearchActivity target;

  /**
   * These fields are kept only so unbind can remove the listeners. tv_search is both a bound field
   * and a click target; the other four views are click targets only.
   */
  private View viewTvSearch;

  private View viewIvSearchBack;

  private View viewIvSearchClear;

  private View viewIvShopCar;

  private View viewActivitySearchType;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole layout can be
    // found. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view has
    // another type. A layout change that drops or retypes one of these views therefore fails here,
    // not later with a null field.
    view = Utils.findRequiredView(source, R.id.rv_search_history, "field 'mRvHistory'");
    target.mRvHistory = Utils.castView(view, R.id.rv_search_history, "field 'mRvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_search_hot, "field 'mRvHot'");
    target.mRvHot = Utils.castView(view, R.id.rv_search_hot, "field 'mRvHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    // The listener is debounced, so a second click that arrives before the first has been handled
    // is dropped and onViewClicked does not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loadDataLayout, "field 'mLoadDataLayout'");
    target.mLoadDataLayout = Utils.castView(view, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_search, "field 'mRv'");
    target.mRv = Utils.castView(view, R.id.rv_search, "field 'mRv'", RecyclerViewWithFooter.class);
    view = Utils.findRequiredView(source, R.id.rv_search1, "field 'mRv1'");
    target.mRv1 = Utils.castView(view, R.id.rv_search1, "field 'mRv1'", RecyclerViewWithFooter.class);
    view = Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = Utils.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fileterlayout, "field 'mFilterLayout'");
    target.mFilterLayout = Utils.castView(view, R.id.fileterlayout, "field 'mFilterLayout'", FilterLayout.class);
    // mTvShopCarNum is bound from tv_good_sort_num. The field name and the id differ, so a layout
    // edit must keep this id.
    view = Utils.findRequiredView(source, R.id.tv_good_sort_num, "field 'mTvShopCarNum'");
    target.mTvShopCarNum = Utils.castView(view, R.id.tv_good_sort_num, "field 'mTvShopCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_type_text, "field 'activity_search_type_text'");
    target.activity_search_type_text = Utils.castView(view, R.id.activity_search_type_text, "field 'activity_search_type_text'", TextView.class);
    // The next four views have no field on the activity and are looked up only to attach a
    // listener. They all share onViewClicked, which must tell them apart by the id of v.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onViewClicked'");
    viewIvSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "method 'onViewClicked'");
    viewIvSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "method 'onViewClicked'");
    viewIvShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_type, "method 'onViewClicked'");
    viewActivitySearchType = view;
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
    SearchActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled the views can be collected after the activity is torn down. Any
    // code that reads these fields after unbind sees null.
    target.mRvHistory = null;
    target.mRvHot = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mLoadDataLayout = null;
    target.mRv = null;
    target.mRv1 = null;
    target.mSwipeRefreshLayout = null;
    target.mFilterLayout = null;
    target.mTvShopCarNum = null;
    target.activity_search_type_text = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvSearchBack.setOnClickListener(null);
    viewIvSearchBack = null;
    viewIvSearchClear.setOnClickListener(null);
    viewIvSearchClear = null;
    viewIvShopCar.setOnClickListener(null);
    viewIvShopCar = null;
    viewActivitySearchType.setOnClickListener(null);
    viewActivitySearchType = null;
  }
}
