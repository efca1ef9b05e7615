/*
 * Binds a goods row like IndexItem2Adapter, but prefixes both prices with the full-width ￥ sign,
 * loads the image through ImageLoader and sets a buy button from the stock count. The tag row is
 * rebuilt on each bind from the item's tags. The button text and background are both set in each
 * branch, so a recycled row never keeps the other stock state's look.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.widget.DeleteTextView;

import java.util.List;

public class IndexItemAdapter extends BaseQuickAdapter<GoodEntity.ListBean, BaseViewHolder> {
    public IndexItemAdapter(@LayoutRes int layoutResId, @Nullable List<GoodEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEntity.ListBean item) {
        bindShopGoodItemDetail(helper, item);
    }

    protected void bindShopGoodItemDetail(BaseViewHolder helper, GoodEntity.ListBean item) {
        helper.setText(R.id.tv_shop_good_title,item.getName()).setText(R.id.tv_shop_good_new_money,"￥"+item.getSale_price());
        DeleteTextView deleteTextView = helper.getView(R.id.tv_shop_good_old_money);
        TextView textView = helper.getView(R.id.tv_shop_good_desc);
        deleteTextView.setDeleteText("￥"+item.getMarket_price());
        ImageView imageView = helper.getView(R.id.iv_shop_good);
        ImageLoader.loadImage(mContext,item.getImage(),imageView);
        textView.setText(item.getShot_desc());

        LinearLayout tagLayout = helper.getView(R.id.item_collection_sale_tag);
        tagLayout.setVisibility(View.GONE);
        List<GoodEntity.ListBean.TagsBean> tags = item.getTags();
        // getTags must be non-null. An empty list keeps the row hidden, while a non-empty list
        // clears the previous item's labels before the new ones are added.
        if(tags.size()>0){
            tagLayout.setVisibility(View.VISIBLE);
            //移除旧标签，防止出现重叠的TextView
            tagLayout.removeAllViews();
        }
        for (int i=0;i<tags.size();i++){
            String tagname = tags.get(i).getName();
            View view=LayoutInflater.from(mContext).inflate(R.layout.item_label,null);
            TextView teTextView=view.findViewById(R.id.tv_item_label);
            // The first label keeps its inflated layout, and each later label gets a 5dp left
            // margin in pixels to separate it from the one before.
            if(i!=0){
                //i!=0为表现设置marginLeft
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin= DensityUtils.dp2px(mContext,5.0f);
                teTextView.setLayoutParams(layoutParams);
            }
            teTextView.setText(tagname);
            tagLayout.addView(teTextView);
        }

        // A left stock of exactly 0 shows 到货提醒 on a gray background; any other value, negatives
        // included, shows 去购买 on blue.
        if (item.getLeft_stock() == 0) {
            helper.setText(R.id.tv_shop_good_buy, "到货提醒");
            helper.setBackgroundRes(R.id.tv_shop_good_buy, R.drawable.shape_bg_gray_round);
        } else {
            helper.setText(R.id.tv_shop_good_buy, "去购买");
            helper.setBackgroundRes(R.id.tv_shop_good_buy, R.drawable.shape_bg_blue_round);
        }
    }
}
