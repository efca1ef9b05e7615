package com.caltezo.widget.loading;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 转圈的加载指示，加载完成后调用 {@link #stop()}
 */
public class Loading extends ProgressBar {

    public Loading(Context context) {
        super(context);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 停止转圈
     */
    public void stop() {
        setIndeterminate(false);
        // The default style only spins, so the call above leaves it spinning; its drawable is stopped.
        if (getIndeterminateDrawable() instanceof Animatable) {
            ((Animatable) getIndeterminateDrawable()).stop();
        }
    }
}
