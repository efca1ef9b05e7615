/*
 * Binds goods rows with an image, name, shop name, cashback, current and old price, a short
 * description and a horizontal tag list. Each bind builds a fresh tag adapter for the nested
 * RecyclerView. The cart icon asks ShopCartManager to add the good with quantity 1.
 */
package com.garlelor.mall.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.widget.DeleteTextView;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodAdapter extends BaseQuickAdapter<GoodEntity.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GoodEntity.ListBean item) {
        bindGood(helper, item);
    }

    public ShopGoodAdapter(@Nullable List<GoodEntity.ListBean> data) {
        super(R.layout.item_shop_good, data);
    }

    protected void bindGood(BaseViewHolder helper, final GoodEntity.ListBean bean) {
        GlideImageView goodImage = helper.getView(R.id.iv_shop_good);
        TextView goodName = helper.getView(R.id.tv_shop_good_title);
        TextView shopName = helper.getView(R.id.item_index_shop_name2);
        TextView price = helper.getView(R.id.tv_shop_good_new_money);
        DeleteTextView oldPrice = helper.getView(R.id.tv_shop_good_old_money);
        TextView cashBack = helper.getView(R.id.tv_shop_good_unit);
        TextView tv_goods_lable = helper.getView(R.id.tv_goods_lable);
        RecyclerView item_label = helper.getView(R.id.recyclerView);
        ImageView cartImag = helper.getView(R.id.iv_shop_good_car);
        TextView goodDescription = helper.getView(R.id.tv_shop_good_desc);
        int left_stock = bean.getLeft_stock();
        shopName.setText(bean.getShop_name());

        // A new list and adapter are created on every bind, so a recycled row never shows tags
        // from the item it held before. With null tags the list stays empty.
        List<GoodEntity.ListBean.TagsBean> beans = new ArrayList<>();
        GoodTagAdapter goodTagAdapter = new GoodTagAdapter(mContext, beans);
        RecyclerViewUtils.initRecyclerView(item_label);
        item_label.setAdapter(goodTagAdapter);
        /*设置商品标签内容*/
        if (bean.getTags() != null) {
            beans.clear();
            beans.addAll(bean.getTags());
            goodTagAdapter.notifyDataSetChanged();
        }

        // Labels are prefixed to the raw string values with no number formatting; prices here use
        // "¥ " with a space.
        cashBack.setText("返现:" + bean.getCash_back());
        goodImage.loadImage(bean.getImage());
        goodName.setText(bean.getName());
        price.setText("¥ " + bean.getSale_price());
        oldPrice.setDeleteText("¥ " + bean.getMarket_price());
        goodDescription.setText(bean.getShot_desc());
        cartImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the adapter's context to Activity, so this adapter must be built with an
                // Activity context. The quantity is always 1 and no callback is passed.
                ShopCartManager.getInstance().addToCart((Activity) mContext, bean.getGoods_id(), 1, null);
            }
        });
    }
}
