/*
 * TextView whose rounded, coloured background is controlled through a StateViewHelper that is
 * bound to this instance.
 */
package com.caltezo.widget.state_view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 可通过 {@link #getHelper()} 设置圆角背景色和描边色的 TextView
 */
public class StateTextView extends AppCompatTextView {

    /**
     * The helper is created before either constructor body runs. It sets no background until one
     * of its setters is called.
     */
    private final StateViewHelper helper = new StateViewHelper(this);

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateViewHelper getHelper() {
        return helper;
    }
}
