/*
 * Adds nothing to AppCompatEditText; both constructors only pass the context and attributes on to
 * the superclass.
 */
package com.caltezo.widget.state_view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框，与 {@link StateTextView} 配套
 */
public class StateEditText extends AppCompatEditText {

    public StateEditText(Context context) {
        super(context);
    }

    public StateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
