/*
 * Binds a points ledger row from MyIntegralEntity.ListBean, showing its type, create time and a
 * signed point amount. An inc_or_dec of 1 marks an increase, shown with a plus sign in blue; any
 * other value is shown as a decrease with a minus sign in green, so 20 points read +20 or -20.
 * Text and color are both set in each branch, so a recycled row does not keep the other sign's
 * color.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.MyIntegralEntity;

import java.util.List;

public class MyIntegralAdapter extends BaseQuickAdapter<MyIntegralEntity.ListBean, BaseViewHolder> {
    public MyIntegralAdapter(@LayoutRes int layoutResId, @Nullable List<MyIntegralEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntegralEntity.ListBean item) {
        bindIntegralItem(helper, item);
    }

    protected void bindIntegralItem(BaseViewHolder helper, MyIntegralEntity.ListBean item) {
        helper.setText(R.id.item_my_integral_t1, item.getType());
        helper.setText(R.id.item_my_integral_t2, item.getCreate_time());
        int inc_or_dec = item.getInc_or_dec();
        if (inc_or_dec == 1) {
            helper.setText(R.id.item_my_integral_t3, "+" + item.getPoints());
            helper.setTextColor(R.id.item_my_integral_t3, mContext.getResources().getColor(R.color.text_color_blue));
        } else {
            helper.setTextColor(R.id.item_my_integral_t3, mContext.getResources().getColor(R.color.text_color_green));
            helper.setText(R.id.item_my_integral_t3, "-" + item.getPoints());
        }
    }
}
