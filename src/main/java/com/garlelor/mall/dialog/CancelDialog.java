/*
 * Shows a centered confirm dialog with an editable description and two buttons: one only closes
 * it, the other passes the trimmed text to an OnConfirmListener and then closes it. The show
 * methods fill in the texts, and outside taps do not close it.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;

public class CancelDialog extends BaseDialog<CancelDialog> implements View.OnClickListener {

    private TextView cancelButton, updateButton;
    private EditText descriptionEdit;

    /**
     * Public, so it can be assigned directly as well as through setOnConfirmListener.
     */
    public OnConfirmListener listener;


    public CancelDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_cancel, null);
        cancelButton = inflate.findViewById(R.id.btn_cancel);
        updateButton = inflate.findViewById(R.id.btn_update);
        descriptionEdit = inflate.findViewById(R.id.tv_description);
        return inflate;
    }

    //初始化界面
    @Override
    public void setUiBeforShow() {
        //点击外部不可取消
        setCanceledOnTouchOutside(false);
        //设置按钮点击事件
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    /**
     * 弹出
     * 设置描述
     */
    public void showWithDescription(String description) {
        // show() runs first because descriptionEdit is only assigned in onCreateView; setting text
        // before the dialog is created would hit a null field.
        show();
        descriptionEdit.setText(description);
    }

    /**
     * 弹出
     * 设置文本
     */
    public void showWithTexts(String description, String cancelText, String updateText) {
        show();
        descriptionEdit.setText(description);
        cancelButton.setText(cancelText);
        updateButton.setText(updateText);
    }

    @Override
    public void onClick(View v) {
        // The confirm path dismisses even when no listener is set, dropping the typed text;
        // leading and trailing spaces are removed before it is reported.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_update:
                if (listener != null) {
                    String msg = descriptionEdit.getText().toString().trim();
                    listener.onConfirm(msg);
                }
                dismiss();
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
