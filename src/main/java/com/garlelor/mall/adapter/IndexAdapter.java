/*
 * Binds each home-page feature section: a banner image, a title and up to four goods cards, each
 * with image, name, sale price, cash-back text and shop name. bindIndexItem first resets the four
 * card slots, then hides the slots the goods list cannot fill, then fills slot i from goods entry
 * i in the loop. Click listeners are added for the four cards and the banner on every bind, so the
 * host's child click handler receives these ids whether or not a slot is filled.
 */
package com.garlelor.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.IndexDataEntity;
import com.garlelor.mall.widget.SquareImageView;

import java.util.List;

public class IndexAdapter extends BaseQuickAdapter<IndexDataEntity.FeatureListBean, BaseViewHolder> {

    public IndexAdapter(List<IndexDataEntity.FeatureListBean> data) {
        super(R.layout.item_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDataEntity.FeatureListBean item) {
        bindIndexItem(helper, item);
    }

    protected void bindIndexItem(BaseViewHolder helper, IndexDataEntity.FeatureListBean item) {

        ((GlideImageView) helper.getView(R.id.image_item_index)).loadImage(item.getImage());

        List<IndexDataEntity.FeatureListBean.GoodsBean> goods = item.getGoods();

        // Every slot is reset to INVISIBLE first because the holder is recycled: a slot left GONE
        // or VISIBLE by an earlier section would otherwise carry over. The loop below turns filled
        // slots back to VISIBLE.
        helper.setVisible(R.id.item_index_item1, false);
        helper.setVisible(R.id.item_index_item2, false);
        helper.setVisible(R.id.item_index_item3, false);
        helper.setVisible(R.id.item_index_item4, false);
        if (goods != null) {
            // With fewer than three goods, the lower two slots are removed from layout; for
            // example, two goods leave slots 3 and 4 GONE while the loop shows slots 1 and 2. With
            // exactly three goods, slot 4 stays INVISIBLE and keeps its space.
            if (goods.size() < 3) {
                helper.setGone(R.id.item_index_item3, false);
                helper.setGone(R.id.item_index_item4, false);
            }
            // An empty list removes all four slots, the same outcome as a null list below.
            if (goods.size() == 0) {
                helper.setGone(R.id.item_index_item1, false);
                helper.setGone(R.id.item_index_item2, false);
                helper.setGone(R.id.item_index_item3, false);
                helper.setGone(R.id.item_index_item4, false);
            }
        } else {
            helper.setGone(R.id.item_index_item1, false);
            helper.setGone(R.id.item_index_item2, false);
            helper.setGone(R.id.item_index_item3, false);
            helper.setGone(R.id.item_index_item4, false);
        }
        helper.setText(R.id.item_index_title, item.getName());
        helper.addOnClickListener(R.id.item_index_item1);
        helper.addOnClickListener(R.id.item_index_item2);
        helper.addOnClickListener(R.id.item_index_item3);
        helper.addOnClickListener(R.id.item_index_item4);
        helper.addOnClickListener(R.id.image_item_index);
        // Returns only after the listeners are added, so a null list still has its click ids
        // registered even though no card is filled.
        if (goods == null) {
            return;
        }
        // Only indices 0 to 3 have a matching slot, so entries past the fourth are read but not
        // shown. Prices get the yuan sign and cash back gets the 返现 label; for example, a sale
        // price of 99 shows as ¥99.
        for (int i = 0; i < goods.size(); i++) {
            IndexDataEntity.FeatureListBean.GoodsBean goodsBean = goods.get(i);
            String image = goodsBean.getImage();
            String name = goodsBean.getName();
            goodsBean.getShot_desc();
            String saleprice = goodsBean.getSale_price();
            goodsBean.getMarket_price();
            String name1 = goodsBean.getShop_name();
            goodsBean.getTags();
            if (i == 0) {
                helper.setVisible(R.id.item_index_item1, true);
                SquareImageView imageView = helper.getView(R.id.item_index_img1);
                ImageLoader.loadImage(mContext, image, imageView);
                helper.setText(R.id.item_index_name1, name);
                helper.setText(R.id.item_index_s_money1, "¥" + saleprice);
                helper.setText(R.id.item_assemble_t1,"返现:"+goodsBean.getCash_back());
                helper.setText(R.id.item_index_shop_name1, name1);
            }
            if (i == 1) {
                helper.setVisible(R.id.item_index_item2, true);
                SquareImageView imageView = helper.getView(R.id.item_index_img2);
                ImageLoader.loadImage(mContext, image, imageView);
                helper.setText(R.id.item_index_name2, name);
                helper.setText(R.id.item_index_s_money2, "¥" + saleprice);
                helper.setText(R.id.item_assemble_t2,"返现:"+goodsBean.getCash_back());
                helper.setText(R.id.item_index_shop_name2, name1);
            }
            if (i == 2) {
                helper.setVisible(R.id.item_index_item3, true);
                SquareImageView imageView = helper.getView(R.id.item_index_img3);
                ImageLoader.loadImage(mContext, image, imageView);
                helper.setText(R.id.item_index_name3, name);
                helper.setText(R.id.item_index_s_money3, "¥" + saleprice);
                helper.setText(R.id.item_assemble_t3,"返现:"+goodsBean.getCash_back());
                helper.setText(R.id.item_index_shop_name3, name1);
            }
            if (i == 3) {
                helper.setVisible(R.id.item_index_item4, true);
                SquareImageView imageView = helper.getView(R.id.item_index_img4);
                ImageLoader.loadImage(mContext, image, imageView);
                helper.setText(R.id.item_index_name4, name);
                helper.setText(R.id.item_index_s_money4, "¥" + saleprice);
                helper.setText(R.id.item_assemble_t4,"返现:"+goodsBean.getCash_back());
                helper.setText(R.id.item_index_shop_name4, name1);
            }
        }
    }
}
