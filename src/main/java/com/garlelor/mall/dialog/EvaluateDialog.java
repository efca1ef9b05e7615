/*
 * Shows a centered two-button message dialog that reports the pressed button to an
 * OnEvaluateListener and then closes. The two show methods open the dialog first and then fill in
 * the message, plus the button captions in the second one, so the views inflated in onCreateView
 * exist before their text is set. Touching outside does not close it, so one of the buttons has to
 * be pressed.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;

public class EvaluateDialog extends BaseDialog<EvaluateDialog> implements View.OnClickListener {
    public OnEvaluateListener listener;
    private TextView cancelButton, updateButton, descriptionView;

    public EvaluateDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_evaluate, null);
        cancelButton = (TextView) inflate.findViewById(R.id.btn_cancel);
        updateButton = (TextView) inflate.findViewById(R.id.btn_update);
        descriptionView = (TextView) inflate.findViewById(R.id.tv_description);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    /**
     * @param description 只显示内容
     */
    public void showContent(String description) {
        // show() comes first because the description view is only inflated once the dialog is
        // created, and it is still null before then.
        this.show();
        descriptionView.setText(description);
    }


    /**
     * @param description 描述内容
     * @param cancelText  取消按钮文字
     * @param okText      确认按钮文字
     */
    public void showContentWithButtons(String description, String cancelText, String okText) {
        this.show();
        descriptionView.setText(description);
        // Captions set here stay on this instance for later showContent calls, because showContent
        // does not reset them.
        cancelButton.setText(cancelText);
        updateButton.setText(okText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Both buttons dismiss the dialog whether or not a listener is set.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_update:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public void setOnEvaluateListener(OnEvaluateListener listener) {
        this.listener = listener;
    }


    public interface OnEvaluateListener {
        void onConfirm();

        void onCancel();
    }
}
