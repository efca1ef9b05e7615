/*
 * Connects ClassifyFragment's eight bound view fields to views found by id under the root view
 * passed in, and sets each back to null on unbind.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.youth.banner.Banner;
import com.garlelor.mall.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private ClassifyFragment target;

    @UiThread
    public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source, and a typed lookup also
        // throws when the view found is not of the given class. A layout missing any of these ids
        // therefore fails when binding, not on first use.
        target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBarLayout'", TitleBarLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_sort_right, "field 'mRvRight'", RecyclerView.class);
        target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_sort_left, "field 'mRvLeft'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_classify, "field 'mBanner'", Banner.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_good_sort_num, "field 'mTvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets target be cleared first; the fragment's fields are then nulled so it
        // no longer holds the layout's views.
        ClassifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topV = null;
        target.mTitleBarLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadDataLayout = null;
        target.mRvRight = null;
        target.mRvLeft = null;
        target.mBanner = null;
        target.mTvNum = null;
    }
}
