/*
 * Lists withdrawal records in pages of 20 from one fixed endpoint. Pull-to-refresh,
 * scroll-triggered load-more and the reload action all lead into loadRecords. The page field is
 * the shared cursor: refresh and reload set it to 1 so the reply replaces the list, load-more
 * increments it so the reply is appended, and a failed load-more decrements it. LoadDataLayout
 * switches between loading, content, empty and failure states as each reply is handled.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.WalletRecordAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.WalletRecordEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WalletRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    /**
     * Empty list handed to the adapter when it is built; later rows arrive through setNewData and
     * addData.
     */
    private ArrayList<WalletRecordEntity.ListBean> records = new ArrayList<>();
    /**
     * One-based page cursor that onData and onError both read when their reply arrives.
     */
    private int page = 1;
    private WalletRecordAdapter adapter;

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("提现记录");
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new WalletRecordAdapter(R.layout.item_wallet_record, records);
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        loadRecords();
    }

    private void loadRecords() {
        //10 加载中，11 有数据，12 无数据，13 加载失败
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Must match the 20 checked in onData, where a full page is the only sign that more rows
        // may exist.
        params.put("page_size", "20");
        HttpUtils.get(context, ApiEndpoints.UserApi.WALLET_WITHDRAW_URL,context.hashCode(), params, new ResponseCallback<ResponseBean<WalletRecordEntity>>() {
            @Override
            public void onData(ResponseBean<WalletRecordEntity> data) {
                // The callback reads page when the reply arrives, not when the request was sent,
                // so the page in effect at that moment decides whether the rows replace or append.
                List<WalletRecordEntity.ListBean> list = data.data.getList();
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Twenty rows keep load-more armed. Zero rows or a null list on page 1 shows the
                // empty state. A short page such as 5 rows on page 3 ends load-more.
                if (list != null && list.size() == 20) {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (page == 1 && (list == null || list.size() == 0)) {
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreEnd();
                }
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<WalletRecordEntity>> response) {
                super.onError(response);
                // When the error response carries a body, its msg is shown as a toast before the
                // states are updated.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                // A failed load-more rolls page back, so page 3 failing leaves page at 2 and the
                // next scroll asks for 3 again. A failed first page shows the failure state
                // instead.
                if (page > 1) {
                    page -= 1;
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
        page = 1;
        loadRecords();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadRecords();
    }

    @Override
    public void onReload(View view, int position) {
        // A reload from the failure or empty view restarts at page 1.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_record;
    }
}
