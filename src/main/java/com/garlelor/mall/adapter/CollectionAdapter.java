/*
 * Renders saved items as the same product card used for browsing history, but takes every field
 * from each item's model record, not a browsetable one. Each bind hides the unit and description,
 * gives the tag strip a new list and a new BrowseTagAdapter, and fills in the title, image and
 * both prices. It also binds the cart icon to add one unit of the model's goods through
 * ShopCartManager.
 */
package com.garlelor.mall.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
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
import com.garlelor.mall.entity.BrowseEntity;
import com.garlelor.mall.entity.CollectionEntity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.widget.DeleteTextView;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionEntity.ListBean, BaseViewHolder> {

    public CollectionAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionEntity.ListBean item) {
        bindCollection(helper, item);
    }

    protected void bindCollection(BaseViewHolder helper, CollectionEntity.ListBean item) {
        final CollectionEntity.ListBean.ModelBean model = item.getModel();
        helper.setText(R.id.tv_shop_good_title, model.getName());
        GlideImageView iv = (GlideImageView) helper.getView(R.id.iv_shop_good);
        TextView tv_title = (TextView) helper.getView(R.id.tv_shop_good_title);
        TextView tv_new_money = (TextView) helper.getView(R.id.tv_shop_good_new_money);
        DeleteTextView tv_old_money = (DeleteTextView) helper.getView(R.id.tv_shop_good_old_money);

        TextView tv_unit = (TextView) helper.getView(R.id.tv_shop_good_unit);
        tv_unit.setVisibility(View.GONE);
        TextView tv_goods_lable = (TextView) helper.getView(R.id.tv_goods_lable);
        RecyclerView tagsList = (RecyclerView) helper.getView(R.id.recyclerView);
        final ImageView iv_shop_good_car = (ImageView) helper.getView(R.id.iv_shop_good_car);
        TextView desc = (TextView) helper.getView(R.id.tv_shop_good_desc);
        desc.setVisibility(View.GONE);
        model.getLeft_stock();
        // The list holds BrowseEntity's tag type, so the model's tags must be that type or a
        // subtype for addAll to compile. Building the list per bind keeps a recycled row from
        // showing another item's tags.
        ArrayList<BrowseEntity.ListBean.BrowsetableBean.TagsBean> tagList = new ArrayList<>();
        final BrowseTagAdapter browseTagAdapter = new BrowseTagAdapter(mContext, tagList);
        RecyclerViewUtils.initRecyclerView(tagsList);
        tagsList.setAdapter(browseTagAdapter);
        // Null tags leave the new list empty, so the strip shows no tags.
        if (model.getTags() != null) {
            tagList.clear();
            tagList.addAll(model.getTags());
            browseTagAdapter.notifyDataSetChanged();
        }

        // Text is still filled in for the hidden unit and description views.
        tv_unit.setText("/" + model.getUnit());
        iv.loadImage(model.getImage());
        tv_title.setText(model.getName());
        tv_new_money.setText("¥ " + model.getSale_price());
        tv_old_money.setDeleteText("¥ " + model.getMarket_price());
        desc.setText(model.getShot_desc());

        // model is final so the anonymous listener can capture it, and each rebind replaces the
        // listener. The cast needs the adapter to be built with an Activity context, and the added
        // quantity is always 1.
        iv_shop_good_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopCartManager.getInstance().addToCart(((Activity) mContext), model.getGoods_id(), 1, null);
            }
        });

    }

}
