/*
 * Shows a two-column grid of group-buy goods, fetched page by page, with pull-to-refresh,
 * load-more and reload, and opens a goods detail on tap. initFromBundle wires the adapter and
 * listeners and then calls loadGoods. onRefresh sets page to 1, onLoadMoreRequested raises it, and
 * onReload keeps it; all three funnel into loadGoods. The page field is read when a response
 * arrives to choose between replacing and appending the list, and to decide how far to roll back
 * on failure.
 */
package com.garlelor.mall.ui.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.garlelor.mall.adapter.AssembleAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.entity.AssembleEntity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AssembleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        LoadDataLayout.OnReloadListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    private AssembleAdapter adapter;
    /**
     * Backing list handed to the adapter; reads go through adapter.getData().
     */
    private ArrayList<AssembleEntity.ListBean> goodsList = new ArrayList<>();
    /**
     * 1-based page number, raised before a load-more request and lowered when that request fails.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assemble;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("\u56e2\u8d2d\u9884\u552e");
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        //加载RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AssembleAdapter(R.layout.item_assemble , goodsList);
        // The adapter calls onLoadMoreRequested as the grid nears its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's adapter field, since the callback parameter of the same name
                // hides it.
                AssembleEntity.ListBean bean = (AssembleEntity.ListBean) AssembleActivity.this.adapter.getData().get(position);
                GoodDetailActivity.start(context, bean.getGoods_id());

            }
        });
        recyclerView.setAdapter(adapter);

        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);

        loadGoods();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onData replace the list through setNewData.
        page = 1;
        loadGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that the request asks for the next page.
        page++;
        loadGoods();
    }
    @Override
    public void onReload(View v, int p) {
        // Repeats the current page unchanged.
        loadGoods();
    }

    /**
     * 加载商品
     */
    private void loadGoods() {
        // 加载中
        mLoadDataLayout.setStatus(10);

        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", page);

        // 获取商品列表
        HttpUtils.get(context, ApiEndpoints.ASSEMBLE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AssembleEntity>>() {
            @Override
            public void onData(ResponseBean<AssembleEntity> data) {
                List<AssembleEntity.ListBean> list = data.data.getList();

                // page is read when the reply arrives, not captured when the request is sent.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // 满一页时可能还有更多
                if (list != null && list.size() == 20) {
                    // Exactly 20 items keeps load-more enabled. Fewer on a later page ends it, and
                    // none on page 1 shows the no-data status.
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else {
                    if (page == 1 && (list == null || list.size() == 0)) {
                        // 无数据
                        mLoadDataLayout.setStatus(12);
                    } else {
                        mLoadDataLayout.setStatus(11);
                        adapter.loadMoreEnd();
                    }
                }
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<AssembleEntity>> response) {
                super.onError(response);
                // Lowered so the next load-more asks for the failed page again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // Marks load-more failed even when the failed request was page 1.
                adapter.loadMoreFail();
                mLoadDataLayout.setStatus(11);
                refreshview.setRefreshing(false);
            }
        });
    }

}
