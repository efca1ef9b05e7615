/*
 * Screen built from the activity_good_list layout. It holds a nested scroll view, a list, a
 * swipe-refresh container, a load-state layout, and two text views for money and count. It also
 * declares itself as the swipe-refresh listener and the reload listener for the load-state layout.
 */
package com.garlelor.mall.ui.shopcar;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class GoodListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener {

    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";
    /**
     * These fields are package-private so GoodListActivity_ViewBinding, which is in the same
     * package, can assign them directly after looking up each id.
     */
    @BindView(R.id.nestscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataLayout mLoadDataView;
    @BindView(R.id.tv_good_list_money)
    TextView mTvMoney;
    @BindView(R.id.tv_good_list_num)
    TextView mTvNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_list;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReload(View view, int position) {

    }
}
