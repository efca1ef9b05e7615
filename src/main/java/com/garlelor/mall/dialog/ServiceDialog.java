/*
 * Shows a dimmed, fading dialog at 80% of the screen width with the customer-service WeChat and QQ
 * ids, each with a copy button. The ids are read from static fields of MainActivity when the view
 * is created, so they must be set there before the first show. A copy button puts its id on the
 * system clipboard as plain text, shows a success toast and closes the dialog.
 */
package com.garlelor.mall.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.util.ToastUtils;

public class ServiceDialog extends BaseDialog<ServiceDialog> {
    private OnResultListener listener;

    public ServiceDialog(Context context) {
        super(context);
        widthScale(0.8F);
        showAnim(new com.flyco.animation.FadeEnter.FadeEnter());
        dismissAnim(new com.flyco.animation.FadeExit.FadeExit());
        setCanceledOnTouchOutside(true);
        dimEnabled(true);
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_kefu, null);
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_wechat = inflate.findViewById(R.id.tv_wechat);
        TextView tv_qq = inflate.findViewById(R.id.tv_qq);

        // The ids are read once at inflation, so later changes to the MainActivity fields do not
        // reach a view that has already been created.
        tv_wechat.setText(MainActivity.weixin);
        tv_qq.setText(MainActivity.qq);

        inflate.findViewById(R.id.copy_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the MainActivity.weixin value current at tap time, not the text shown in
                // tv_wechat.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", MainActivity.weixin));
                ToastUtils.showToastText("成功复制");
                dismiss();
            }
        });
        inflate.findViewById(R.id.copy_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the MainActivity.qq value current at tap time, not the text shown in
                // tv_qq.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", MainActivity.qq));
                ToastUtils.showToastText("成功复制");
                dismiss();
            }
        });

        return inflate;
    }

    /**
     * 对话框点击监听
     */
    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }


    public interface OnResultListener {
        void onResult(int result);
    }
}
