/*
 * Shows a list of cancel-order reasons with a radio-style icon. Only the row whose layout position
 * equals selectedPosition gets the checked icon.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.OrderInfoEntity;

import java.util.List;

public class YfAdapter extends BaseQuickAdapter {
    /**
     * Public and written directly by callers, and defaults to 0. Changing it redraws nothing on
     * its own, so the caller must notify the adapter afterwards.
     */
    public int selectedPosition;

    public YfAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderInfoEntity.CancelOrderReasonOptionBean) item);
    }

    protected void bindItem(BaseViewHolder helper, OrderInfoEntity.CancelOrderReasonOptionBean item) {
        // The layout position is used, which counts any header rows the quick adapter adds.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setImageResource(R.id.item_yf_dialog_img, R.mipmap.xuanz_p);
        } else {
            helper.setImageResource(R.id.item_yf_dialog_img, R.mipmap.xuanz_n);
        }
        helper.setText(R.id.item_yf_dialog_name, item.getContent());
    }
}
