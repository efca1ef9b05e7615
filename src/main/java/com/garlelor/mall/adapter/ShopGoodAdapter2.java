/*
 * Binds GoodEntity.ListBean items to item_shop_good_2 rows: image, name, price, unit, short
 * description, a nested tag list and a cart button. convert casts each item and hands it to
 * bindShopGood. bindShopGood runs again every time a row is recycled, so it resets every view from
 * the current bean.
 */
package com.garlelor.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.util.ShopCartManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodAdapter2 extends CommonAdapter {

    public ShopGoodAdapter2(Context context, List dataList) {
        super(context, R.layout.item_shop_good_2, dataList);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindShopGood(holder, (GoodEntity.ListBean) item, position);
    }

    protected void bindShopGood(final ViewHolder holder, final GoodEntity.ListBean bean, int position) {

        GlideImageView ivShopGood = (GlideImageView) holder.getView(R.id.iv_shop_good);
        TextView titleView = (TextView) holder.getView(R.id.tv_shop_good_title);
        TextView tvNewMoney = (TextView) holder.getView(R.id.tv_shop_good_new_money);
        TextView tvUnit = (TextView) holder.getView(R.id.tv_shop_good_unit);
        TextView tvShotDesc = (TextView) holder.getView(R.id.tv_shop_good_desc);
        // The unit is shown after a slash, e.g. a unit of "kg" is shown as "/kg".
        tvUnit.setText("/" + bean.getUnit());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);

        ImageView ivShopCar = (ImageView) holder.getView(R.id.iv_shop_good_car);

        ivShopGood.loadImage(bean.getImage());
        titleView.setText(bean.getName());
        tvNewMoney.setText("¥ " + bean.getSale_price());
        bean.getLeft_stock();

        // A new tag list and GoodTagAdapter are built and attached on every bind, before the tags
        // are filled in below.
        ArrayList<GoodEntity.ListBean.TagsBean> mstTags = new ArrayList<>();
        GoodTagAdapter goodTagAdapter = new GoodTagAdapter(mContext, mstTags);
        RecyclerViewUtils.initRecyclerView(recyclerView);
        recyclerView.setAdapter(goodTagAdapter);

        // When the bean has no tags, the nested list stays empty.
        if (bean.getTags() != null) {
            mstTags.clear();
            mstTags.addAll(bean.getTags());
            goodTagAdapter.notifyDataSetChanged();
        }

        tvShotDesc.setText(bean.getShot_desc());

        ivShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity, so this adapter has to be built with an Activity
                // context. Each click adds one unit of this good and passes no callback.
                ShopCartManager.getInstance().addToCart((Activity) mContext, bean.getGoods_id(), 1,
                        (ShopCartManager.AddCartCallback) null);

            }
        });

    }

}
