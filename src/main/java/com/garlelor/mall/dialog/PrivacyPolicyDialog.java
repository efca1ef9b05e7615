/*
 * Shows a non-cancellable consent dialog at 70% width, with a message that holds two tappable
 * links to the user agreement and the privacy policy, each opened in WebDataViewActivity. The exit
 * button closes the whole app. The agree button dismisses the dialog and then calls the listener
 * from setAgreeListener, which must be set before the user can tap agree, because it is called
 * without a null check.
 */
package com.garlelor.mall.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.ui.sys.WebDataViewActivity;

public class PrivacyPolicyDialog extends BaseDialog<PrivacyPolicyDialog> {
    private View contentView;
    /**
     * Kept to inflate the layout and to look up the text colors for the spans.
     */
    private Activity activity;
    private View.OnClickListener agreeListener;

    public PrivacyPolicyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.dlg_private_policy, null);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.7f);
        // Turning off cancel means back or an outside tap cannot skip the choice; only exit or
        // agree closes the dialog.
        setCancelable(false);
        // SpanUtils applies each color and click span to the text appended just before it, so each
        // link gets the primary color and its own click target, while the joining text stays
        // black.
        SpannableStringBuilder builder = new SpanUtils()
                .append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供及时通讯、内容分享等服务，我们需要收集你的设备信息，操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读")
                .setForegroundColor(ContextCompat.getColor(activity, R.color.text_color_black))
                .append("《用户协议》")
                .setForegroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebDataViewActivity.start(mContext, "用户协议", "agreement");
                    }
                })
                .append("和")
                .setForegroundColor(ContextCompat.getColor(activity, R.color.text_color_black))
                .append("《隐私协议》")
                .setForegroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebDataViewActivity.start(mContext, "隐私协议", "hide_policy");
                    }
                })
                .create();
        TextView message = contentView.findViewById(R.id.tv_message);
        // Without LinkMovementMethod, the ClickableSpans in the message would not receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(builder);
        TextView exit = contentView.findViewById(R.id.tv_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.blankj.utilcode.util.AppUtils.exitApp();
            }
        });
        TextView agree = contentView.findViewById(R.id.tv_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener runs with the dialog
                // already closing.
                dismiss();
                agreeListener.onClick(v);
            }
        });
    }

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
