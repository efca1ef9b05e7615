/*
 * Binds prize-record rows, writing each entry's award text and creation time into the two text
 * views of the layout given by the caller.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ZjRecordEntity;

import java.util.List;

public class ZjRecordAdapter extends BaseQuickAdapter {

    public ZjRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ZjRecordEntity.ListBean) item);
    }

    protected void bindItem(BaseViewHolder helper, ZjRecordEntity.ListBean item) {
        helper.setText(R.id.feed_back_t1,item.getPrize_awards());
        helper.setText(R.id.feed_back_t2,item.getCreate_time());
    }
}
