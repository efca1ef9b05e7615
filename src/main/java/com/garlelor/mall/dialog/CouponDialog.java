/*
 * Slides a list of coupons up from the bottom and passes the tapped coupon to an
 * OnCouponSelectListener, then closes. setCoupons must be called before show, because it fills the
 * coupons list that the adapter is built on during the first setUiBeforShow. Later shows only
 * refresh the existing adapter.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.CouponListAdapter;
import com.garlelor.mall.entity.GoodDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BottomBaseDialog<CouponDialog> {

    private RecyclerView recyclerView;
    private CouponListAdapter couponAdapter;
    private ArrayList<GoodDetailEntity.CouponBean> coupons = new ArrayList<>();
    private OnCouponSelectListener listener;
    private int couponType;

    public CouponDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_get_coupon, null);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        RecyclerViewUtils.initRecyclerView(recyclerView);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (couponAdapter == null) {
            // couponType reaches the adapter only here, when the adapter is created. Later
            // setCoupons calls change the list but not the type this adapter holds.
            couponAdapter = new CouponListAdapter(R.layout.item_couponlist1, coupons, couponType);
            recyclerView.setAdapter(couponAdapter);
            couponAdapter.setListener(new CouponListAdapter.CouponClickListener() {
                @Override
                public void onCouponClick(GoodDetailEntity.CouponBean t) {
                    // With no listener set, a tap does nothing and the dialog stays open.
                    if (listener != null) {
                        listener.onCouponSelected(t);
                        dismiss();
                    }
                }
            });
        } else {
            couponAdapter.notifyDataSetChanged();
        }
    }

    public void setCoupons(List<GoodDetailEntity.CouponBean> coupons, int couponType) {
        this.couponType = couponType;
        // The list is cleared and refilled in place so the reference held by the adapter stays
        // valid.
        this.coupons.clear();
        this.coupons.addAll(coupons);
    }

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(GoodDetailEntity.CouponBean bean);
    }
}
