/*
 * Binds express options to a caller-supplied layout, showing only each option's express name in
 * item_yf_dialog_name.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.YfEntity;

import java.util.List;

public class Yf1Adapter extends BaseQuickAdapter<YfEntity.ListBean, BaseViewHolder> {

    public int selectedIndex;

    @Override
    protected void convert(BaseViewHolder helper, YfEntity.ListBean item) {
        bindExpress(helper, item);
    }

    public Yf1Adapter(@LayoutRes int layoutResId, @Nullable List<YfEntity.ListBean> data) {
        super(layoutResId, data);

    }

    /**
     * Only the name text is set. Any other views in the supplied layout keep their inflated or
     * recycled state.
     */
    protected void bindExpress(BaseViewHolder helper, final YfEntity.ListBean bean) {

        helper.setText(R.id.item_yf_dialog_name, bean.getExpress_name());

    }
}
