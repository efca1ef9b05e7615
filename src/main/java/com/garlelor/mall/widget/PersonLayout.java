/*
 * A horizontal row that each setData call rebuilds, with one round avatar ImageView per address.
 * Each avatar is 30 dp square with 5 dp on both sides. Loading and rounding the picture are left
 * to ImageLoader.loadCircleImage.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltezo.util.ImageLoader;

import java.util.List;

/**
 * 拼团参与者的头像行：每个头像地址显示一个圆形头像
 */
public class PersonLayout extends LinearLayout {

    private static final int AVATAR_SIZE_DP = 30;
    private static final int AVATAR_MARGIN_DP = 5;

    public PersonLayout(Context context) {
        this(context, null);
    }

    public PersonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the row with one avatar per address, in list order.
     */
    public void setData(List<String> avatars) {
        // Old avatars are removed first, so a null list leaves the row empty instead of keeping
        // the previous people.
        removeAllViews();
        if (avatars == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (AVATAR_SIZE_DP * density + 0.5f);
        // At density 3 an avatar is 90 px and each margin is 15 px. Neighbours sit 30 px apart
        // because their margins add up.
        int margin = (int) (AVATAR_MARGIN_DP * density + 0.5f);
        for (String avatar : avatars) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadCircleImage(getContext(), avatar, imageView);
            addView(imageView);
        }
    }
}
