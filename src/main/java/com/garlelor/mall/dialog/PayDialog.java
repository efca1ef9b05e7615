/*
 * Shows a bottom sheet for choosing how to pay an order, by WeChat, Alipay or balance, together
 * with the amount. Tapping an option's row checks only its box and records payType; the settle
 * button reports the type and order id to the listener and closes. setAmountAndOrder and
 * setBalanceHideState supply the data before the sheet is shown.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.util.ToastUtils;

public class PayDialog extends BottomBaseDialog<PayDialog> {

    CheckBox wxCheck, aliCheck, yeCheck;
    TextView amountText;

    OnPayListener listener;
    private String amount;
    private String orderId;

    /**
     * 0 支付方式未选择
     * 1 微信支付
     * 2 支付宝支付
     * 3 余额支付
     */
    private int payType = 0;

    /**
     * 余额隐藏开关 -1显示，其他值隐藏
     */
    private int balanceHideState = -1;

    public PayDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_pay, null, false);

        amountText = view.findViewById(R.id.tv_amount);
        wxCheck = view.findViewById(R.id.cb_wx);
        aliCheck = view.findViewById(R.id.cb_ali);
        yeCheck = view.findViewById(R.id.cb_ye);
        // Read only here, when the view is built, so setBalanceHideState has no effect once
        // onCreateView has run; any value other than -1 hides the balance row.
        if (balanceHideState != -1) {
            view.findViewById(R.id.layout_ye).setVisibility(View.GONE);
        }

        //余额 微信 选择
        view.findViewById(R.id.layout_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting all three boxes keeps exactly one checked, matching the payType recorded
                // with it.
                wxCheck.setChecked(true);
                aliCheck.setChecked(false);
                yeCheck.setChecked(false);
                payType = 1;

            }
        });
        view.findViewById(R.id.layout_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheck.setChecked(false);
                aliCheck.setChecked(true);
                yeCheck.setChecked(false);
                payType = 2;
            }
        });
        view.findViewById(R.id.layout_ye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheck.setChecked(false);
                aliCheck.setChecked(false);
                yeCheck.setChecked(true);
                payType = 3;
            }
        });

        view.findViewById(R.id.tv_settled).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With a listener but no choice made, it toasts and returns without
                    // dismissing; with no listener the sheet just closes and nothing is reported.
                    if (payType == 0) {
                        ToastUtils.showToastText("请选择支付方式");
                        return;
                    }
                    listener.onPaySelected(payType, orderId);
                }
                dismiss();
            }
        });

        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Shows the amount with a ¥ prefix, e.g. "12.50" becomes "¥12.50"; a null or empty amount
        // leaves the layout's own text.
        if (!TextUtils.isEmpty(amount)) {
            amountText.setText("¥" + amount);
        }
    }

    /**
     * 设置金额和订单
     *
     * @param amount
     * @param orderId
     */
    public void setAmountAndOrder(String amount, String orderId) {
        this.orderId = orderId;
        this.amount = amount;
    }

    /**
     * 设置余额隐藏
     *
     * @param balanceHideState
     */
    public void setBalanceHideState(int balanceHideState) {
        this.balanceHideState = balanceHideState;
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public interface OnPayListener {
        /**
         * @param type
         * @param orderId
         */
        void onPaySelected(int type, String orderId);
    }

}
