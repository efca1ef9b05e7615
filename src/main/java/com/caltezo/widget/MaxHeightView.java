/*
 * FrameLayout that caps its measured height at mMaxHeight. The cap is read once from
 * android:maxHeight or, when that is not set, is 60% of the screen height in pixels (2000 px gives
 * 1200).
 */
package com.caltezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 高度不超过最大高度的容器。最大高度取布局里的 android:maxHeight，未设置时为屏幕高度的 60%。
 */
public class MaxHeightView extends FrameLayout {

    private float mMaxHeight;

    public MaxHeightView(Context context) {
        this(context, null);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        mMaxHeight = a.getDimension(0, context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        a.recycle();
    }

    public float getmMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = (int) mMaxHeight;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // With max 1000, UNSPECIFIED or any spec above 1000 becomes AT_MOST 1000. An EXACTLY 800
        // or AT_MOST 900 spec is kept as is.
        if (mode == MeasureSpec.UNSPECIFIED || size > max) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
