/*
 * Shows a paged, pull-to-refresh list of sale goods for one time slot. DiscountActivity sets
 * timeId and status through the setters before the fragment's views are built. initViews builds
 * the adapter with status and starts the first load. loadDiscounts requests the list for time_id,
 * page_size and page. Refresh resets pageNum to 1, load-more increments it and reload keeps it. A
 * response replaces the list on page 1 and appends otherwise, and a page of exactly 20 items keeps
 * load-more open. Tapping an item opens GoodDetailActivity with that item's goods_id.
 */
package com.garlelor.mall.ui.index;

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
import com.garlelor.mall.adapter.DiscountAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.DiscountEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshview) SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout) LoadDataLayout mLoadDataLayout;

    /**
     * Created in initViews over datas; later pages go into it through setNewData and addData.
     */
    private DiscountAdapter adapter;


    /**
     * Sent as the time_id query parameter on every request.
     */
    private int timeId;
    /**
     * Read only when the adapter is constructed, so changing it afterwards does not reach an
     * existing adapter.
     */
    private int status;
    private ArrayList<DiscountEntity.ListBean> datas = new ArrayList<>();
    /**
     * Page numbers start at 1; page 1 decides between replacing and appending the list.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discount;
    }

    @Override
    protected void initViews(View view) {
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Captures status at this moment, so setStatus must run before the views are initialised.
        adapter = new DiscountAdapter(R.layout.item_discount, datas, status);
        adapter.setOnLoadMoreListener(DiscountFragment.this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data rather than datas, because setNewData may
                // swap in a different list.
                DiscountEntity.ListBean item = (DiscountEntity.ListBean) DiscountFragment.this.adapter.getData().get(position);
                GoodDetailActivity.start(context, item.getGoods_id());
            }
        });


        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.ic_goods_empty);
        mLoadDataLayout.setEmptyText("暂时还没有商品哦");
        loadDiscounts();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadDiscounts();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request is sent.
        pageNum = pageNum + 1;
        loadDiscounts();
    }


    /**
     * Reloads the current page, keeping pageNum unchanged.
     */
    @Override
    public void onReload(View v, int status) {
        loadDiscounts();
    }

    private void loadDiscounts() {
        // Status 10 is set before each request; the response handlers then set 11, 12 or 13.
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("time_id", this.timeId);
        params.put("page_size", pageSize);
        params.put("page", pageNum);
        HttpUtils.get(context, ApiEndpoints.SECKILL_URL,
                context.hashCode(), params, new ResponseCallback<ResponseBean<DiscountEntity>>() {
                    @Override public void onData(ResponseBean<DiscountEntity> data) {
                        // The list may be null; both branches below allow for that.
                        List<DiscountEntity.ListBean> list = data.data.getList();
                        if (pageNum == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Exactly 20 items gives status 11 and loadMoreComplete. An empty or null
                        // first page gives status 12. Anything else, such as 7 items on page 3,
                        // gives status 11 and loadMoreEnd.
                        if (list != null && list.size() == 20) {
                            mLoadDataLayout.setStatus(11);
                            adapter.loadMoreComplete();
                        } else if (pageNum == 1 && (list == null || list.size() == 0)) {
                            mLoadDataLayout.setStatus(12);
                        } else {
                            mLoadDataLayout.setStatus(11);
                            adapter.loadMoreEnd();
                        }
                        // Every successful response stops the refresh spinner.
                        refreshview.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<ResponseBean<DiscountEntity>> response) {
                        // On failure it marks the load-more as failed, sets status 13 and stops
                        // the spinner.
                        super.onError(response);
                        adapter.loadMoreFail();
                        mLoadDataLayout.setStatus(13);
                        refreshview.setRefreshing(false);
                    }
                });
    }

    /**
     * Called by DiscountActivity's pager adapter right after it creates the fragment.
     */
    public void setTimeId(int timeId) {
        this.timeId = timeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
