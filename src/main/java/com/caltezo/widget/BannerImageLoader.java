/*
 * Banner page loader that hands each path to Glide, showing one light gray drawable both while
 * loading and on failure.
 */
package com.caltezo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：用 Glide 把图片地址加载到每一页，加载中和失败时显示浅灰色占位
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ColorDrawable placeholder = new ColorDrawable(0xFFEEEEEE);
        // path goes to Glide's load(Object) unchanged, so any model type Glide accepts works here.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
