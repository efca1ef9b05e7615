/*
 * Shows the user's point records as a paged list, 20 per request, with pull-to-refresh, load-more
 * and a reload action. initFromBundle wires the adapter and listeners and loads page 1. All paths
 * share pageIndex: refresh and reload reset it to 1, load-more increments it, and a failed later
 * page decrements it. Rows have no click action.
 */
package com.garlelor.mall.ui.user.me.jifen;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.MyIntegralAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.MyIntegralEntity;
import com.garlelor.mall.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;

    private ArrayList<MyIntegralEntity.ListBean> dataList = new ArrayList<>();
    private MyIntegralAdapter adapter;
    /**
     * 1-based page number sent with every request; a page counts as full at 20 items, the same as
     * page_size.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public void initFromBundle(Bundle from) {
        setTitle("积分记录");
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyIntegralAdapter(R.layout.item_my_integral, dataList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        loadData();
    }

    private void loadData() {
        // Status 10 is set while the request is pending and is replaced by 11, 12 or 13 in the
        // callbacks.
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("page_size", "20");
        HttpUtils.get(context, ApiEndpoints.UserApi.POINT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MyIntegralEntity>>() {
            @Override
            public void onData(ResponseBean<MyIntegralEntity> bean) {
                // Page 1 replaces the adapter data; later pages are appended to it.
                List<MyIntegralEntity.ListBean> list = bean.data.getList();
                if (pageIndex == 1)
                    adapter.setNewData(list);
                else
                    adapter.addData(list);

                // Example: 20 items keep load-more open, 0 items on page 1 give status 12, and 5
                // items on page 2 call loadMoreEnd.
                if (list != null && list.size() == 20) {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (pageIndex == 1 && (list == null || list.size() == 0)) {
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreEnd();
                }

                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<MyIntegralEntity>> response) {
                super.onError(response);
                // Rolling back means the next load-more retry asks for the failed page number
                // again.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                    adapter.loadMoreFail();
                    mLoadDataLayout.setStatus(11);
                } else {
                    mLoadDataLayout.setStatus(13);
                }
                refreshview.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes before loadData, so the request uses the new page number.
        ++pageIndex;
        loadData();
    }

    @Override
    public void onReload(View view, int position) {
        onRefresh();
    }
}
