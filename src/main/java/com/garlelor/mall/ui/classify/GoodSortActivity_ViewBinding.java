/*
 * Connects GoodSortActivity's annotated view fields and its cart-button click handler to views
 * found under a source view. The one-argument constructor uses the activity window's decor view as
 * that source. unbind clears every field and the click listener, and can run only once.
 */
package com.garlelor.mall.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.youth.banner.Banner;
import com.garlelor.mall.R;
import com.garlelor.mall.widget.FilterLayout;

public class GoodSortActivity_ViewBinding implements Unbinder {
  private GoodSortActivity target;

  /**
   * Kept so unbind can detach the click listener from the cart button.
   */
  private View view2131296883;

  @UiThread
  public GoodSortActivity_ViewBinding(GoodSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSortActivity_ViewBinding(final GoodSortActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given class and fails with a message naming
    // the field otherwise.
    target.mLoadDataLayoutBig = Utils.findRequiredViewAsType(source, R.id.load_data_layout_big, "field 'mLoadDataLayoutBig'", LoadDataLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_sort_right, "field 'mRvRight'", RecyclerViewWithFooter.class);
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.fileterlayout, "field 'mFilterLayout'", FilterLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_classify, "field 'mBanner'", Banner.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_good_sort_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "method 'onViewClicked'");
    view2131296883 = view;
    // Cart-button clicks go through a debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSortActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadDataLayoutBig = null;
    target.mLoadDataLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRvRight = null;
    target.topV = null;
    target.mFilterLayout = null;
    target.mBanner = null;
    target.mTvNum = null;

    // Removing the listener drops the button's reference back to the activity.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
  }
}
