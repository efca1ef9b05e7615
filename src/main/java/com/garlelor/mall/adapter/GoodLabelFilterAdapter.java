/*
 * Lists label filter groups, each with a title and a two-column grid of chips bound through
 * GoodLabelChildAdapter. Every bind builds a fresh child list and child adapter for the nested
 * grid.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodLabelFilterEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desciption: 商品标签筛选
 */
public class GoodLabelFilterAdapter extends CommonAdapter<GoodLabelFilterEntity.ListBeanX> {

    public GoodLabelFilterAdapter(Context context, List<GoodLabelFilterEntity.ListBeanX> list) {
            super(context, R.layout.item_dialog_label_sel, list);
    }

    @Override
    protected void convert(ViewHolder holder, GoodLabelFilterEntity.ListBeanX item, int position) {
        bindLabelFilter(holder,item,position);
    }
    protected void bindLabelFilter(ViewHolder holder,GoodLabelFilterEntity.ListBeanX item,int position){
        RecyclerView rv_label = holder.getView(R.id.rv_item_dialog_lable_sel);
        RecyclerViewUtils.setGridLayoutManager(mContext, rv_label, 2);

        // The child adapter keeps this list, so it is filled in place below. Because addAll copies
        // references, chip toggles change the group's own label objects.
        List<GoodLabelFilterEntity.ListBeanX.ListBean> childEntities = new ArrayList<>();
        GoodLabelChildAdapter childAdapter = new GoodLabelChildAdapter(mContext,childEntities);
        rv_label.setAdapter(childAdapter);

        holder.setText(R.id.rv_item_dialog_lable_tag,item.getName());
        // A group whose list is null shows its title over an empty grid.
        if (item.getList()!=null){
            childEntities.clear();
            childEntities.addAll(item.getList());
            childAdapter.notifyDataSetChanged();
        }
    }
}
