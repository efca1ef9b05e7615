/*
 * Binds goods to cards with a rounded image, the name and a ¥-prefixed sale price, each card sized
 * to a third of the screen width.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.widget.SquareImageView;

import java.util.List;

public class ShopGood1Adapter extends BaseQuickAdapter<GoodEntity.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GoodEntity.ListBean item) {
        bindGood(helper, item);
    }

    public ShopGood1Adapter(@Nullable List<GoodEntity.ListBean> data) {
        super(R.layout.item_index_baoq, data);

    }


    protected void bindGood(BaseViewHolder helper, final GoodEntity.ListBean bean) {
        SquareImageView imageView = helper.getView(R.id.img1);
        // Makes three cards fill one screen width: on a 1080 px screen each item is 360 px wide.
        // The width is written straight into the row's layout params during binding.
        int width = ScreenUtils.getScreenWidth(mContext) / 3;
        helper.getConvertView().getLayoutParams().width = width;

        String goods_thumb = bean.getImage();
        String goods_name = bean.getName();
        String shop_price = bean.getSale_price();


        // The corner value 5 is passed to the image loader together with the thumbnail URL.
        ImageLoader.loadRoundImage(mContext, goods_thumb, imageView, 5);
        helper.setText(R.id.t1, goods_name);
        helper.setText(R.id.t2, "¥" + shop_price);
    }
}
