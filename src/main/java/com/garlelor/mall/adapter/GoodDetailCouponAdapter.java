/*
 * Adapter for the coupon strip on a goods detail page, inflating item_good_detail_coupon for each
 * CouponBean.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodDetailEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodDetailCouponAdapter extends CommonAdapter {
    public GoodDetailCouponAdapter(Context context, List list) {
        super(context, R.layout.item_good_detail_coupon, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        // Every list element is expected to be a GoodDetailEntity.CouponBean.
        bindItem(holder, (GoodDetailEntity.CouponBean) item, position);
    }

    protected void bindItem(ViewHolder holder, GoodDetailEntity.CouponBean item, int position) {
        TextView tv = holder.getView(R.id.tv_item_good_detail_coupon);


    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
