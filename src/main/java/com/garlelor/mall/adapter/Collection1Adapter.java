/*
 * Shows saved entries by reading each item's nested model record and putting its name, description
 * and image into the row. convert delegates to bindCollection1, which reads the model once and
 * uses it for all three views. The image loads through the shared ImageLoader with the adapter's
 * context.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.Collection1Entity;

import java.util.List;

public class Collection1Adapter extends BaseQuickAdapter<Collection1Entity.ListBean, BaseViewHolder> {

    public Collection1Adapter(@LayoutRes int layoutResId, @Nullable List<Collection1Entity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collection1Entity.ListBean item) {
        bindCollection1(helper, item);
    }

    protected void bindCollection1(BaseViewHolder helper, Collection1Entity.ListBean item) {

        // getModel must not return null, since every field below is read from it.
        Collection1Entity.ListBean.ModelBean modelBean = item.getModel();
        String picUrl = modelBean.getImage();
        helper.setText(R.id.item_collection_name, modelBean.getName());
        helper.setText(R.id.item_collection_des, modelBean.getDescription());
        ImageView imageView = (ImageView) helper.getView(R.id.item_collection_img);
        ImageLoader.displayImage(mContext, picUrl, imageView);

    }

}
