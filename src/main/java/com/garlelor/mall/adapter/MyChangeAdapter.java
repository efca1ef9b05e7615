/*
 * Binds a points-exchange coupon row from MyChangeEntity.ListBean and its nested coupon:
 * description, a start-end validity text, a discount text chosen by coupon type, the coupon name
 * and the points price. A child click listener is added on item_couponlist_lq so the host screen
 * handles that button.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.MyChangeEntity;

import java.util.List;

public class MyChangeAdapter extends BaseQuickAdapter<MyChangeEntity.ListBean, BaseViewHolder> {
    public MyChangeAdapter(@LayoutRes int layoutResId, @Nullable List<MyChangeEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChangeEntity.ListBean item) {
        bindCouponItem(helper, item);
    }

    protected void bindCouponItem(BaseViewHolder helper, MyChangeEntity.ListBean item) {
        MyChangeEntity.ListBean.CouponBean coupon = item.getCoupon();
        TextView tv_desc = helper.getView(R.id.item_couponlist_desc);
        TextView tv_rule = helper.getView(R.id.item_couponlist_rule);
        TextView tv_discount = helper.getView(R.id.item_couponlist_discount);
        TextView tv_title = helper.getView(R.id.item_couponlist_title);
        TextView tv_time = helper.getView(R.id.item_couponlist_time);
        helper.addOnClickListener(R.id.item_couponlist_lq);
        String desc = coupon.getDesc();
        coupon.getCoupon_id();
        int coupon_type = coupon.getCoupon_type();
        String send_end_time = coupon.getSend_end_time();
        String send_start_time = coupon.getSend_start_time();

        tv_desc.setText(desc);
        tv_rule.setText(send_start_time + "-" + send_end_time);
        // Type 1 shows a fixed amount with ¥. Any other type reads rate as a float and shows it
        // times ten with 折, so a rate of "0.85" gives 8.5折. For those types, rate must be a
        // numeric string, since Float.parseFloat throws on null or non-numeric text.
        if (coupon_type == 1) {
            tv_discount.setText("¥" + coupon.getDiscount());
        } else {
            float v = Float.parseFloat(coupon.getRate());
            tv_discount.setText((10 * v) + "折");
        }
        tv_title.setText(coupon.getName());
        tv_time.setText("需" + item.getPoint() + "积分兑换");
    }
}
