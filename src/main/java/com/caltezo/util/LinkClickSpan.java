/*
 * Clickable text span whose look and click action are fixed at construction. updateDrawState
 * paints the given color and underline setting, and onClick forwards to the listener, doing
 * nothing when the listener is null.
 */
package com.caltezo.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字片段：指定文字颜色、是否带下划线，点击交给 listener
 */
public class LinkClickSpan extends ClickableSpan {

    private final int color;
    private final boolean underline;
    private final View.OnClickListener listener;

    public LinkClickSpan(int color, boolean underline, View.OnClickListener listener) {
        this.color = color;
        this.underline = underline;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
