/*
 * Shows one exchange record row: convert casts each item to RecordEntity.ListBean, and
 * renderRecordItem writes the create time, goods name and change text into three text views, in
 * that order.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.RecordEntity;

import java.util.List;

//兑换记录列表
public class RecordAdapter extends BaseQuickAdapter {

    //item布局样式
    public RecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold only RecordEntity.ListBean items, or this cast throws
        // ClassCastException.
        RecordEntity.ListBean bean = (RecordEntity.ListBean) item;
        renderRecordItem(helper, bean);
    }

    protected void renderRecordItem(BaseViewHolder helper, RecordEntity.ListBean bean) {

        String create_time = bean.getCreate_time();
        String goods_name = bean.getGoods_name();
        String changeText = bean.getChangeText();

        helper.setText(R.id.item_record_t1, create_time);
        helper.setText(R.id.item_record_t2, goods_name);
        helper.setText(R.id.item_record_t3, changeText);
    }
}
