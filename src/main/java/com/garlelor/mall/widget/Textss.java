/*
 * A TextView whose setOnClick wraps a one-method callback in an ordinary click listener.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页的抽奖入口文字，点击时回调setOnClick设置的动作
 */
public class Textss extends AppCompatTextView {

    public Textss(Context context) {
        super(context);
    }

    public Textss(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any click listener set before, so a tap runs only this action.
     */
    public void setOnClick(final OnClick onClick) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null still installs a listener and makes the view clickable. Taps are
                // then taken by the view and do nothing.
                if (onClick != null) {
                    onClick.onClick();
                }
            }
        });
    }

    public interface OnClick {
        void onClick();
    }
}
