/*
 * Binds the user's own coupons into rows with description, usable period, title, value and a type
 * label, and greys the background of coupons marked unusable. No click handling is set up here.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.MyCouponEntity;

import java.util.List;

public class CouponListAdapter2 extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        final MyCouponEntity.ListBean bean = (MyCouponEntity.ListBean) item;
        bindCouponItem(holder,bean);
    }

    public CouponListAdapter2 (@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindCouponItem(BaseViewHolder holder, MyCouponEntity.ListBean bean){
        TextView tv_item_coupon_desc = holder.getView(R.id.tv_item_coupon_desc);
        TextView tv_item_coupon_money = holder.getView(R.id.tv_item_coupon_money);
        TextView tv_item_coupon_time = holder.getView(R.id.tv_item_coupon_time);
        TextView tv_item_coupon_title = holder.getView(R.id.tv_item_coupon_title);
        ImageView mBgImg = (ImageView) holder.getView(R.id.bg_img);

        tv_item_coupon_desc.setText(bean.getDesc());
        tv_item_coupon_time.setText(bean.getUse_start_time()+" - "+bean.getUse_end_time());
        tv_item_coupon_title.setText(bean.getTitle());
        // coupon_type 1 is shown as a cash amount and labelled 现金券; any other value is shown as
        // the rate times ten, so "0.5" gives 5.0折.
        if(bean.getCoupon_type()==1) {
            tv_item_coupon_money.setText("￥"+bean.getDiscount()+"");
            holder.setText(R.id.item_couponlist_type,"现金券");
        }else{
            tv_item_coupon_money.setText(Float.valueOf(bean.getRate())*10+"折");
            holder.setText(R.id.item_couponlist_type,"折扣券");
        }
        // Only is_useable 0 gets the grey background; every other value gets the normal one.
        if(bean.getIs_useable()==0){
            mBgImg.setImageResource(R.mipmap.coupon_bg_gray);
        }else{
            mBgImg.setImageResource(R.mipmap.coupon_bg);
        }
    }

}
