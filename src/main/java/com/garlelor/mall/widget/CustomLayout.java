/*
 * A flow layout: it places children left to right in rows and starts a new row once the running x
 * offset has reached the layout width. onMeasure repeats the same row walk as onLayout to find the
 * total height, and it ignores padding and child margins.
 */
package com.garlelor.mall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomLayout extends ViewGroup{

	public CustomLayout(Context context) {
		super(context);
	}

	public CustomLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CustomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private static final String TAG = "CustomLayout";

	@SuppressLint("NewApi")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured with this layout's own specs before the row walk, because the walk
		// reads their measured sizes.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		
		// the rows as onLayout places them decide the height, unless the parent fixes it
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int left = 0;
		int top = 0;
		int lineHeight = 0;
		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			// A row breaks only after the previous child has pushed left to or past the width. For
			// example, with a width of 300 and children of width 200, 200 and 100, the second
			// child starts at 200 and ends at 400, and only the third child wraps to x = 0 on the
			// next row.
			if (left >= width) {
				top += lineHeight;
				left = 0;
				lineHeight = 0;
			}
			left += child.getMeasuredWidth();
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// resolveSize keeps the computed row height under UNSPECIFIED, caps it under AT_MOST, and
		// replaces it with the spec size under EXACTLY.
		setMeasuredDimension(width,
				resolveSize(Math.max(top + lineHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean change, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int left = 0;
		int top = 0;
		int lineHeight = 0;
		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);
			int mesureWidth = child.getMeasuredWidth();
			int mesureHeight = child.getMeasuredHeight();
			int next_r;
			int next_b;
			// The same wrap test as onMeasure, but it uses the laid-out width, so rows match the
			// measured height only while that width equals the measured one.
			if (left < getWidth()) {
				next_r = left + mesureWidth;
				next_b = top + mesureHeight;
			}else {
				// wrap to a new row below the tallest child of the previous row
				top += lineHeight;
				next_r = 0 + mesureWidth;
				next_b = top + mesureHeight;
				left = 0;
				lineHeight = 0;
			}
			// In the wrap branch left is already 0, so the next child starts right after this one.
			int nextLeft = mesureWidth + left;
			if (mesureHeight > lineHeight) {
				lineHeight = mesureHeight;
			}
			child.layout(left, top, next_r, next_b);
			left = nextLeft;
		}
	}
}
