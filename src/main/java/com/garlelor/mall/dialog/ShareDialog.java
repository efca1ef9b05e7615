/*
 * Bottom-sheet share dialog offering QQ, WeChat and WeChat Moments. A tap on one of them passes
 * the stored title, description, link and image to ShareHelper with the dialog as the callback.
 * The dialog dismisses right after any click, including close, so the share result arrives through
 * the callback methods after the sheet is gone. These show a toast for each outcome and, on
 * success, post an EventBus message.
 */
package com.garlelor.mall.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garlelor.mall.R;
import com.garlelor.mall.util.ShareHelper;
import com.garlelor.mall.util.ToastUtils;

public class ShareDialog extends BottomBaseDialog<ShareDialog> implements View.OnClickListener, ShareHelper.ShareCallback {
    private ImageView qqIv, wechatIv, wechatCircleIv;
    private String title;
    private String description;
    private String imageUrl;
    private String targetUrl;
    private Context context;

    public ShareDialog(Context context, String title, String description, String imageUrl, String targetUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    @Override
    public View onCreateView() {
        // The close listener is set here, while the three platform listeners are set in
        // setUiBeforShow.
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        qqIv = (ImageView) inflate.findViewById(R.id.qq_iv);
        wechatIv = (ImageView) inflate.findViewById(R.id.wechat_iv);
        wechatCircleIv = (ImageView) inflate.findViewById(R.id.wechatcircle_iv);
        inflate.findViewById(R.id.close).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        qqIv.setOnClickListener(this);
        wechatIv.setOnClickListener(this);
        wechatCircleIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_iv:
                // Casting mContext to Activity requires the dialog to be built with an Activity
                // context, or a ClassCastException follows on any platform tap.
                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) mContext, SHARE_MEDIA.QQ, title, description, targetUrl, imageUrl, this);
                break;
            case R.id.wechat_iv:
                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) mContext, SHARE_MEDIA.WEIXIN, title, description, targetUrl, imageUrl, this);
                break;
            case R.id.wechatcircle_iv:
                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, title, description, targetUrl, imageUrl, this);
                break;
        }
        // Runs for every clicked view, including close, after any share request has started.
        dismiss();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onResult2(SHARE_MEDIA share_media) {
        ToastUtils.showToastText("分享成功");
        // Only a successful share posts this event, so subscribers for code 31 learn nothing of
        // errors or cancels.
        EventBusUtil.post(new EventMessage(31));
    }

    @Override
    public void onError2() {
        ToastUtils.showToastText("分享失败");
    }

    @Override
    public void onCancel2() {
        ToastUtils.showToastText("分享取消");
    }
}
