/*
 * Loads images into ImageViews with Glide through one private method that every public entry point
 * reaches, either directly or through an alias. Each entry point only chooses the RequestOptions
 * (crop with rounded corners, disk caching or circle crop), and the shared method adds the grey
 * placeholder.
 */
package com.caltezo.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide)。加载中和失败时显示浅灰底；地址为空时清掉 ImageView 上原来的图片，只显示灰底。
 */
public class ImageLoader {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    /**
     * 按原图加载
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions());
    }

    /**
     * 居中裁剪并切圆角，radius 单位 dp；radius 不大于 0 时不切圆角
     */
    public static void loadImage(Context context, String url, ImageView imageView, int radius) {
        // Corners are rounded after center-cropping, so they fall on the visible bounds; radius 8
        // on a screen with density 2.0 becomes 16 px.
        RequestOptions options = radius > 0
                ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(dp2px(context, radius)))
                : new RequestOptions().centerCrop();
        load(context, url, imageView, options);
    }

    /**
     * This and the next few short methods are aliases that forward the same arguments to other
     * entry points.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        loadImage(context, url, imageView, radius);
    }

    public static void display(Context context, String url, ImageView imageView, int radius) {
        loadImage(context, url, imageView, radius);
    }

    public static void display(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * 原图和转换后的图都放进磁盘缓存，再次显示时不必重新下载
     */
    public static void loadImageCached(Context context, String url, ImageView imageView) {
        // Only the disk cache strategy is set here and no crop is applied, so the image scales as
        // the ImageView's scaleType says.
        load(context, url, imageView, RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
    }

    /**
     * 圆形裁剪 (头像)
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform());
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        Drawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        // An empty or null url skips the request; clearing first cancels any pending load for this
        // view, so an earlier request cannot later overwrite the placeholder.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        // The same grey drawable is shown while loading and on failure.
        Glide.with(context)
                .load(url)
                .apply(options.placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    private static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
