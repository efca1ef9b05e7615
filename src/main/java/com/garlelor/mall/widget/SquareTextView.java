/*
 * Measures the text view as usual, then uses the larger of the two measured sides as the edge of a
 * square.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 正方形的TextView（倒计时的时分秒、支付密码的格子）：边长取测量出的宽高中较大的一个
 */
public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // For example, a measurement of 40 by 60 becomes an EXACTLY spec of 60 for both sides, so
        // the square is never smaller than the text needs.
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        // Measured again so the text is laid out in the square.
        super.onMeasure(spec, spec);
    }
}
