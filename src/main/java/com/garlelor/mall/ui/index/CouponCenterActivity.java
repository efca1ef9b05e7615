/*
 * Lists every available coupon in a single column and lets the user claim one through an item's
 * child view. loadCoupons fetches the whole list in one request, with no paging, and refills the
 * list the adapter was built on. Pull-to-refresh and reload both call it. receiveCoupon posts the
 * chosen coupon id behind a loading indicator and calls loadCoupons again on success.
 */
package com.garlelor.mall.ui.index;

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
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.CouponCenterAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.CouponAllEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadDataLayout.OnReloadListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    private CouponCenterAdapter adapter;
    /**
     * The same list instance backs the adapter, so it is changed in place and the adapter is
     * notified.
     */
    private ArrayList<CouponAllEntity.ListBean> couponList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_center;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("\u9886\u5238\u4e2d\u5fc3");
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        //加载RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CouponCenterAdapter(R.layout.item_coupon, couponList);
        // Only child-view clicks are handled; tapping the item itself claims nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<CouponAllEntity.ListBean> data = (ArrayList<CouponAllEntity.ListBean>) adapter.getData();
                String couponId = data.get(position).getCoupon_id();
                // The id comes from the row at the clicked position in the adapter's current data.
                receiveCoupon(couponId);
            }
        });
        recyclerView.setAdapter(adapter);

        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);

        loadCoupons();
    }

    @Override
    public void onRefresh() {
        loadCoupons();
    }

    @Override
    public void onReload(View v, int p) {
        loadCoupons();
    }

    /**
     * 加载优惠券列表
     */
    private void loadCoupons() {
        // 加载中
        mLoadDataLayout.setStatus(10);

        // Sent empty: the endpoint returns all coupons at once.
        HttpParams params = new HttpParams();

        // 获取优惠券列表
        HttpUtils.get(context, ApiEndpoints.COUPON_ALL_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<CouponAllEntity>>() {
            @Override
            public void onData(ResponseBean<CouponAllEntity> data) {
                CouponAllEntity serverData = data.data;
                List<CouponAllEntity.ListBean> list = serverData.getList();
                // Cleared before refilling, so each load replaces the list; a null list leaves it
                // empty.
                couponList.clear();
                if (list != null) {
                    couponList.addAll(list);
                }
                adapter.notifyDataSetChanged();

                // Both a null list and an empty list show the no-data status.
                if(list == null || list.size() == 0){
                    // 无数据
                    mLoadDataLayout.setStatus(12);
                }else{
                    mLoadDataLayout.setStatus(11);
                }
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<CouponAllEntity>> response) {
                super.onError(response);
                // 加载失败
                mLoadDataLayout.setStatus(13);
                // Stops the pull-to-refresh spinner on failure as well as on success.
                refreshview.setRefreshing(false);
            }
        });
    }


    /**
     * 领取
     */
    private void receiveCoupon(String couponId) {
        // Shown before the post; both callbacks hide it again.
        showLoading();

        HttpParams params = new HttpParams();
        params.put("coupon_id", couponId);

        HttpUtils.post(context, ApiEndpoints.CouponApi.COUPON_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                hideLoading();
                ToastUtils.showToastText("\u9886\u53d6\u6210\u529f");
                // Re-fetches the whole list after a successful claim.
                loadCoupons();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                // Shows the server's message only when a parsed body is present; otherwise the
                // failure shows no toast.
                if (response != null && response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                hideLoading();
            }
        });
    }

}
