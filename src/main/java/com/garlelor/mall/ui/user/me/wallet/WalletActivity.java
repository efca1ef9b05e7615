/*
 * Shows one of four paged wallet histories, chosen by the type extra given to start. That type
 * sets both the screen title and the endpoint that loadWallets queries. Rows come in pages of 20.
 * A pull-to-refresh or a reload sets page back to 1 and replaces the list, while the adapter's
 * load-more callback advances page and appends. The shared page field is both the request cursor
 * and the staleness check, because each request captures its page number and drops its reply if
 * page has changed since. LoadDataLayout shows a loading, content, empty or failure state around
 * the list.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.content.Context;
import android.content.Intent;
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
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.MyWalletAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.WalletEntity;
import com.garlelor.mall.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    /**
     * Empty list handed to the adapter when it is built; later pages reach the adapter through
     * setNewData and addData, not through this field.
     */
    private ArrayList<WalletEntity.ListBean> wallets = new ArrayList<>();
    /**
     * One-based number of the page most recently requested: onRefresh sets it to 1,
     * onLoadMoreRequested adds one, and a failed load-more subtracts one.
     */
    private int page = 1;
    private MyWalletAdapter adapter;
    /**
     * Key of the extra that start writes and initFromBundle reads.
     */
    private static String TYPE_EXTRA = "type";
    //"1" 分润明细，"2" 返现记录，"4" 充值记录，其他为余额详情
    public static String walletType;

    /**
     * The type must be non-null, since initFromBundle calls equals on it.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra(TYPE_EXTRA, type);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // The same if-chain in loadWallets maps the type to an endpoint; any value other than "1",
        // "2" or "4" falls through to the balance view in both places.
        walletType = getIntent().getStringExtra(TYPE_EXTRA);
        if (walletType.equals("1")) {
            setTitle("分润明细");
        } else if (walletType.equals("2")) {
            setTitle("返现记录");
        } else if (walletType.equals("4")) {
            setTitle("充值记录");
        } else {
            setTitle("余额详情");
        }
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyWalletAdapter(R.layout.item_my_integral, wallets);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        loadWallets();
    }

    private void loadWallets() {
        //10 加载中，11 有数据，12 无数据，13 加载失败
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Must match the 20 checked in onData, where a full page is the only sign that more rows
        // may exist.
        params.put("page_size", "20");
        String url;
        if (walletType.equals("1")) {
            url = ApiEndpoints.UserApi.WALLET_PROFIT_URL;
        } else if (walletType.equals("2")) {
            url = ApiEndpoints.UserApi.WALLET_CASH_BACK_URL;
        } else if (walletType.equals("4")) {
            url = ApiEndpoints.UserApi.RECHARGE_URL;
        } else {
            url = ApiEndpoints.UserApi.WALLET_BALANCE_URL;
        }
        // Captured so the callback can tell whether page has moved on before it applies its
        // result, for example when a refresh resets page to 1 while page 3 is still in flight.
        final int requestPage = page;
        HttpUtils.get(context, url,context.hashCode(), params, new ResponseCallback<ResponseBean<WalletEntity>>() {
            @Override
            public void onData(ResponseBean<WalletEntity> data) {
                // Drops a stale reply: if page 3's reply arrives after a refresh, 3 != 1, so it
                // neither appends rows nor changes any state.
                if (requestPage != page) {
                    return;
                }
                List<WalletEntity.ListBean> list = data.data.getList();
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // A list of 20 rows keeps load-more armed. Seven rows on page 2 ends loading. Zero
                // rows on page 1 shows the empty state. A null or short list on any later page
                // also ends load-more.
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
            public void onError(Response<ResponseBean<WalletEntity>> response) {
                super.onError(response);
                if (requestPage != page) {
                    return;
                }
                refreshview.setRefreshing(false);
                // A failed load-more rolls page back so the next scroll retries the same number:
                // page 4 fails, page returns to 3, and the next request raises it to 4 again while
                // the list stays shown. A failed first page shows the failure state, whose reload
                // calls onRefresh.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                    mLoadDataLayout.setStatus(11);
                } else {
                    mLoadDataLayout.setStatus(13);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadWallets();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before loading, because loadWallets reads page both for the request and for
        // the stale check.
        page++;
        loadWallets();
    }

    @Override
    public void onReload(View view, int position) {
        // A reload from the failure or empty view starts again at page 1.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }
}
