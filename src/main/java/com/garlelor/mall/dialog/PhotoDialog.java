/*
 * Offers two options in a full-width bottom sheet and reports the chosen one to an OnPhotoListener
 * as an integer flag. Every tap closes the dialog first. Then btn_update sends 1, the description
 * view sends 0 and btn_cancel sends nothing.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.garlelor.mall.R;

public class PhotoDialog extends BottomBaseDialog<PhotoDialog> implements View.OnClickListener {
    public OnPhotoListener listener;
    private TextView descriptionView, cancelButton, updateButton;

    public PhotoDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        View inflate = View.inflate(mContext, R.layout.dialog_photo, null);
        cancelButton = (TextView) inflate.findViewById(R.id.btn_cancel);
        updateButton = (TextView) inflate.findViewById(R.id.btn_update);
        descriptionView = (TextView) inflate.findViewById(R.id.tv_description);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        // The description text is itself clickable and acts as the option that sends 0.
        descriptionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the switch so it closes even when no listener is set or
        // the cancel button is pressed.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_update:
                if (listener != null) {
                    listener.onPhotoOption(1);
                }
                break;
            case R.id.tv_description:
                if (listener != null) {
                    listener.onPhotoOption(0);
                }
                break;
        }
    }

    public void setOnPhotoListener(OnPhotoListener listener) {
        this.listener = listener;
    }


    public interface OnPhotoListener {
        void onPhotoOption(int flag);
    }
}
