/*
 * Binds each HelpEntity.ListBean into a row that shows only its question title in the feed_back_t1
 * text view, with no other fields or click targets set up.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.HelpEntity;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpEntity.ListBean, BaseViewHolder> {
    public HelpAdapter(@LayoutRes int layoutResId, @Nullable List<HelpEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpEntity.ListBean item) {
        bindHelpItem(helper, item);
    }

    protected void bindHelpItem(BaseViewHolder helper, HelpEntity.ListBean item) {
        helper.setText(R.id.feed_back_t1, item.getQuestion_title());

    }
}
