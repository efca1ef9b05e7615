/*
 * Shows a fading, dimmed confirm-or-cancel dialog that can also be closed by tapping outside. Each
 * of its two buttons first tells the optional ConfirmCancelListener which choice was made and then
 * dismisses. An outside tap dismisses without calling the listener.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;

public class RewardDialog extends BaseDialog<RewardDialog> implements View.OnClickListener {
    public ConfirmCancelListener listener;

    public RewardDialog(Context context) {
        super(context);
        showAnim(new com.flyco.animation.FadeEnter.FadeEnter());
        dismissAnim(new com.flyco.animation.FadeExit.FadeExit());
        setCanceledOnTouchOutside(true);
        dimEnabled(true);
    }

    @Override
    public View onCreateView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_reward, null);
        view.findViewById(R.id.cancel_accout_cancel).setOnClickListener(this);
        view.findViewById(R.id.cancel_accout_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * The listener is optional; both buttons dismiss whether or not it is set, and they call it
     * before dismissing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_accout_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.cancel_accout_ok:
                if (listener != null) {
                    listener.onOk();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(ConfirmCancelListener confirmCancelListener) {
        this.listener = confirmCancelListener;
    }

    public interface ConfirmCancelListener {
        void onOk();

        void onCancel();
    }
}
