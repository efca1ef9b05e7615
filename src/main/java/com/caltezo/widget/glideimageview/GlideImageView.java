/*
 * ImageView that loads a URL through Glide, either as is or cropped to a circle, and shows a light
 * gray placeholder while loading and on error.
 */
package com.caltezo.widget.glideimageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载网络图片的 ImageView。加载中和失败时显示浅灰色占位。
 */
public class GlideImageView extends AppCompatImageView {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载图片
     */
    public void loadImage(String url) {
        // A new drawable is made on each call, and the same one serves as both placeholder and
        // error image.
        ColorDrawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        // Glide.with(getContext()) ties the request to the view's context.
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(this);
    }

    /**
     * 加载头像，裁成圆形
     */
    public void loadAvatar(String url) {
        GradientDrawable placeholder = new GradientDrawable();
        // An oval placeholder matches the circular crop, so the shape does not change when the
        // image arrives.
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(PLACEHOLDER_COLOR);
        Glide.with(getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(this);
    }
}
