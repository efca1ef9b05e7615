/*
 * A horizontal, centred row of bar-shaped page indicators: setCount rebuilds the row with the
 * first bar highlighted, and setSelect moves the highlight to one index.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.garlelor.mall.R;

public class Indicator extends LinearLayout{

	private LayoutInflater inflater;

	public Indicator(Context context) {
		super(context);
		init();
	}

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		inflater = LayoutInflater.from(getContext());
	}

	/**
	 * Each call replaces all existing children; a count of 0 or less just leaves the row empty.
	 * Each bar is 30 × 5 dp with a 5 dp left margin, converted with the given context.
	 */
	public void setCount(Context context, int count){
		removeAllViews();
		for (int i=0; i<count; i++){
			View item = new View(context);
			LayoutParams mParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			mParam.width = DensityUtils.dp2px(context, 30);
			mParam.height = DensityUtils.dp2px(context, 5);
			mParam.leftMargin = DensityUtils.dp2px(context, 5);
			if (i == 0) {
				item.setBackgroundResource(R.drawable.shape_green_oval);
			}else {
				item.setBackgroundResource(R.drawable.shape_white_oval);
			}
			item.setLayoutParams(mParam);
			addView(item);
		}
	}

	/**
	 * A position outside 0 to childCount - 1 leaves every bar on the white background.
	 */
	public void setSelect(int position){
		for (int i=0; i <getChildCount(); i++){
			View item = getChildAt(i);
			if (i == position) {
				item.setBackgroundResource(R.drawable.shape_green_oval);
			}else {
				item.setBackgroundResource(R.drawable.shape_white_oval);
			}
		}
	}
}
