/*
 * Shows a paged list of order messages fetched by POST, with pull-to-refresh, reload and
 * load-more. initFromBundle sets up the list, adapter and listeners, registers with EventBus and
 * loads page 1. Refresh and reload restart at page 1 and load-more asks for the next page, all
 * through loadData. Its callback uses the page it sent to replace or append to the shared items
 * list and to set the footer. Tapping a row whose obj_type is "order" opens MyOrderInfoActivity
 * for it. onDestroy unregisters from EventBus.
 */
package com.garlelor.mall.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.TradeMsgAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.TradeMsgEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.user.order.MyOrderInfoActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 交易消息
 */

public class TradeMsgActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener,
        OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataLayout mLoadDataView;

    private TradeMsgAdapter adapter;
    /**
     * Same list instance handed to the adapter in initTitleBar; loadData clears it and appends to
     * it, then calls notifyDataSetChanged.
     */
    private ArrayList<TradeMsgEntity.ListBean> items = new ArrayList<>();
    /**
     * Page last requested, starting at 1: reset to 1 on refresh, raised by one on load-more, and
     * lowered by one when a later page fails.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_msg;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {

//        设置下拉刷新颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(
                R.color.theme_color));
//        设置标题
        setTitle("订单消息");

        // Must run before loadData, because the response callback calls adapter, which is created
        // here.
        initTitleBar();
//        注册eventBus
        EventBusUtil.register(this);
        loadData(true);
    }

    private void initTitleBar() {
//        布局
        LinearLayoutManager llm = new LinearLayoutManager(context);
//        设置垂直布局
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        SpaceItemDecoration decoration = new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 1.0F));
        mRv.addItemDecoration(decoration);
        mRv.setLayoutManager(llm);

        adapter = new TradeMsgAdapter(context, items);

        mRv.setAdapter(adapter);
        mRv.setOnLoadMoreListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Same steps as the activity's own onReload: set status 10, then refresh from page 1.
        mLoadDataView.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int type) {
                mLoadDataView.setStatus(10);
                onRefresh();
            }
        });
        // Each click reads the tapped row from the adapter's data by position. Only obj_type
        // "order" opens MyOrderInfoActivity, passing obj_id as "orderid" and obj_type as "type";
        // any other type does nothing on click.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if("order".equals(((TradeMsgEntity.ListBean) adapter.getDatas().get(position)).getObj_type())) {
                    Intent intent = new Intent(context, MyOrderInfoActivity.class);
                    intent.putExtra("orderid", ((TradeMsgEntity.ListBean) adapter.getDatas().get(position)).getObj_id());
                    intent.putExtra("type", ((TradeMsgEntity.ListBean) adapter.getDatas().get(position)).getObj_type());
                    startActivityWith(intent);
                }
                else if("refund".equals(((TradeMsgEntity.ListBean) adapter.getDatas().get(position)).getObj_type())) {
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onReload(View v, int type) {
        mLoadDataView.setStatus(10);
        onRefresh();
    }

    /**
     * Requests one page, sending its size under the key page_size. isReload true restarts at page
     * 1 with the spinner on; false asks for page plus one, advancing page before the request is
     * sent.
     */
    private void loadData(final boolean isReload) {
        if (isReload) {
//          先把页数设为 1
            page = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
//          如果不是从重新加载，那么将页数加1
            page += 1;
        }

        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", page);

        // The requested page number is kept for the response, to tell a first page from a
        // later one.
        final int requestPage = page;
        HttpUtils.post(context, ApiEndpoints.MessageApi.MESSAGE_DEAL_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<TradeMsgEntity>>() {
            @Override
            public void onData(ResponseBean<TradeMsgEntity> bean) {
                // Only a reply for a later page that arrives after page has been reset to 1 is
                // dropped. If load-more for page 2 is still in flight when the user refreshes, its
                // reply arrives while page is 1 and is ignored rather than appended to the fresh
                // list. Page-1 replies always pass.
                if (requestPage != 1 && page == 1) return;
                mSwipeRefreshLayout.setRefreshing(false);
                mLoadDataView.setStatus(11);
                TradeMsgEntity msgEntity = bean.data;
//                当下拉刷新没数据或者上拉 没数据了
                if (msgEntity.getList() == null || msgEntity.getList().size() == 0) {
//                    当是下拉刷新 且 没有数据 显示空数据界面
                    if (requestPage == 1) {
                        items.clear();
                        mLoadDataView.setStatus(12);
                    }
                    else mRv.setEnd("没有更多数据了");
                }
                else {
                    List<TradeMsgEntity.ListBean> itemList = msgEntity.getList();

//                    如果是 刷新
                    if (requestPage == 1) {
                        items.clear();
                        if (itemList.size() == 0) mLoadDataView.setStatus(12);
                        else if (itemList.size() < pageSize) {
                            mRv.hideFooter();
                        }
                        else mRv.setLoading();
                    }
//                    加载更多时，数据少于pageSize个，显示没有更多数据了
                    else if (itemList.size() < pageSize) mRv.setEnd("没有更多数据了");
                    else mRv.setLoading();
                    items.addAll(itemList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<ResponseBean<TradeMsgEntity>> response) {
                super.onError(response);
                // A failed first page sets status 13 and stops the spinner. A failed later page
                // steps page back by one, never below 1, and hides the footer, so the next
                // load-more requests that page again.
                if (requestPage == 1) {
                    mLoadDataView.setStatus(13);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                else {
                    if (page > 1) page -= 1;
                    mRv.hideFooter();
                }
            }
        });
    }

    /**
     * EventBus 事件回调
     */
    @Subscribe
    public void onEventThread(EventMessage eventMessage) {
        eventMessage.getCode();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


}
