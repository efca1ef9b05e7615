/*
 * Shows a goods item's tag names as labels in item_label views, with at most three tags visible.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodTagAdapter extends CommonAdapter<GoodEntity.ListBean.TagsBean> {
    public GoodTagAdapter(Context context, List<GoodEntity.ListBean.TagsBean> list) {
        super(context, R.layout.item_label, list);
    }
    @Override
    protected void convert(ViewHolder holder, GoodEntity.ListBean.TagsBean o, int position) {
        bindGoodTag(holder, o, position);
    }
    protected void bindGoodTag(ViewHolder holder,GoodEntity.ListBean.TagsBean item,int position){
        TextView textView = holder.getView(R.id.tv_item_label);
        textView.setText(item.getName());
    }
    @Override
    public int getItemCount() {
        // More than three tags are cut to three, so four tags give a count of 3, while fewer use
        // the base count. The list itself is never shortened.
        if(mDatas.size()>3){
            return 3;
        }else{
            return super.getItemCount();
        }
    }
}
