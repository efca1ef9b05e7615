/*
 * Collects a six-digit payment password from an on-screen keypad in a full-width bottom dialog.
 * Digit keys append to the password string up to six characters, and refreshDots redraws the six
 * masks from the current length after each change. The btn_cancel view deletes the last digit and
 * the back view closes the dialog. btn_update passes the password to the OnPasswordListener only
 * when it holds exactly six digits. Typed digits are kept after the dialog closes, so a reused
 * instance starts with the previous entry.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordDialog extends BottomBaseDialog<PayPasswordDialog> implements View.OnClickListener {
    public OnPasswordListener listener;
    /**
     * Holds the digits entered so far, from 0 to 6 characters, in the order the keys were pressed.
     */
    private String password = "";
    private TextView dot1, dot2, dot3, dot4, dot5, dot6, cancelButton, confirmButton;
    /**
     * The six mask views in on-screen order; index i shows a mask once at least i+1 digits have
     * been entered.
     */
    private List<TextView> dotViews = new ArrayList<>();

    public PayPasswordDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_pay, null);
        cancelButton = (TextView) inflate.findViewById(R.id.btn_cancel);
        confirmButton = (TextView) inflate.findViewById(R.id.btn_update);
        dot1 = (TextView) inflate.findViewById(R.id.pay_dialog_t1);
        dot2 = (TextView) inflate.findViewById(R.id.pay_dialog_t2);
        dot3 = (TextView) inflate.findViewById(R.id.pay_dialog_t3);
        dot4 = (TextView) inflate.findViewById(R.id.pay_dialog_t4);
        dot5 = (TextView) inflate.findViewById(R.id.pay_dialog_t5);
        dot6 = (TextView) inflate.findViewById(R.id.pay_dialog_t6);
        dotViews.add(dot1);
        dotViews.add(dot2);
        dotViews.add(dot3);
        dotViews.add(dot4);
        dotViews.add(dot5);
        dotViews.add(dot6);
        // The digit keys and the back key are wired here once, while the cancel and confirm
        // buttons are wired in setUiBeforShow.
        inflate.findViewById(R.id.pay_dialog_back).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_0).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_1).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_2).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_3).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_4).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_5).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_6).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_7).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_8).setOnClickListener(this);
        inflate.findViewById(R.id.pay_dialog_9).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Acts as a backspace: "123" becomes "12", and an empty password is left
                // unchanged.
                if (password.length() > 0) {
                    password = password.substring(0, password.length() - 1);
                    refreshDots();
                }
                break;
            case R.id.btn_update://完成
                // With no listener set, this key does nothing, not even the length hint.
                if (listener != null) {
                    // A shorter entry keeps the dialog open and shows a toast asking for six
                    // digits.
                    if (password.length() == 6) {
                        listener.onPasswordComplete(password);
                        dismiss();
                    } else {
                        ToastUtils.showToastText("请输入六位密码");
                    }
                }
                break;
            case R.id.pay_dialog_back:
                dismiss();
                break;
            case R.id.pay_dialog_0:
                // Every digit key ignores presses once six digits are held, so the length never
                // goes above six.
                if (password.length() < 6) {
                    password += "0";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_1:
                if (password.length() < 6) {
                    password += "1";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_2:
                if (password.length() < 6) {
                    password += "2";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_3:
                if (password.length() < 6) {
                    password += "3";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_4:
                if (password.length() < 6) {
                    password += "4";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_5:
                if (password.length() < 6) {
                    password += "5";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_6:
                if (password.length() < 6) {
                    password += "6";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_7:
                if (password.length() < 6) {
                    password += "7";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_8:
                if (password.length() < 6) {
                    password += "8";
                    refreshDots();
                }
                break;
            case R.id.pay_dialog_9:
                if (password.length() < 6) {
                    password += "9";
                    refreshDots();
                }
                break;
        }
    }

    /**
     * Blanks all six masks, then marks one per entered digit from the left, so "42" shows "*" in
     * the first two only. The six-digit cap keeps the index inside dotViews.
     */
    private void refreshDots() {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setText("");
        }
        char[] chars = password.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            dotViews.get(i).setText("*");
        }
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }


    public interface OnPasswordListener {
        void onPasswordComplete(String password);
    }
}
