/*
 * Binds one claimable coupon per row of a coupon-center list, showing its rule, description, issue
 * period, value and claim state. The claim area is registered as a child click, so taps on it
 * reach the adapter's item-child click listener in the host instead of being handled here.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.CouponAllEntity;

import java.util.List;

public class CouponCenterAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        final CouponAllEntity.ListBean bean = (CouponAllEntity.ListBean) item;
        bindCoupon(holder,bean);
    }

    public CouponCenterAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindCoupon(BaseViewHolder holder, CouponAllEntity.ListBean bean){
        TextView mDiscount = (TextView) holder.getView(R.id.item_couponlist_discount);//优惠金额
        TextView mRule = (TextView) holder.getView(R.id.item_couponlist_rule);//规则
        TextView mDesc = (TextView) holder.getView(R.id.item_couponlist_desc);//描述
        TextView mTime = (TextView) holder.getView(R.id.item_coupon_time);//时间
        final TextView mBtn = (TextView) holder.getView(R.id.item_couponlist_btn);
        final View mUse = (View) holder.getView(R.id.item_couponlist_use);
        holder.addOnClickListener(R.id.item_couponlist_use);
        mRule.setText(bean.getRule());
        mDesc.setText(bean.getDesc());
        mTime.setText(bean.getSend_start_time() + "-" + bean.getSend_end_time());
        // coupon_type "1" shows a fixed amount; any other value shows the rate times ten as a 折
        // figure, so rate "0.5" gives 5.0折.
        if (bean.getCoupon_type().equals("1")) {
            mDiscount.setText("￥" + bean.getDiscount());
            holder.setText(R.id.item_couponlist_type, "满减券");

        } else {
            mDiscount.setText(Float.valueOf(bean.getRate())*10 + "折");
            holder.setText(R.id.item_couponlist_type, "折扣券");
        }
        // status 0 is the unclaimed state with a themed claim button and dark text; every other
        // status shows grey 已领取 with a grey background.
        if(bean.getStatus()==0){
            mBtn.setText("立即领取");
            mBtn.setTextColor(0xff333333);
            mUse.setBackgroundResource(R.drawable.shape_bg_theme);
        }else{
            mBtn.setText("已领取");
            mBtn.setTextColor(0xff999999);
            mUse.setBackgroundResource(R.drawable.shape_bg_gray);
        }
    }
}
