/*
 * Shows group-buy goods in a two-column grid with pull-to-refresh and paged load-more; tapping an
 * item opens its goods detail. initViews wires the grid and the listeners and loads page 1.
 * Refresh resets page to 1, and load-more advances page before requesting. A failed request moves
 * page back, so the next load-more asks for the same page again. Each response replaces the data
 * on page 1 or appends to it, and the response size decides whether more pages are requested.
 */
package com.garlelor.mall.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.garlelor.mall.adapter.AssembleAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.AssembleEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合购
 */
public class IndexItem3Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    private AssembleAdapter adapter;

    /**
     * Initial adapter data; after setNewData the adapter may hold another list, so clicks read
     * adapter.getData().
     */
    private ArrayList<AssembleEntity.ListBean> items = new ArrayList<>();
    private int page = 1;

    @Override
    protected void initViews(View view) {
        //下拉刷新颜色
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        //设置网格布局
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //创建适配器
        adapter = new AssembleAdapter(R.layout.item_assemble, items);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssembleEntity.ListBean bean = IndexItem3Fragment.this.adapter.getData().get(position);
                GoodDetailActivity.start(context, bean.getGoods_id());
            }
        });
        recyclerView.setAdapter(adapter);
        //下拉监听
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.ic_goods_empty);
        mLoadDataLayout.setEmptyText("暂时还没有商品哦");
        loadGoods();
    }

    @Override
    public int getLayoutId() {
        // Shares the fragment_index_item2 layout, so that layout must contain the recyclerView,
        // refreshview and load_data_layout ids bound for this class.
        return R.layout.fragment_index_item2;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onError undoes this if the request fails.
        page++;
        loadGoods();
    }

    @Override
    public void onReload(View v, int status) {
        loadGoods();
    }

    //组合购商品
    private void loadGoods() {
        //加载中
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", page);
        // Sends no category filter, only the page and the page size.
        HttpUtils.get(context, ApiEndpoints.GROUPON_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AssembleEntity>>() {
            @Override
            public void onData(ResponseBean<AssembleEntity> bean) {
                // list may be null; the checks below treat null like an empty page.
                List<AssembleEntity.ListBean> list = bean.data.getList();

                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                //分页信息：11 显示内容，12 空数据
                if (list != null && list.size() == 20) {
                    // A full page of 20 items keeps load-more enabled; an empty page 1 shows the
                    // empty view; otherwise, e.g. 5 items on page 2, load-more ends.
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
            public void onError(Response<ResponseBean<AssembleEntity>> response) {
                super.onError(response);
                adapter.loadMoreFail();
                // Rolls back the increment from onLoadMoreRequested: a failed page 3 leaves page
                // at 2, so the next load-more asks for page 3 again; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                // Shows the content state rather than the failure state, so items already loaded
                // stay visible.
                mLoadDataLayout.setStatus(11);
                refreshview.setRefreshing(false);
            }
        });

    }
}
