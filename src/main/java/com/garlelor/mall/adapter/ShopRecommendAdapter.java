/*
 * Binds goods to a caller-chosen layout as the name, a "¥ "-prefixed sale price and an image. It
 * uses the fragment_goods_info1_item1 view ids, so the supplied layout must define them.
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

public class ShopRecommendAdapter extends BaseQuickAdapter<GoodEntity.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GoodEntity.ListBean item) {
        bindRecommend(helper,item);
    }

    public ShopRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<GoodEntity.ListBean> data) {
        super(layoutResId, data);

    }

    protected void bindRecommend(BaseViewHolder helper, final GoodEntity.ListBean bean) {


        helper.setText(R.id.fragment_goods_info1_item1_t1,bean.getName());
        // This row shows the sale price, with a space after the currency sign, where the other
        // recommend adapter shows the description.
        helper.setText(R.id.fragment_goods_info1_item1_t2,"¥ "+bean.getSale_price());


        String url= bean.getImage();
        ImageView imageView = helper.getView(R.id.fragment_goods_info1_item1_img);
        ImageLoader.loadImage(mContext,url,imageView);

    }
}
