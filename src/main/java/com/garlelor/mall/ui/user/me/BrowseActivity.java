/*
 * Shows the user's browsing history as a paged, pull-to-refresh list, opens the goods detail
 * screen on tap, and clears the history from the title bar's right action after a confirmation
 * dialog. Refresh, load-more and the reload action all go through loadBrowse(), which reads the
 * shared page counter to decide whether to replace or append rows and whether more pages may
 * follow. The counter is advanced before a load-more request and stepped back when that page
 * fails, so the next load-more asks for the same page again. Clearing sends a DELETE to the same
 * endpoint and then refreshes from page one.
 */
package com.garlelor.mall.ui.user.me;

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
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.BrowseAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.BrowseEntity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录页
 */

public class BrowseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    private BrowseAdapter adapter;
    /**
     * Empty list handed to the adapter as its initial data; later updates go through the adapter's
     * setNewData and addData calls.
     */
    private ArrayList<BrowseEntity.ListBean> items = new ArrayList<>();
    /**
     * Page to request next: 1 means the response replaces the list, any larger value appends to
     * it.
     */
    private int page = 1;
    private int status;
    private static final String typeKey = "type";
    private String typeValue;
    private static final String goodsIdKey = "goods_id";

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("浏览记录");
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("清空");
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new BrowseAdapter(R.layout.item_shop_good, items, 0);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the row up in the adapter's current data, so the tapped position matches
                // what is on screen after refreshes and appends.
                BrowseEntity.ListBean.BrowsetableBean browsetable = BrowseActivity.this.adapter.getData().get(position).getBrowsetable();
                GoodDetailActivity.start(BrowseActivity.this.context, browsetable.getGoods_id());
            }
        });
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        // First load runs with page still at its initial value of 1.
        loadBrowse();
    }

    @Override
    public void onRefresh() {
        // Reset to the first page so onData replaces the rows instead of appending.
        page = 1;
        loadBrowse();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; onError steps it back if this page fails.
        page += 1;
        loadBrowse();
    }

    @Override
    public void onReload(View v, int status) {
        // The status passed in is ignored; any reload restarts from page 1.
        onRefresh();
    }

    private void loadBrowse() {
        // 10: loading
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The size of 20 must match the full-page check in onData, where a page of exactly 20 rows
        // means more may follow.
        params.put("page_size", "20");
        HttpUtils.get(context, ApiEndpoints.UserApi.BROWSE_URL,
                context.hashCode(), params, new ResponseCallback<ResponseBean<BrowseEntity>>() {
                    @Override
                    public void onData(ResponseBean<BrowseEntity> bean) {
                        List<BrowseEntity.ListBean> list = bean.data.getList();
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Example: with 45 records, pages 1 and 2 return 20 rows each and call
                        // loadMoreComplete, page 3 returns 5 and calls loadMoreEnd, so no further
                        // load-more is requested.
                        if (list != null && list.size() == 20) {
                            // 11: success
                            mLoadDataLayout.setStatus(11);
                            adapter.loadMoreComplete();
                        } else {
                            // Only an empty first page shows the empty state; a short or empty
                            // later page just ends loading, so the rows already shown stay
                            // visible.
                            if (page == 1 && (list == null || list.size() == 0)) {
                                // 12: empty
                                mLoadDataLayout.setStatus(12);
                            } else {
                                mLoadDataLayout.setStatus(11);
                                adapter.loadMoreEnd();
                            }
                        }
                        // Stops the swipe spinner on every success path, whichever status was set.
                        refreshview.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<ResponseBean<BrowseEntity>> response) {
                        super.onError(response);
                        // If page 3 fails, page drops back to 2 so the next load-more asks for 3
                        // again and the list stays shown; a failed first page switches to the
                        // error state instead.
                        adapter.loadMoreFail();
                        if (page > 1) {
                            page -= 1;
                            mLoadDataLayout.setStatus(11);
                        } else {
                            // 13: error
                            mLoadDataLayout.setStatus(13);
                        }
                        refreshview.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Clearing runs only from the dialog's confirm callback.
        final TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.setListener(new TipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearBrowse();
            }
        });
        tipsDialog.showMessage("是否清空浏览记录?");
    }

    private void clearBrowse() {
        showLoading();
        HttpParams params = new HttpParams();
        // Same endpoint as the list, sent as a DELETE with empty parameters.
        HttpUtils.delete(context, ApiEndpoints.UserApi.BROWSE_URL,
                context.hashCode(), params, new ResponseCallback<ResponseBean<BrowseEntity>>() {
                    @Override
                    public void onData(ResponseBean<BrowseEntity> bean) {
                        hideLoading();
                        ToastUtils.showToastText(bean.msg);
                        // Reloads from page 1 so the list reflects the cleared history.
                        onRefresh();
                    }

                    @Override
                    public void onError(Response<ResponseBean<BrowseEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        ToastUtils.showToastText(response.body().msg);
                    }
                });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse;
    }
}
