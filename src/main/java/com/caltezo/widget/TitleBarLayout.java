/*
 * Title bar built entirely in code as a FrameLayout with three layers: a left group of back and
 * close buttons, a centered single-line title, and a right group holding a text button and an
 * image button. Visibility follows state. The back button shows only while it has a click
 * listener. updateRightViews picks between the right text and image from actionType and whether
 * each has content. The default back arrow is tinted with the left text color until
 * setLeftDrawable replaces it.
 */
package com.caltezo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.util.DensityUtils;

/**
 * 通用标题栏：左侧返回按钮（及关闭按钮）、居中标题、右侧文字或图片按钮。
 * <p>
 * 返回按钮只在设置了点击监听后显示；右侧按钮按 {@link TitleActionType} 显示文字或图片，
 * 文字为空、图片未设置时不显示。
 */
public class TitleBarLayout extends FrameLayout {

    /**
     * 标题栏两侧按钮的样式
     */
    public enum TitleActionType {
        /** 左侧图片，右侧文字 */
        LEFT_IMG_RIGHT_TXT,
        /** 左侧图片，右侧图片 */
        LEFT_IMG_RIGHT_IMG
    }

    private TextView leftView;
    private TextView closeView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;

    /**
     * Null until setActionType is called, and updateRightViews treats null as text mode.
     */
    private TitleActionType actionType;
    /** 左侧用的是默认返回箭头时，随左侧文字颜色着色 */
    private boolean defaultLeftIcon = true;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Both side groups match this height and center their buttons vertically.
        setMinimumHeight(DensityUtils.dp2px(context, 48));
        int padding = DensityUtils.dp2px(context, 12);

        LinearLayout leftGroup = new LinearLayout(context);
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        leftView = newButtonText(context, padding);
        closeView = newButtonText(context, padding);
        closeView.setText("关闭");
        closeView.setVisibility(GONE);
        leftGroup.addView(leftView);
        leftGroup.addView(closeView);
        addView(leftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The horizontal margins keep a long title clear of the side buttons. Text that still does
        // not fit is cut with an ellipsis at the end.
        titleParams.leftMargin = titleParams.rightMargin = DensityUtils.dp2px(context, 88);
        addView(titleView, titleParams);

        LinearLayout rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = newButtonText(context, padding);
        rightTextView.setVisibility(GONE);
        rightImageView = new ImageView(context);
        rightImageView.setPadding(padding, 0, padding, 0);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImageView.setVisibility(GONE);
        rightGroup.addView(rightTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightGroup.addView(rightImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // The back button starts hidden, and setOnLeftClickListener shows it.
        leftView.setVisibility(GONE);
        leftView.setContentDescription("返回");
        Drawable back = AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        // The icon must be set before the color call below, which tints whatever sits in the left
        // compound slot.
        setLeftIcon(back);
        // Starts the left side in the title's current text color.
        setLeftTextColorValue(titleView.getCurrentTextColor());
    }

    private static TextView newButtonText(Context context, int padding) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setMinHeight(DensityUtils.dp2px(context, 48));
        return view;
    }

    public void setTitleTxt(String text) {
        titleView.setText(text);
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setTitleTxtColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * @param colorRes 颜色资源 id，同时为默认返回箭头着色
     */
    public void setLeftSideTxtColor(int colorRes) {
        setLeftTextColorValue(ContextCompat.getColor(getContext(), colorRes));
    }

    private void setLeftTextColorValue(int color) {
        leftView.setTextColor(color);
        closeView.setTextColor(color);
        Drawable icon = leftView.getCompoundDrawables()[0];
        // A drawable from setLeftDrawable keeps its own colors, because defaultLeftIcon is false
        // by then.
        if (defaultLeftIcon && icon != null) {
            DrawableCompat.setTint(icon, color);
        }
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setRightSideTxtColor(int colorRes) {
        rightTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftDrawable(int drawableRes) {
        defaultLeftIcon = false;
        setLeftIcon(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    private void setLeftIcon(Drawable drawable) {
        if (drawable != null) {
            // mutate keeps the tint from reaching other drawables loaded from the same resource,
            // and wrap lets DrawableCompat apply tints on older API levels.
            drawable = DrawableCompat.wrap(drawable.mutate());
        }
        // Intrinsic bounds are used, so the icon shows at its natural size to the left of any
        // text.
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightTextString(String text) {
        rightTextView.setText(text);
        updateRightViews();
    }

    public void setRightDrawable(int drawableRes) {
        setRightDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void setRightDrawable(Drawable drawable) {
        rightImageView.setImageDrawable(drawable);
        updateRightViews();
    }

    public void setActionType(TitleActionType actionType) {
        this.actionType = actionType;
        updateRightViews();
    }

    /**
     * 返回按钮，设置了监听才显示
     */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
        // Passing null hides the button again.
        leftView.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void setOnCloseRClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
        // One listener serves both right buttons, since updateRightViews shows at most one of
        // them.
        rightImageView.setOnClickListener(listener);
    }

    /**
     * 右侧图片模式只显示图片，其余情况只显示文字；内容为空时都不显示
     */
    private void updateRightViews() {
        // Example: LEFT_IMG_RIGHT_IMG with a drawable shows only the image, even when right text
        // is set. With LEFT_IMG_RIGHT_TXT or a null type and empty text, both stay hidden.
        boolean image = actionType == TitleActionType.LEFT_IMG_RIGHT_IMG;
        rightImageView.setVisibility(image && rightImageView.getDrawable() != null ? VISIBLE : GONE);
        rightTextView.setVisibility(!image && !TextUtils.isEmpty(rightTextView.getText()) ? VISIBLE : GONE);
    }
}
