/*
 * Binds logistics trace entries by cutting two fixed-position pieces out of each accept time and
 * showing them beside the station text. The row at layout position 1 is marked as selected.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.WuliuEntity;

import java.util.List;

public class WulLiuAdapter extends BaseQuickAdapter<WuliuEntity.TracesBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, WuliuEntity.TracesBean item) {
        bindTrace(helper, item);
    }

    public WulLiuAdapter(@LayoutRes int layoutResId, @Nullable List<WuliuEntity.TracesBean> data) {
        super(layoutResId, data);

    }

    protected void bindTrace(BaseViewHolder helper, final WuliuEntity.TracesBean bean) {
        int layoutPosition = helper.getLayoutPosition();
        View view = helper.getView(R.id.item_wuliu_item);
        // Both time texts are cleared first, so a null, empty or too-short time leaves them blank
        // instead of showing a recycled row's values.
        helper.setText(R.id.item_wuliu_time1, "");
        helper.setText(R.id.item_wuliu_time2, "");
        try {
            String acceptTime = bean.getAcceptTime();
            if (acceptTime != null && !acceptTime.equals("")) {
                // Characters 5 to 9 become the first text, with dashes turned into slashes, and
                // characters 11 to 15 become the second. A string too short for these makes
                // substring throw, and the empty catch absorbs it.
                String date = acceptTime.substring(5, 10);
                String time = acceptTime.substring(11, 16);
                date = date.replace("-", "/");
                helper.setText(R.id.item_wuliu_time1, date);
                helper.setText(R.id.item_wuliu_time2, time);
            }

        } catch (Exception e) {

        }
        helper.setText(R.id.item_wuliu_t1, bean.getAcceptStation());


        // Uses the holder's layout position rather than an index into the data list. Only the row
        // at position 1 gets the selected state; every other row is reset so recycled views do not
        // keep it.
        if (layoutPosition == 1) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }

    }
}
