/*
 * Shows coupon rows whose layout is chosen by the caller. One status value, fixed in the
 * constructor, applies to every row and picks the stamp image or hides the use button. Each coupon
 * is shown as an amount-off or a discount-rate coupon according to its type.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.entity.MyCouponEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CouponAdapter extends CommonAdapter {

    /**
     * List-wide state: 1 shows the used stamp, 2 the expired stamp, and 0 hides the use button.
     */
    private int status;

    public CouponAdapter(Context context, int layoutId, List<MyCouponEntity.ListBean> list, int status) {
        super(context, layoutId, list);
        this.status = status;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (MyCouponEntity.ListBean) item, position);
    }

    protected void bindItem(ViewHolder holder, MyCouponEntity.ListBean item, int position) {
        TextView discount = holder.getView(R.id.item_couponlist_discount);
        TextView rule = holder.getView(R.id.item_couponlist_rule);
        TextView desc = holder.getView(R.id.item_couponlist_desc);
        TextView time = holder.getView(R.id.item_coupon_time);

        rule.setText(item.getRule());
        desc.setText(item.getDesc());
        // Shows the validity window as start and end joined by a hyphen, exactly as the bean
        // returns them.
        time.setText(item.getUse_start_time() + "-" + item.getUse_end_time());
        if (item.getCoupon_type() == 1) {//满减券
            discount.setText("￥" + item.getDiscount());
            holder.setText(R.id.item_couponlist_type, "满减券");
        } else {//折扣券
            // The rate is multiplied by ten to read as the Chinese tenths discount. A rate of 0.85
            // becomes 8.5 and is shown as "8.5折".
            discount.setText(Float.valueOf(item.getRate()) * 10 + "折");
            holder.setText(R.id.item_couponlist_type, "折扣券");
        }
        if (status == 1) {
            holder.setImageResource(R.id.iv_item_coupon, R.mipmap.yishiyong);
        }
        if (status == 2) {
            holder.setImageResource(R.id.iv_item_coupon, R.mipmap.yiguoqi);
        }
        if (status == 0) {
            holder.setVisible(R.id.item_couponlist_use, false);
        }
    }
}
