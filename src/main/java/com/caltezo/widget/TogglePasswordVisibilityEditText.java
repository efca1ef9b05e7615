/*
 * Password field with an eye icon at its right end that switches the text between masked and
 * plain. The icon is tinted light gray while masked and dark gray while shown. init installs the
 * icon and starts masked, and each tap inside the icon's area flips the state through
 * setPasswordVisible.
 */
package com.caltezo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caltezo.widget.glideimageview.util.DensityUtils;

/**
 * 密码输入框：右侧按钮切换密码明文/密文显示（灰色为隐藏，深色为显示）
 */
public class TogglePasswordVisibilityEditText extends AppCompatEditText {

    private Drawable toggleDrawable;
    private boolean visible;

    public TogglePasswordVisibilityEditText(Context context) {
        super(context);
        init(context);
    }

    public TogglePasswordVisibilityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The icon is mutated and wrapped so that the tint applies only to this field's copy of
        // it.
        toggleDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate());
        int size = DensityUtils.dp2px(context, 20);
        toggleDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], toggleDrawable, drawables[3]);
        setPasswordVisible(false);
    }

    private void setPasswordVisible(boolean visible) {
        this.visible = visible;
        // The cursor is saved first because changing the transformation method can move it, and it
        // is put back afterwards.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        DrawableCompat.setTint(toggleDrawable, visible ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        if (selection >= 0) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - toggleDrawable.getBounds().width()) {
            setPasswordVisible(!visible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
