/*
 * Draws a pill-shaped track inside the padding and, on top of it, a red pill of the same height
 * whose width is the stored rate times the track width. setRate clamps the value and invalidates
 * the view, so the next onDraw repaints with it.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抢购剩余进度条：按setRate给出的比例（0到1）填充圆角横条
 */
public class ProgressView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float rate;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#FDD8D8"));
        progressPaint.setColor(Color.parseColor("#E53935"));
    }

    /**
     * @param rate 剩余比例，例如0.35填充35%；超出0到1的值按边界处理
     */
    public void setRate(float rate) {
        // For example, 1.4 becomes 1 and -0.2 becomes 0.
        this.rate = Math.max(0f, Math.min(1f, rate));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A radius of half the height fully rounds both ends.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // At zero only the track is drawn. For a 200 px track and a rate of 0.35, the fill ends 70
        // px past the left padding.
        if (rate > 0) {
            rect.right = getPaddingLeft() + width * rate;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
