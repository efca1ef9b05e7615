/*
 * Shows a centered confirm dialog whose confirm button switches between an arrival-reminder
 * caption on a blue background and a cancel-reminder caption on a gray one. Callers open it
 * through setReminder, which stores the flag before calling show() so that setUiBeforShow can read
 * it while styling the button. The cancel image only closes the dialog, while the confirm button
 * first notifies the OnReminderListener, if one is set, and then closes it.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;

public class ArrivalReminderDialog extends BaseDialog<ArrivalReminderDialog> implements View.OnClickListener {
    public OnReminderListener listener;
    private ImageView cancelButton;
    private TextView confirmButton,titleView;
    private boolean reminderEnabled;

    public ArrivalReminderDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The dialog is sized to three quarters of the screen width.
        widthScale(0.75f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        final View inflate = View.inflate(mContext, R.layout.dialog_goods_info, null);
        cancelButton = (ImageView) inflate.findViewById(R.id.btn_cancel);
        confirmButton = (TextView) inflate.findViewById(R.id.btn_update);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // True gives the 到货提醒 caption and false gives 取消提醒, so the flag picks which action the
        // button offers rather than showing a current state.
        if (reminderEnabled) {
            confirmButton.setText("到货提醒");
            confirmButton.setBackgroundResource(R.drawable.shape_bg_blue_fillet);
        } else {
            confirmButton.setText("取消提醒");
            confirmButton.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
        }
    }

    /**
     * The flag is stored before show() because show() leads to setUiBeforShow, which reads it to
     * style the button.
     */
    public void setReminder(boolean reminder) {
        this.reminderEnabled = reminder;
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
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

    public void setOnReminderListener(OnReminderListener listener) {
        this.listener = listener;
    }


    public interface OnReminderListener {
        void onConfirm();
    }
}
