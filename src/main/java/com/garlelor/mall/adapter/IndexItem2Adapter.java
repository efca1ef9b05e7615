/*
 * Binds a goods row from GoodEntity.ListBean: title, short description, sale price, the market
 * price in a DeleteTextView, a Glide-loaded image, and a row of tag labels built at bind time. The
 * tag row is hidden first and is only shown and cleared when the item has tags; then one inflated
 * label per tag is appended. Unlike IndexItemAdapter, prices are set without a currency sign and
 * no buy button is bound.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.widget.DeleteTextView;

import java.util.List;

public class IndexItem2Adapter extends BaseQuickAdapter<GoodEntity.ListBean, BaseViewHolder> {
    public IndexItem2Adapter(@LayoutRes int layoutResId, @Nullable List<GoodEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEntity.ListBean item) {
        bindShopGoodItem(helper, item);
    }

    protected void bindShopGoodItem(BaseViewHolder helper, GoodEntity.ListBean item) {

        helper.setText(R.id.tv_shop_good_title, item.getName());
        helper.setText(R.id.tv_shop_good_desc, item.getShot_desc());
        helper.setText(R.id.tv_shop_good_new_money, item.getSale_price());
        DeleteTextView deleteTextView = helper.getView(R.id.tv_shop_good_old_money);
        GlideImageView imageView = helper.getView(R.id.iv_shop_good);
        imageView.loadImage(item.getImage());
        deleteTextView.setDeleteText(item.getMarket_price());
        LinearLayout tagLayout = helper.getView(R.id.item_collection_sale_tag);
        tagLayout.setVisibility(View.GONE);
        List<GoodEntity.ListBean.TagsBean> tags = item.getTags();
        // getTags must not return null. With an empty list the row stays GONE and its old children
        // are left in place but unseen. With tags, the old labels are removed before the new ones
        // are added.
        if (tags.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            //移除旧标签，防止出现重叠的TextView
            tagLayout.removeAllViews();
        }
        for (int i = 0; i < tags.size(); i++) {
            String tagname = tags.get(i).getName();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_label, null);
            TextView teTextView = view.findViewById(R.id.tv_item_label);
            // Only labels after the first get a 5dp left margin, converted to pixels for the
            // screen density. With three tags, the second and third are spaced and the first sits
            // flush.
            if (i != 0) {
                //i!=0为表现设置marginLeft
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtils.dp2px(mContext, 5.0f);
                teTextView.setLayoutParams(layoutParams);
            }
            teTextView.setText(tagname);
            tagLayout.addView(teTextView);
        }
    }
}
