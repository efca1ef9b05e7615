/*
 * Shows modal dialogs built with the FlycoDialog NormalDialog or MaterialDialog widgets, each with
 * widthScale 0.8 and fixed title, button and content text sizes. Every method configures and shows
 * the dialog, then attaches two click listeners in order. Each listener dismisses the dialog and
 * then, when a DialogCallback was given, reports the first button as onCancel and the second as
 * onConfirm; the Material dialog's first button only dismisses. A null callback is allowed and
 * leaves both buttons dismiss-only.
 */
package com.caltezo.util;

import android.content.Context;
import android.graphics.Color;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;

/**
 * 对话框相关的操作
 */
public class DialogUtils {
    /**
     * 只显示通知性内容的对话框
     */
    public static void showContentDialog(Context context, String message, final DialogCallback callback) {
        final NormalDialog dialog = new NormalDialog(context);
        // The content gets a leading newline, placing a blank line above the message in this
        // title-less layout.
        dialog.widthScale(0.8f).style(NormalDialog.STYLE_TWO).isTitleShow(false).btnText("").btnNum(1).titleTextSize(16)
                .titleTextColor(Color.BLACK).btnTextSize(15).contentTextSize(15).content("\n" + message).show();

        // Listener order matters: the first is bound to the first button and reports onCancel, the
        // second reports onConfirm.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Dismissal happens before the callback, so a callback that opens another dialog
                // does so after this one is closed.
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * 普通的对话框
     */
    public static void showCompactDialog(Context context, String message, final DialogCallback callback) {
        final NormalDialog dialog = new NormalDialog(context);
        // No btnText or btnNum is set, unlike showContentDialog, so the dialog's own default
        // buttons apply.
        dialog.widthScale(0.8f).style(NormalDialog.STYLE_TWO).isTitleShow(false).titleTextSize(16)
                .titleTextColor(Color.BLACK).btnTextSize(15).contentTextSize(15).content("\n" + message).show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }


    /**
     * 显示提示对话框
     */
    public static void showTitledDialog(Context context, String title, String message, final DialogCallback callback) {
        final NormalDialog dialog = new NormalDialog(context);
        // The title is shown and the content has no leading newline, unlike the title-less
        // variants.
        dialog.widthScale(0.8f).style(NormalDialog.STYLE_TWO).title(title).titleTextColor(Color.BLACK).titleTextSize(16)
                .btnTextSize(15).contentTextSize(15).content(message).show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * Material风格的对话框，左侧按钮只关闭对话框
     */
    public static void showMaterialDialog(Context context, String message, final DialogCallback callback) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.widthScale(0.8f).titleTextSize(16).btnTextSize(15).titleTextColor(Color.BLACK).contentTextSize(15)
                .content(message).show();

        // The first listener only dismisses; this dialog never calls onCancel.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * 自定义按钮
     */
    public static void showCustomButtonDialog(Context context, String message, final DialogCallback callback,
                                              String... texts) {
        final NormalDialog dialog = new NormalDialog(context);
        // texts goes straight to btnText, so its order sets the button labels matching the
        // listener order below.
        dialog.widthScale(0.8f).style(NormalDialog.STYLE_TWO).isTitleShow(false).titleTextSize(16)
                .titleTextColor(Color.BLACK).btnTextSize(15).contentTextSize(15).btnText(texts).content("\n" + message).show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

}
