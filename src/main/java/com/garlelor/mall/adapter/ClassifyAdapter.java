/*
 * Binds classification entries into a RecyclerView grid cell, loading each entry's image into a
 * Glide-backed view and showing its name below it.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ClassifyEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ClassifyAdapter extends CommonAdapter {


    public ClassifyAdapter(Context context, List list) {
        super(context, R.layout.item_classify, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        // The list is untyped, so every element must be a ClassifyEntity.ListBean or this cast
        // throws.
        bindItem(holder,(ClassifyEntity.ListBean)item,position);
    }

    protected void bindItem(ViewHolder holder, ClassifyEntity.ListBean item, int position) {
        GlideImageView glideImageView = holder.getView(R.id.image_item_classify);
        TextView textView = holder.getView(R.id.tv_item_classify);
        glideImageView.loadImage(item.getImage());
        textView.setText(item.getName());
    }
}
