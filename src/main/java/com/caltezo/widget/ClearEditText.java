/*
 * Text field that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. The text watcher and the focus callback both call
 * updateClearIcon, which adds or removes the icon. onTouchEvent checks that the icon is showing
 * before treating a touch as a tap on it.
 */
package com.caltezo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caltezo.widget.glideimageview.util.DensityUtils;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除按钮，点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = DensityUtils.dp2px(context, 20);
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // uses the drawable's bounds as given.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Guards calls that arrive while clearDrawable is still unset, such as any made before
        // init has run.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The indexes are left, top, right and bottom. Only the right slot changes, so other
        // drawables set on the field stay.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width inside the right padding. With width 600, right padding
        // 20 and icon width 60, an up event at x >= 520 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
