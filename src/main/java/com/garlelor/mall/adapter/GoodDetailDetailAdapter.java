/*
 * Lays out the description blocks of a goods detail page. Each block may hold an image, text or
 * both, and either part is hidden when it is absent. Images are stretched to the full screen
 * width, and their height is scaled to keep the source aspect ratio from the bean.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodDetailEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodDetailDetailAdapter extends CommonAdapter {
    public GoodDetailDetailAdapter(Context context, List list) {
        super(context, R.layout.item_good_detail_detail, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (GoodDetailEntity.AppDescBean) item, position);
    }

    protected void bindItem(ViewHolder holder, GoodDetailEntity.AppDescBean item, int position) {

        GlideImageView v = holder.getView(R.id.iv_good_detail_detail);
        TextView v2 = holder.getView(R.id.tv_good_detail_detail);


        // The image is shown only when the image object exists and has a non-empty URL. Otherwise
        // the view is collapsed.
        if (item.getImage() != null && !TextUtils.isEmpty(item.getImage().getUrl())) {
            v.setVisibility(View.VISIBLE);
            // The multiplication runs before the integer division, which keeps precision. A
            // 1080-pixel screen and a 750×1500 image give 1080*1500/750 = 2160 pixels of height.
            v.getLayoutParams().height =
                    ScreenUtils.getScreenWidth(mContext) * Integer.valueOf(item.getImage().getHeight()) / Integer.valueOf(item.getImage().getWidth());
            v.loadImage(item.getImage().getUrl());
        } else {
            v.setVisibility(View.GONE);
        }


        // The text view is collapsed when there is no text, so image-only blocks stack without
        // gaps.
        if (TextUtils.isEmpty(item.getText())) {
            v2.setVisibility(View.GONE);
        } else {
            v2.setVisibility(View.VISIBLE);
            v2.setText(item.getText());
        }


    }
}
