/*
 * Lists the coupons handed in by the caller and returns the one the user taps as the activity
 * result. start puts the list into the intent as a parcelable extra and launches with request code
 * 101. initFromBundle first builds the adapter over the coupons field, then copies the extra into
 * that same list. Tapping a coupon whose is_useable flag is 1 sets result code 102 with its id,
 * description and user coupon id and closes the screen; any other coupon shows a toast and the
 * screen stays open.
 */
package com.garlelor.mall.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.CouponListAdapter2;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.MyCouponEntity;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;

public class ConfirmOrderCouponActivity extends BaseActivity  {
    private static final String COUPON_EXTRA = "COUPON";
    @BindView(R.id.recycler_view)
    RecyclerView mRv;
    /**
     * The adapter shares this list by reference, so loadCoupons refills it in place instead of
     * replacing it.
     */
    private ArrayList<MyCouponEntity.ListBean> coupons;
    private CouponListAdapter2 adapter;

    public ConfirmOrderCouponActivity() {
        this.coupons = new ArrayList<>();
    }

    public static void start(Context context, ArrayList<MyCouponEntity.ListBean> couponEntities) {
        Intent intent = new Intent(context, ConfirmOrderCouponActivity.class);
        intent.putParcelableArrayListExtra(COUPON_EXTRA, couponEntities);
        IntentUtils.startActivityForResult(context, intent, 101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order_coupon;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("选择优惠券");
        // Must run before loadCoupons, which calls notifyDataSetChanged on the adapter created
        // here; in the reverse order, adapter would still be null.
        initTitleBar();
        loadCoupons();
    }

    private void loadCoupons() {
        ArrayList<MyCouponEntity.ListBean> oldCoupons = getIntent().getParcelableArrayListExtra(COUPON_EXTRA);
        // When the extra is missing, the list stays empty and no coupons are shown.
        if (oldCoupons != null) {
            coupons.clear();
            coupons.addAll(oldCoupons);
            adapter.notifyDataSetChanged();
        }

    }

    private void initTitleBar() {
        RecyclerViewUtils.initRecyclerView(mRv);
        adapter = new CouponListAdapter2(R.layout.item_couponlist1, coupons);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the outer adapter field, not the callback parameter of
                // the same name; position indexes into the coupons list.
                if (((MyCouponEntity.ListBean) ConfirmOrderCouponActivity.this.adapter.getData().get(position)).getIs_useable() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("couponId", ((MyCouponEntity.ListBean) ConfirmOrderCouponActivity.this.adapter.getData().get(position)).getCoupon_id());
                    intent.putExtra("name", ((MyCouponEntity.ListBean) ConfirmOrderCouponActivity.this.adapter.getData().get(position)).getDesc());
                    intent.putExtra("usercouponid", ((MyCouponEntity.ListBean) ConfirmOrderCouponActivity.this.adapter.getData().get(position)).getUser_coupon_id());
                    // The caller receives result code 102 with extras couponId, name and
                    // usercouponid, where name holds the coupon's description.
                    ConfirmOrderCouponActivity.this.setResult(102, intent);
                    ConfirmOrderCouponActivity.this.closeActivity(ConfirmOrderCouponActivity.this.context);
                } else {
                    ToastUtils.showToastText("该优惠券不可用");
                }
            }
        });
    }
}
