/*
 * Lists the user's favorited shops, loaded page by page from the favorites endpoint with type shop
 * and 20 items per page. The first setup, pull-to-refresh and the reload button of the status
 * layout all go through onRefresh, which resets to page 1. Scrolling to the end goes through
 * onLoadMoreRequested, which advances the page. loadData shares pageIndex with its callbacks: page
 * 1 replaces the adapter's data and later pages append to it. Tapping a row opens the shop screen
 * with that row's shop id.
 */
package com.garlelor.mall.ui.user;

import android.content.Intent;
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
import com.garlelor.mall.adapter.Collection1Adapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.Collection1Entity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.ShopActivity;

import java.util.ArrayList;
import java.util.List;

public class Collection1Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    /**
     * dataList is given to the adapter at construction; after that, the click handler reads rows
     * through the adapter's getData.
     */
    private Collection1Adapter adapter;
    private ArrayList<Collection1Entity.ListBean> dataList = new ArrayList<>();
    /**
     * One-based page number of the latest request; it is advanced before a load-more request and
     * rolled back if that request fails.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initViews(View view) {
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new Collection1Adapter(R.layout.item_collection1, dataList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, because page-1 loads hand the adapter the
                // server's list.
                Collection1Entity.ListBean.ModelBean model = Collection1Fragment.this.adapter.getData().get(position).getModel();

                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("shop_id", model.getShop_id());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.shoucang_empty);
        mLoadDataLayout.setEmptyText("您的收藏为空");
        // The initial load starts from page 1, on the same path as a pull-to-refresh.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadData();
    }

    private void loadData() {
        // 10: loading, 11: loaded, 12: empty, 13: error
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("favoriteable_type", "shop");
        params.put("page", pageIndex);
        // Must stay equal to the 20 tested in onData, because a page shorter than that is taken as
        // the last one.
        params.put("page_size", "20");
        HttpUtils.get(context, ApiEndpoints.UserApi.FAVORITE_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<Collection1Entity>>() {
                    @Override
                    public void onData(ResponseBean<Collection1Entity> data) {
                        List<Collection1Entity.ListBean> list = data.data.getList();
                        if (pageIndex == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }

                        // Example: a full page of 20 keeps load-more enabled; page 3 returning 7
                        // items marks the end of the list; page 1 returning no items or a null
                        // list switches to the empty view.
                        if (list != null && list.size() == 20) {
                            mLoadDataLayout.setStatus(11);
                            adapter.loadMoreComplete();
                        } else {
                            if (pageIndex == 1 && (list == null || list.size() == 0)) {
                                mLoadDataLayout.setStatus(12);
                            } else {
                                mLoadDataLayout.setStatus(11);
                                adapter.loadMoreEnd();
                            }
                        }

                        // Stops the pull spinner for every successful outcome, including load-more
                        // responses.
                        refreshview.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Collection1Entity>> response) {
                        super.onError(response);
                        // On page 1, status 13 shows the error view. Its reload goes through onReload and
                        // starts again from page 1.
                        if (pageIndex > 1) {
                            // Rolling back makes the next load-more ask for the same page again: a
                            // failed page 3 leaves pageIndex at 2, and the retry increments it
                            // back to 3.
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
    public void onReload(View view, int type) {
        onRefresh();
    }
}
