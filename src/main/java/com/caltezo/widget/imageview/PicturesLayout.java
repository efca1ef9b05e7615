/*
 * Shows up to nine images as square cells in a three-column grid, each loaded by a GlideImageView
 * child. setImage stores the URL array and only creates children when there are too few, reusing
 * earlier ones and hiding extras with GONE. onMeasure and onLayout then size and place only the
 * first images.length children, so the array length and child order must stay in step. A tap
 * reports the current array and the tapped child's index to the listener.
 */
package com.caltezo.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.glideimageview.util.DensityUtils;

import java.util.List;

/**
 * 九宫格图片：每行 3 张正方形图片，点击回调图片地址数组和被点的下标
 */
public class PicturesLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    /**
     * 点击某张图片
     */
    public interface OnImageItemClickListener {
        void onImageItemClick(Context context, String[] images, int index);
    }

    private final int spacing;
    private String[] images = new String[0];
    private OnImageItemClickListener onImageItemClickListener;

    public PicturesLayout(Context context) {
        this(context, null);
    }

    public PicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtils.dp2px(context, 4);
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.onImageItemClickListener = listener;
    }

    public void setImage(List<String> urls) {
        // A null list counts as empty, and a list longer than nine is cut to its first nine
        // entries.
        int count = Math.min(urls == null ? 0 : urls.size(), MAX_COUNT);
        images = new String[count];
        for (int i = 0; i < count; i++) {
            images[i] = urls.get(i);
        }
        while (getChildCount() < count) {
            final GlideImageView child = new GlideImageView(getContext());
            child.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Read before addView, so it equals this child's final position. The handler reads the
            // images field when tapped, so it always passes the latest array.
            final int index = getChildCount();
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageItemClickListener != null) {
                        onImageItemClickListener.onImageItemClick(getContext(), images, index);
                    }
                }
            });
            addView(child);
        }
        // Children past count stay attached but GONE, so a later call with more URLs reuses them
        // instead of creating new views.
        for (int i = 0; i < getChildCount(); i++) {
            GlideImageView child = (GlideImageView) getChildAt(i);
            if (i < count) {
                child.setVisibility(VISIBLE);
                child.loadImage(images[i]);
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    private int cellSize(int width) {
        // Width minus horizontal padding and the two gaps, split three ways: 320px wide, no
        // padding and 11px spacing give (320 - 22) / 3 = 99.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped to 0 so a very narrow width never produces a negative size for the exact measure
        // spec.
        int cell = Math.max(0, cellSize(width));
        int count = images.length;
        // Ceiling division: 7 images give (7 + 2) / 3 = 3 rows, and 0 images give 0 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Gaps come only between rows: 3 rows of 99px with 11px spacing give 297 + 22 = 319.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = Math.max(0, cellSize(r - l));
        for (int i = 0; i < images.length; i++) {
            // Column is i % 3 and row is i / 3, so image 4 lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
