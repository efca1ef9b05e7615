/*
 * Binds GoodDetailEntity coupons into rows whose look and clickability depend on the type passed
 * to the constructor. With type 0 the side icon is shown, and the status decides both the colours
 * and whether tapping the icon reaches the listener. With any other type the icon is hidden and
 * the whole row is the tap target; is_useable then overrides the status colours and decides
 * whether the row tap reaches the listener. All taps go out through CouponClickListener, which is
 * set with setListener.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodDetailEntity;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter {

    /**
     * Fixed in the constructor; 0 selects the icon-tap layout and any other value selects the
     * row-tap layout.
     */
    private int type;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        final GoodDetailEntity.CouponBean bean = (GoodDetailEntity.CouponBean) item;
        bindCouponList(holder, bean);
    }

    public CouponListAdapter(@LayoutRes int layoutResId, @Nullable List<GoodDetailEntity.CouponBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    protected void bindCouponList(BaseViewHolder holder, final GoodDetailEntity.CouponBean bean) {
        ImageView mBgImg = holder.getView(R.id.bg_img);
        TextView tv_item_coupon_desc = holder.getView(R.id.tv_item_coupon_desc);
        TextView tv_item_coupon_money = holder.getView(R.id.tv_item_coupon_money);
        TextView tv_item_coupon_time = holder.getView(R.id.tv_item_coupon_time);
        TextView tv_item_coupon_title = holder.getView(R.id.tv_item_coupon_title);
        TextView tv_item_coupon_detail = holder.getView(R.id.tv_item_coupon_detail);
        View item_couponlist_item = holder.getView(R.id.item_couponlist_item);
        final ImageView iv_item_coupon = holder.getView(R.id.iv_item_coupon);

        // The later type check repeats this choice and, for a non-zero type, replaces this row
        // listener, so that check decides the final state.
        if(type == 0){
            iv_item_coupon.setVisibility(View.VISIBLE);
            item_couponlist_item.setOnClickListener(null);
        }else {
            iv_item_coupon.setVisibility(View.GONE);
            item_couponlist_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)listener.onCouponClick(bean);
                }
            });
        }

        String shop_name = bean.getShop_name();
        // A null or empty shop_name falls back to the rule text; otherwise the coupon is labelled
        // as limited to that shop.
        if(shop_name==null||shop_name.equals("")){
            tv_item_coupon_detail.setText(bean.getRule());
        }else{
            tv_item_coupon_detail.setText("仅限"+shop_name + "店铺使用");
        }
        tv_item_coupon_desc.setText(bean.getDesc());

        // A null use_start_time falls back to the issue period, and further down a null title
        // falls back to the name.
        if(bean.getUse_start_time()==null){
            tv_item_coupon_time.setText(bean.getSend_start_time()+"-"+bean.getSend_end_time());
        }else{
            tv_item_coupon_time.setText(bean.getUse_start_time()+"-"+bean.getUse_end_time());
        }

        if(bean.getTitle()==null){
            tv_item_coupon_title.setText(bean.getName());
        }else{
            tv_item_coupon_title.setText(bean.getTitle());
        }

        // coupon_type 1 shows a fixed amount; other types show the rate times ten, so rate "0.5"
        // gives 5.0折.
        if(bean.getCoupon_type()==1){
            tv_item_coupon_money.setText("￥"+bean.getDiscount());
        }else{
            tv_item_coupon_money.setText(Float.valueOf(bean.getRate()) * 10 +"折");
        }

        // status 0 gets the active background and dark text, and the icon reports taps. Otherwise
        // the grey look is used and the icon gets an empty listener, which replaces an active one
        // left from an earlier bind of this view.
        if (bean.getStatus() == 0) {
            mBgImg.setImageResource(R.mipmap.coupon_bg);
            iv_item_coupon.setImageResource(R.mipmap.ic_coupon_rightnow);
            tv_item_coupon_money.setTextColor(0xff333333);
            tv_item_coupon_desc.setTextColor(0xff666666);
            tv_item_coupon_time.setTextColor(0xff666666);
            tv_item_coupon_title.setTextColor(0xff333333);
            iv_item_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)listener.onCouponClick(bean);
                }
            });
        } else{
//            已领取
            mBgImg.setImageResource(R.mipmap.coupon_bg_gray);
            iv_item_coupon.setImageResource(R.mipmap.ic_coupon_had);
            tv_item_coupon_money.setTextColor(0xffffffff);
            tv_item_coupon_desc.setTextColor(0xffeeeeee);
            tv_item_coupon_time.setTextColor(0xffeeeeee);
            tv_item_coupon_title.setTextColor(0xffffffff);
            iv_item_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // This runs after the status styling, so for a non-zero type is_useable decides the final
        // background, colours and row tap, whatever the status set.
        if(type == 0){
            iv_item_coupon.setVisibility(View.VISIBLE);
            item_couponlist_item.setOnClickListener(null);
        }else{
            iv_item_coupon.setVisibility(View.GONE);
            // is_useable 1 restores the active look and lets a row tap reach the listener; any
            // other value greys the row and installs an empty listener in place of an earlier
            // active one.
            if (bean.getIs_useable() == 1) {

                mBgImg.setImageResource(R.mipmap.coupon_bg);
                iv_item_coupon.setImageResource(R.mipmap.ic_coupon_rightnow);
                tv_item_coupon_money.setTextColor(0xff333333);
                tv_item_coupon_desc.setTextColor(0xff666666);
                tv_item_coupon_time.setTextColor(0xff666666);
                tv_item_coupon_title.setTextColor(0xff333333);
                item_couponlist_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null)listener.onCouponClick(bean);
                    }
                });

            } else {
//                不可使用
                mBgImg.setImageResource(R.mipmap.coupon_bg_gray);
                iv_item_coupon.setImageResource(R.mipmap.ic_coupon_had);
                tv_item_coupon_money.setTextColor(0xffffffff);
                tv_item_coupon_desc.setTextColor(0xffeeeeee);
                tv_item_coupon_time.setTextColor(0xffeeeeee);
                tv_item_coupon_title.setTextColor(0xffffffff);
                item_couponlist_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        }

    }

    /**
     * Stays null until setListener is called; every click handler checks for null, so taps before
     * then do nothing.
     */
    private CouponClickListener listener;
    public void setListener(CouponClickListener listener){
        this.listener =  listener;
    }
    public interface  CouponClickListener {
        void onCouponClick(GoodDetailEntity.CouponBean bean);
    }
}
