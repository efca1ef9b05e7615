/*
 * Binds recommended goods to a caller-chosen layout, showing the name, the description and a
 * plainly loaded image. The supplied layout must define the three item_shop_recommend view ids.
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

public class ShopRecommend1Adapter extends BaseQuickAdapter<GoodEntity.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GoodEntity.ListBean item) {
        bindRecommend(helper,item);
    }

    public ShopRecommend1Adapter(@LayoutRes int layoutResId, @Nullable List<GoodEntity.ListBean> data) {
        super(layoutResId, data);

    }

    protected void bindRecommend(BaseViewHolder helper, final GoodEntity.ListBean bean) {


        helper.setText(R.id.item_shop_recommend_t1,bean.getName());
        helper.setText(R.id.item_shop_recommend_t2,bean.getDescription());


        // The image URL goes to ImageLoader.loadImage with no corner value, unlike the rounded
        // card adapter.
        String url= bean.getImage();
        ImageView imageView = helper.getView(R.id.item_shop_recommend_img);
        ImageLoader.loadImage(mContext,url,imageView);

    }
}
