/*
 * Shows the tag names of a browse record as plain labels, one item_label view per tag, and caps
 * the visible count at three so a long tag list never crowds the row.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.entity.BrowseEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BrowseTagAdapter extends CommonAdapter<BrowseEntity.ListBean.BrowsetableBean.TagsBean> {

    public BrowseTagAdapter(Context context, List<BrowseEntity.ListBean.BrowsetableBean.TagsBean> list) {
        super(context, R.layout.item_label, list);
    }

    @Override
    protected void convert(ViewHolder holder, BrowseEntity.ListBean.BrowsetableBean.TagsBean o, int position) {
        bindBrowseTag(holder,o,position);
    }
    protected void bindBrowseTag(ViewHolder holder,BrowseEntity.ListBean.BrowsetableBean.TagsBean item,int position){
        TextView textView = holder.getView(R.id.tv_item_label);
        textView.setText(item.getName());
    }
    @Override
    public int getItemCount() {
        // Only the first three tags are shown: with five tags the count is 3, and with two it is
        // the base count of 2. Entries beyond three stay in mDatas and are simply not displayed.
        if (mDatas.size() > 3) {
            return 3;
        } else {
            return super.getItemCount();
        }
    }
}
