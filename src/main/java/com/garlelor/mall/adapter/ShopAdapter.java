/*
 * Shows one goods card: convert casts each item to GoodEntity.ListBean, and renderShopItem writes
 * the name and the sale price with a "¥" prefix, then loads the image path into the card's image
 * view.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter {

    //item布局样式
    public ShopAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list element must be a GoodEntity.ListBean, or this cast throws
        // ClassCastException.
        GoodEntity.ListBean bean = (GoodEntity.ListBean) item;
        renderShopItem(helper, bean);
    }

    protected void renderShopItem(BaseViewHolder helper, GoodEntity.ListBean bean) {
        helper.setText(R.id.item_assemble_t1, bean.getName());
        helper.setText(R.id.item_assemble_t2, "¥" + bean.getSale_price());
        String path = bean.getImage();
        ImageView imageView = helper.getView(R.id.item_assemble_img);
        ImageLoader.loadImage(mContext, path, imageView);
    }


}
