/*
 * Version update prompt at 85% width with a bounce-in animation. showUpdate opens it, sets the
 * release notes and stores the download URL. The update button only checks that URL and then
 * passes the VersionEntity from the constructor to UpdateListener. When forceUpdate is true, the
 * dialog cannot be cancelled and the cancel button is hidden, so the update button is the only
 * choice.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.VersionEntity;
import com.garlelor.mall.util.ToastUtils;

public class VersionUpdateDialog extends BaseDialog<VersionUpdateDialog> implements View.OnClickListener {
    private Button cancelButton;
    private Button updateButton;
    TextView descriptionView;

    private boolean forceUpdate = false;
    /**
     * Used only as a gate for the update button; the listener receives the version object, not
     * this string.
     */
    private String downloadUrl = "";
    VersionEntity version;

    public UpdateListener listener;

    public VersionUpdateDialog(Context context, VersionEntity info) {
        super(context);
        version = info;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_update_version, null);
        cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        updateButton = (Button) inflate.findViewById(R.id.btn_update);
        descriptionView = (TextView) inflate.findViewById(R.id.tv_description);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        if (forceUpdate) {
            setCancelable(false);
            cancelButton.setVisibility(View.GONE);
        }
        // Outside taps never close this dialog, even when forceUpdate is false.
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }


    public void showUpdate(String downloadUrl, String message) {
        show();
        // An empty or null message leaves the layout's existing description text unchanged.
        if (!TextUtils.isEmpty(message)) {
            descriptionView.setText(message);
        }
        this.downloadUrl = downloadUrl;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_update:
                // With no URL the dialog shows an error toast and stays open.
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.showToastText("版本更新下载链接出错");
                    return;
                }
                if (listener != null) {
                    // The dialog is not dismissed here, so it stays on screen while the listener
                    // handles the update.
                    listener.onUpdate(version);
                }
                break;
            default:
                break;
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onUpdate(VersionEntity version);
    }
}
