/*
 * Simple message dialog at 75% width with a bounce-in animation. A tap outside does not close it.
 * showMessage and showMessageWithButtons call show() first, so the views created in onCreateView
 * exist before the text is set. The cancel button only dismisses. The confirm button calls the
 * optional ConfirmListener and then dismisses.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;

public class TipsDialog extends BaseDialog<TipsDialog> implements View.OnClickListener {

    public ConfirmListener listener;

    private TextView cancelButton;
    private TextView updateButton;
    private TextView descriptionView;

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_tips, null);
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

    public void showMessage(String msg) {
        show();
        descriptionView.setText(msg);
    }

    /**
     * Same as showMessage, but also relabels both buttons; passing null for a label calls setText
     * with null.
     */
    public void showMessageWithButtons(String msg, String cancelBtnText, String buttonText) {
        show();
        descriptionView.setText(msg);
        cancelButton.setText(cancelBtnText);
        updateButton.setText(buttonText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // Only this button reaches the listener; cancel dismisses without telling the caller.
            case R.id.btn_update:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }


    public interface ConfirmListener {
        void onConfirm();
    }
}
