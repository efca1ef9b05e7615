/*
 * Binds a grid of picked LocalMedia entries for the order evaluation screen, turning the last row
 * into an add-image tile while EvaluateOrderActivity.selectedMedia holds fewer than six entries.
 * convert delegates to bindMediaItem, which reads the shared static selectedMedia list. That list
 * must be updated before the adapter is refreshed, or the add tile will reflect a stale count.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;
import com.garlelor.mall.R;
import com.garlelor.mall.ui.user.order.EvaluateOrderActivity;

import java.util.List;

public class EvaluateOrderAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public EvaluateOrderAdapter(@LayoutRes int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        bindMediaItem(helper, item);
    }

    protected void bindMediaItem(BaseViewHolder helper, LocalMedia item) {

        int position = helper.getLayoutPosition();
        helper.addOnClickListener(R.id.item_cancel_order_img);
        helper.addOnClickListener(R.id.item_cancel_order_sc);

        ImageView imageView = helper.getView(R.id.item_cancel_order_img);

        // The add tile needs both conditions. For example, with data of size 4 and 3 selected
        // entries, position 3 shows the add tile; once six are selected, every row, the last
        // included, shows its media.
        if (position == getData().size() - 1 && EvaluateOrderActivity.selectedMedia.size() < 6) {
            //最后一项显示为添加图片按钮
            helper.setGone(R.id.item_cancel_order_sc, false);
            helper.setGone(R.id.item_cancel_order_play, false);
            helper.setGone(R.id.item_cancel_order_item, true);
            helper.setText(R.id.item_cancel_order_text, "添加图片");
            helper.setImageResource(R.id.item_cancel_order_add, R.mipmap.cancel_order_add1);

            ImageLoader.loadImage(mContext, "", imageView);
        } else {
            helper.setGone(R.id.item_cancel_order_sc, true);

            // A mime type of 2 shows the item_cancel_order_play overlay and every other value
            // hides it, so a recycled row never keeps an overlay from its previous item.
            if (item.getMimeType() == 2) {
                helper.setGone(R.id.item_cancel_order_play, true);
            } else {
                helper.setGone(R.id.item_cancel_order_play, false);
            }
            helper.setGone(R.id.item_cancel_order_item, false);
            ImageLoader.loadImage(mContext, item.getPath(), imageView);
        }
    }
}
