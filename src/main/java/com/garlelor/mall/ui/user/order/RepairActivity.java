/*
 * Shows a paged list of orders from the refund endpoint, 20 per request, and opens an order's
 * detail screen on tap. The page field is shared state. Pull-to-refresh, the reload callback and
 * event code 15 all reset it to 1, and load-more increments it. Each path calls loadData, whose
 * callback replaces the adapter's data on page 1 and appends otherwise. It then sets a load-layout
 * status and the adapter's load-more state from how many items came back.
 */
package com.garlelor.mall.ui.user.order;

import android.content.Intent;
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
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.RepairAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.OrderOutEntity;
import com.garlelor.mall.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    /**
     * Built over items, but after the first setNewData the adapter works on the list returned by
     * the server.
     */
    private RepairAdapter adapter;
    private ArrayList<OrderOutEntity.ListBean> items = new ArrayList<>();
    /**
     * One-based index of the page being requested; onError rolls it back when a later page fails.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        // Registration here is matched by the unregister in onDestroy; without it the activity
        // would stay subscribed after it is gone.
        EventBusUtil.register(this);

        setTitle("我的售后");

        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RepairAdapter(R.layout.item_my_repair, items);
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, not items, because setNewData gives the
                // adapter a different list.
                OrderOutEntity.ListBean thisitem = (OrderOutEntity.ListBean) RepairActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(context, MyOrderInfoOtherActivity.class);
                // The id is turned into a String extra, so the detail screen must read "orderid"
                // as a string.
                intent.putExtra("orderid", "" + thisitem.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);


        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);

        loadData();

    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EventMessage eventMessage) {
        // Only code 15 reloads the list; all other event codes are ignored. The annotation
        // delivers events on the main thread.
        if (eventMessage.getCode() == 15) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onData replace the list instead of appending to it.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. For example, if page 3 fails, onError sets it
        // back to 2, so the next load-more asks for 3 again.
        page++;
        loadData();
    }

    @Override
    public void onReload(View view, int status) {
        // Every reload restarts from page 1, whatever status was shown.
        onRefresh();
    }

    private void loadData() {
        // Status 10 is set at the start of every request, including load-more.
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Must stay equal to the 20 in the full-page check below, or paging would stop early or
        // never end.
        params.put("page_size", "20");
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_REFUND_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<OrderOutEntity>>() {
            @Override
            public void onData(ResponseBean<OrderOutEntity> responseBean) {

                List<OrderOutEntity.ListBean> datas = responseBean.data.getList();

                // The first page replaces the list; later pages are appended after the existing
                // rows.
                if (page == 1) {
                    adapter.setNewData(datas);
                }else {
                    adapter.addData(datas);
                }

                // a full page of 20 means more may follow
                if (datas != null && datas.size() == 20) {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (page == 1 && (datas == null || datas.size() == 0)) {
                    // An empty first page sets status 12 and makes no load-more call. An empty or
                    // short later page falls through to the last branch.
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    // Fewer than 20 items, for example 7 on page 3, ends load-more so no further
                    // pages are requested.
                    adapter.loadMoreEnd();
                }
                // Stops the refresh spinner in every branch, including after a load-more.
                refreshview.setRefreshing(false);

            }

            @Override
            public void onError(Response<ResponseBean<OrderOutEntity>> response) {
                super.onError(response);
                // Marks load-more as failed on any error, including a page-1 refresh.
                adapter.loadMoreFail();
                if (page > 1) {
                    // A failed later page keeps the rows already shown under status 11, while a
                    // failed first page shows status 13.
                    page--;
                    mLoadDataLayout.setStatus(11);
                } else {
                    mLoadDataLayout.setStatus(13);
                }
                refreshview.setRefreshing(false);
            }
        });
    }


}
