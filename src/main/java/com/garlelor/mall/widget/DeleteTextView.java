/*
 * A text view whose setDeleteText draws the given text with a strike-through line.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DeleteTextView extends AppCompatTextView{

	public DeleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDeleteText(CharSequence text) {
		// Adds strike-through while keeping the other paint flags set.
		getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The flag stays on the paint after this call, so later plain setText calls also appear
		// struck through.
		super.setText(text);
	}
}
