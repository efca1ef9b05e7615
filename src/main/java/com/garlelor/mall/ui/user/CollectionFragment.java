/*
 * Lists the user's favorited goods in pages of 20 from the favorites endpoint, with type goods.
 * Setup, pull-to-refresh and the status layout's reload all call onRefresh, which goes back to
 * page 1. Reaching the end of the list calls onLoadMoreRequested, which moves one page forward.
 * Both then call loadData, whose callbacks read the shared pageIndex to choose between replacing
 * and appending rows. Tapping a row opens the goods detail screen for that row's goods id.
 */
package com.garlelor.mall.ui.user;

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
import com.garlelor.mall.adapter.CollectionAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.CollectionEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    /**
     * The adapter is built on dataList; later reads go through the adapter's getData.
     */
    private CollectionAdapter adapter;
    private ArrayList<CollectionEntity.ListBean> dataList = new ArrayList<>();
    /**
     * Page number, starting at 1, of the request in flight or last finished; load-more raises it
     * first and a failure lowers it again.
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
        adapter = new CollectionAdapter(R.layout.item_shop_good, dataList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the adapter's own list, because the first page replaces the adapter's data
                // with the server's list.
                CollectionEntity.ListBean.ModelBean model = CollectionFragment.this.adapter.getData().get(position).getModel();
                GoodDetailActivity.start(context, model.getGoods_id());
            }
        });
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.shoucang_empty);
        mLoadDataLayout.setEmptyText("您的收藏为空");
        // Runs the first load straight away, through the same reset-to-page-1 path as a
        // pull-to-refresh.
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
        params.put("favoriteable_type", "goods");
        params.put("page", pageIndex);
        // The 20 here and the size test in onData must match, because any shorter page ends
        // load-more.
        params.put("page_size", "20");
        HttpUtils.get(context, ApiEndpoints.UserApi.FAVORITE_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<CollectionEntity>>() {
                    @Override
                    public void onData(ResponseBean<CollectionEntity> data) {
                        List<CollectionEntity.ListBean> list = data.data.getList();
                        if (pageIndex == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }

                        // Example: 20 items means more may follow; page 2 with 13 items calls
                        // loadMoreEnd; page 1 with no items or a null list shows the empty view
                        // instead of rows.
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

                        // The swipe spinner is cleared after every successful response, whether it
                        // came from a refresh or a load-more.
                        refreshview.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<ResponseBean<CollectionEntity>> response) {
                        super.onError(response);
                        // On page 1, error status 13 offers reload, which restarts at page 1 via onReload.
                        if (pageIndex > 1) {
                            // Undoes the increment from onLoadMoreRequested: a failed page 4
                            // leaves pageIndex at 3, so the adapter's retry asks for page 4 again.
                            pageIndex--;
                            mLoadDataLayout.setStatus(11);
                            adapter.loadMoreFail();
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
