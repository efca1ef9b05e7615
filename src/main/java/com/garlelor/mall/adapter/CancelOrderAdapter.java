/*
 * Shows a list of image URLs as slots. Every slot except the last shows its image with a delete
 * control, and the last slot is an add-image button unless it is the third slot and holds a real
 * image. Clicks on the image and on the delete control go to the host as child clicks.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.garlelor.mall.R;

import java.util.List;

public class CancelOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CancelOrderAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindOrderImage(helper, item);
    }

    protected void bindOrderImage(BaseViewHolder helper, String item) {

        final int position = helper.getLayoutPosition();
        helper.addOnClickListener(R.id.item_cancel_order_sc);
        helper.addOnClickListener(R.id.item_cancel_order_img);

        ImageView img = (ImageView) helper.getView(R.id.item_cancel_order_img);
        // Example: for [u1, ""], slot 0 shows u1 and slot 1 becomes the add button. For [u1, u2,
        // u3], the last index is 2 and not empty, so the slot shows u3 and no add button appears,
        // which caps the grid at three images.
        if (position == getData().size() - 1) {
            if (position == 2 && !item.equals("")) {
                helper.setGone(R.id.item_cancel_order_item, false);
                ImageLoader.displayImage(mContext, item, img);
                helper.setGone(R.id.item_cancel_order_sc, true);
            } else {
                helper.setGone(R.id.item_cancel_order_item, true);
                helper.setText(R.id.item_cancel_order_text, "添加图片");
                helper.setImageResource(R.id.item_cancel_order_add, R.mipmap.cancel_order_add1);
                // Loading an empty URL replaces any image a recycled view still shows.
                ImageLoader.displayImage(mContext, "", img);
                helper.setGone(R.id.item_cancel_order_sc, false);
            }
        } else {
            helper.setGone(R.id.item_cancel_order_item, false);
            ImageLoader.displayImage(mContext, item, img);
            helper.setGone(R.id.item_cancel_order_sc, true);
        }


    }

}
