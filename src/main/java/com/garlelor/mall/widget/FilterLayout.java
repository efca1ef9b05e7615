/*
 * A filter bar with three three-state toggles (in stock, sales, price) and a sort button. Each
 * toggle click increments that toggle's counter and zeroes the other two counters, resetting their
 * icons and text colours to normal. It then picks the up, down or normal icon from counter % 3 and
 * reports the mode to the callback, with 0 in the other two positions. reset clears every counter
 * and visual, and setTvSortColor lets the caller highlight the sort label.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.StyleableAttrs;

public class FilterLayout extends FrameLayout {

	/**
	 * Each counter only grows while clicked, and its mode is the value mod 3: 1 shows the up icon,
	 * 2 the down icon, and 0 the normal state.
	 */
	private int priceState;//价格状态
	private int hotsaleState;//销售量状态
	private int havegoodState;//有货状态
	private ImageView priceArrow;
	private ImageView hotsaleArrow;
	private ImageView havegoodArrow;
	private TextView havegoodText;
	private TextView priceText;
	private TextView sortText;
	private TextView hotsaleText;
	private OnFilterCallback filterCallback;
	private int itemHeight = 36;
	private Context context;

	public FilterLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	public FilterLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Reads index 1 of the FilterLayout attribute set; when the attribute is absent, 36 is
		// used as a raw pixel value.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.FilterLayout);
		itemHeight = (int) ta.getDimension(1,36);
		ta.recycle();
		this.context = context;
		initViews();
	}

	private void initViews() {
		View contentView = LayoutInflater.from(context).inflate(R.layout.layout_filter, null);
		addView(contentView);
		hotsaleArrow = contentView.findViewById(R.id.iv_filter_hotsale);
		hotsaleText = contentView.findViewById(R.id.tv_filter_hotsale);

		priceText = contentView.findViewById(R.id.tv_filter_price);
		sortText = contentView.findViewById(R.id.tv_filter_sort);
		priceArrow = contentView.findViewById(R.id.iv_filter_price);
		havegoodArrow = contentView.findViewById(R.id.iv_filter_havegood);
		havegoodText = contentView.findViewById(R.id.tv_filter_havegood);
		//有货
		contentView.findViewById(R.id.ll_filter_havegood).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Example: a third click in a row makes the counter 3, and 3 % 3 = 0 restores the
				// normal icon and grey text and reports (0, 0, 0) to the callback.
				havegoodState++;
				hotsaleState = 0;
				hotsaleArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
				hotsaleText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				
				priceState = 0;
				priceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
				priceText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				if (havegoodState % 3 == 1) {//升序排
					havegoodArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_up));
					havegoodText.setTextColor(getResources().getColor(R.color.white));
				}else if (havegoodState % 3 == 2) {//降序排
					havegoodArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_down));
					havegoodText.setTextColor(getResources().getColor(R.color.white));
				}else {
					havegoodArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
					havegoodText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				}
				if (filterCallback != null) {
					// The zeros are accurate because the sales and price counters were just reset
					// above.
					filterCallback.onFilterChanged(havegoodState % 3, 0, 0);
				}
			}
		});
		//销售量
		contentView.findViewById(R.id.Ll_filter_hotsale).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				priceState = 0;
				priceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
				priceText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				
				// Incrementing here and zeroing the in-stock counter after it, while price was
				// zeroed first, gives the same result as the other handlers, since the three
				// counters are independent fields.
				hotsaleState++;
				havegoodState = 0;
				havegoodArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
				havegoodText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				if (hotsaleState % 3 == 1) {//升序排
					hotsaleArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_up));
					hotsaleText.setTextColor(getResources().getColor(R.color.white));
				}else if (hotsaleState % 3 == 2) {//降序排
					hotsaleArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_down));
					hotsaleText.setTextColor(getResources().getColor(R.color.white));
				}else {
					hotsaleArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
					hotsaleText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				}
				if (filterCallback != null) {
					filterCallback.onFilterChanged(0, hotsaleState % 3, 0);
				}
			}
		});
		//价格
		contentView.findViewById(R.id.Ll_filter_price).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				priceState++;
				hotsaleState = 0;
				hotsaleArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
				hotsaleText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				havegoodState = 0;
				havegoodArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
				havegoodText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				// The same three-way cycle as the other toggles: a mode of 1 or 2 shows the white
				// highlighted text.
				if (priceState % 3 == 1) {
					priceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_up));
					priceText.setTextColor(getResources().getColor(R.color.white));
				}else if (priceState % 3 == 2) {
					priceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_down));
					priceText.setTextColor(getResources().getColor(R.color.white));
				}else {
					priceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
					priceText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
				}
				if (filterCallback != null) {
					filterCallback.onFilterChanged(0, 0, priceState % 3);
				}
			}
		});
		//排序图标
		contentView.findViewById(R.id.Ll_filter_sort).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (filterCallback != null) {
					// The sort click only forwards the event, and the caller decides the sort
					// label colour through setTvSortColor.
					filterCallback.onSortClick();
				}
			}
		});

		havegoodState = 0;
	}
	
	/**
	 * reset does not notify the callback, and it also returns the sort label to grey.
	 */
	public void reset() {
		priceState = 0;
		hotsaleState = 0;
		havegoodState = 0;
		
		priceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
		hotsaleArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
		havegoodArrow.setImageDrawable(getResources().getDrawable(R.mipmap.ic_level_normal));
		
		hotsaleText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
		priceText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
		havegoodText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
		sortText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
	}

	public interface OnFilterCallback {
		void onSortClick();
		void onFilterChanged(int havegoodState, int hotsaleState, int priceState);
	}

	/**
	 * True shows the sort label in white, the same highlight the active toggles use.
	 */
	public void setTvSortColor(boolean isGrid){
		if (isGrid) {
			sortText.setTextColor(getResources().getColor(R.color.white));
		}else{
			sortText.setTextColor(getResources().getColor(R.color.text_color_gray_6));
		}
	}

	public void setOnFilterCallback(OnFilterCallback filterCallback) {
		this.filterCallback = filterCallback;
	}
}
