/*
 * Shows the coupons of one status in a list, with pull-to-refresh and a layout that switches
 * between loading, content, empty and failed states. The status is set through setStatus before
 * the view is built and is kept across recreation through the saved-instance bundle. It picks both
 * the row layout and the query parameter. initViews wires the adapter, the click, refresh and
 * reload listeners, and then starts the first load. A swipe and a reload both go through
 * loadCoupons, which refills the shared coupons list and updates the layout state.
 */
package com.garlelor.mall.ui.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.CouponAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.MyCouponEntity;
import com.garlelor.mall.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener {
    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    private CouponAdapter adapter;
    /**
     * The list handed to the adapter and indexed by the click handler. Each load refills it in
     * place rather than replacing it.
     */
    private ArrayList<MyCouponEntity.ListBean> coupons = new ArrayList<>();

    /**
     * Sent to the server and used to choose the row layout. It starts at 0 and must be set through
     * setStatus before initViews runs to affect the first load.
     */
    private int status;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework recreates a fragment without calling setStatus, so the value stored in
        // onSaveInstanceState is read back here. The current value is the fallback when the key is
        // absent.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("coupon_status", status);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("coupon_status", status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initViews(View view) {
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Status 0 uses item_coupon, while 1 and any other value use item_coupon1. Every branch
        // also passes the status on to the adapter.
        if (status == 0){
            adapter = new CouponAdapter(context, R.layout.item_coupon,
                    coupons,status);
        }else if (status == 1){
            adapter = new CouponAdapter(context, R.layout.item_coupon1,
                    coupons,status);
        }else {
            adapter = new CouponAdapter(context, R.layout.item_coupon1,
                    coupons,status);
        }

        recyclerView.setAdapter(adapter);
        // A coupon opens its detail, which reads it from the "data" extra.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(context, CouponInfoActivity.class).putExtra("data", coupons.get(position)));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Swipe refresh and the load layout's reload both go through this fragment's own
        // callbacks.
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.youhuiquan_empty);
        mLoadDataLayout.setEmptyText("您的优惠券为空");

        // The first load sets the layout to loading straight away, before any response arrives.
        loadCoupons();
    }

    @Override
    public void onReload(View view, int i) {
        // A reload from the load layout behaves exactly like a swipe refresh.
        onRefresh();
    }

    private void loadCoupons() {
        // 10: loading
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("status",status);
        HttpUtils.get(context, ApiEndpoints.UserApi.USER_COUPON_URL, context.hashCode(), params, new
                ResponseCallback<ResponseBean<MyCouponEntity>>() {
            @Override
            public void onData(ResponseBean<MyCouponEntity> couponEntity) {
                List<MyCouponEntity.ListBean> list = couponEntity.data.getList();
                // Clearing before adding makes each response replace the rows. A null list leaves
                // coupons empty, and the check below then shows the empty state.
                coupons.clear();
                if (list != null) {
                    coupons.addAll(list);
                }
                adapter.notifyDataSetChanged();
                if (list != null && list.size() != 0) {
                    // 11: content shown
                    mLoadDataLayout.setStatus(11);
                } else {
                    // 12: empty
                    mLoadDataLayout.setStatus(12);
                }
                // Stops the swipe spinner whether or not the load started from a swipe.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<MyCouponEntity>> response) {
                super.onError(response);
                // 13: load failed
                mLoadDataLayout.setStatus(13);
                // coupons is not cleared on failure. Only the layout status and the spinner
                // change.
                refreshview.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadCoupons();
    }

    /**
     * Stores the value only and does not reload. A later call changes the query on the next
     * refresh, but the row layout chosen in initViews stays the same.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
