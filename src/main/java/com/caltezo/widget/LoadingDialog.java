/*
 * Modal progress dialog built in code: a rounded, translucent dark panel holding a spinner and a
 * message line. Instances come only from create, which sets the message and applies one cancelable
 * flag to both the back key and outside touches.
 */
package com.caltezo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.util.DensityUtils;

/**
 * 加载中对话框：转圈加文字
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context);
        // This must run before setContentView, because requestWindowFeature only works before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp2px(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(DensityUtils.dp2px(context, 120));
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC makes the black panel about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtils.dp2px(context, 8));
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Half the panel padding separates the text from the spinner.
        messageView.setPadding(0, padding / 2, 0, 0);
        content.addView(messageView);
        setContentView(content);
        if (getWindow() != null) {
            // An empty GradientDrawable has no fill, so the default window background is replaced
            // by a transparent one and only the rounded panel shows.
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
    }

    /**
     * @param cancelable 能否按返回键或点外部取消
     */
    public static LoadingDialog create(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
