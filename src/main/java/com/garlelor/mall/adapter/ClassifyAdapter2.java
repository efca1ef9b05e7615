/*
 * Binds child category entries into the fixed item_classify layout, with each row showing the
 * child's image and name. The layout is set in the constructor, not passed in. convert delegates
 * to bindChild, which loads the image through GlideImageView.loadImage and sets the name text.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ClassifyEntity;

import java.util.List;

public class ClassifyAdapter2 extends BaseQuickAdapter<ClassifyEntity.ListBean.ChildlistBean, BaseViewHolder> {

    private int columns;

    public ClassifyAdapter2(@Nullable List<ClassifyEntity.ListBean.ChildlistBean> data) {
        super(R.layout.item_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyEntity.ListBean.ChildlistBean item) {
        bindChild(helper, item);
    }

    protected void bindChild(BaseViewHolder helper, ClassifyEntity.ListBean.ChildlistBean item) {
        GlideImageView iv = (GlideImageView) helper.getView(R.id.image_item_classify);
        TextView tv = (TextView) helper.getView(R.id.tv_item_classify);
        iv.loadImage(item.getImage());
        tv.setText(item.getName());
    }
}
