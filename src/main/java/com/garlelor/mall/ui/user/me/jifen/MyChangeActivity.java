/*
 * Lists point-exchange items in pages of 20 and lets the user redeem one. initFromBundle wires the
 * adapter, pull-to-refresh, load-more and reload listeners, then calls loadData for page 1.
 * pageIndex is the shared state: refresh resets it, load-more advances it, and a failed later page
 * rolls it back. Every page response also updates the points balance in jifen. A tap on an item
 * child posts the exchange, then posts an event and refreshes from page 1 so that the list and
 * balance reflect the redemption.
 */
package com.garlelor.mall.ui.user.me.jifen;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.MyChangeAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.MyChangeEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兑换
 */
public class MyChangeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.jifen)
    TextView jifen;

    /**
     * Initial backing list for the adapter; after that, the adapter's data comes from setNewData
     * and addData.
     */
    private ArrayList<MyChangeEntity.ListBean> dataList = new ArrayList<>();
    private MyChangeAdapter adapter;
    /**
     * 1-based page number sent as page; onRefresh, onLoadMoreRequested and the error rollback in
     * loadData change it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_change;
    }

    @Override
    public void initFromBundle(Bundle from) {
        setTitle("积分兑换");
        refreshview.setColorSchemeColors(
                getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyChangeAdapter(R.layout.item_my_change, dataList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A click on any child of a row redeems that row, reading the exchange id from the
        // adapter's current data at the clicked position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                int exchange_id =((MyChangeEntity.ListBean)adapter.getData().get(position)).getExchange_id();
                exchangeItem(exchange_id);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        loadData();
    }

    /**
     * 兑换
     *
     * @param exchangeId
     */
    private void exchangeItem(int exchangeId) {
        // Loading stays visible until the POST answers. On success the server message is shown, an
        // EventMessage with code 32 is posted on the event bus, and onRefresh reloads page 1.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("exchange_id", exchangeId);
        HttpUtils.post(context, ApiEndpoints.UserApi.POINT_EXCHANGE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MyChangeEntity>>() {
            @Override
            public void onData(ResponseBean<MyChangeEntity> bean) {
                hideLoading();
                ToastUtils.showToastText(bean.msg);
                EventBusUtil.post(new EventMessage(32));
                onRefresh();
            }

            @Override
            public void onError(Response<ResponseBean<MyChangeEntity>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null)
                    ToastUtils.showToastText(response.body().msg);
            }
        });
    }

    private void loadData() {
        // Status 10 is set before every request and is replaced by 11, 12 or 13 once the request
        // answers.
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        // page_size is 20, which matches the full-page check in onData.
        params.put("page_size", "20");
        HttpUtils.get(context, ApiEndpoints.UserApi.POINT_EXCHANGE_LIST_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MyChangeEntity>>() {
            @Override
            public void onData(ResponseBean<MyChangeEntity> bean) {
                MyChangeEntity data = bean.data;
                // The points balance is refreshed from every page response, not only from page 1.
                jifen.setText(data.getPoint() + "");
                List<MyChangeEntity.ListBean> list = data.getList();
                // Page 1 replaces the list; later pages are appended.
                if (pageIndex == 1)
                    adapter.setNewData(list);
                else
                    adapter.addData(list);

                // A full page of 20 keeps load-more open. A null or empty first page selects
                // status 12. Anything else, such as 7 items on page 3 or an empty page 2, ends
                // load-more.
                if (list != null && list.size() == 20) {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (pageIndex == 1 && (list == null || list.size() == 0)) {
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreEnd();
                }
                // Stops the pull-to-refresh spinner whichever branch ran.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<MyChangeEntity>> response) {
                super.onError(response);
                // A failed later page rolls pageIndex back, for example from 3 to 2, so the
                // load-more retry asks for page 3 again; a failed first page sets status 13
                // instead.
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
        // Restarts from page 1; also used after an exchange and by onReload.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes before the request, so the request asks for the next page; onError
        // undoes it if that page fails.
        ++pageIndex;
        loadData();
    }

    @Override
    public void onReload(View view, int position) {
        onRefresh();
    }
}
