/*
 * Shows the user's invitation QR code, shares an invite link to WeChat, WeChat Moments or QQ, and
 * saves the QR image to external storage. initFromBundle sets up the title bar and calls
 * initWindow, which fetches the share config. If the configured URL already contains promo_code it
 * is encoded directly; otherwise loadPromoQrCode fetches the user info and appends the promo code.
 * The encoded text goes into qrContent and the bitmap into qrBitmap, and both the share buttons
 * and the save path read them. Saving needs write-storage permission, which is checked or
 * requested through EasyPermissions, and its result callbacks lead back to initTitleBar.
 */
package com.garlelor.mall.ui.user.me;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.BaseConfigEntity;
import com.garlelor.mall.entity.UserEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.MediaUtil;
import com.garlelor.mall.util.ShareHelper;
import com.garlelor.mall.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareActivity extends BaseActivity implements ShareHelper.ShareCallback, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.wechatcircle_iv)
    ImageView wechatcircleIv;
    @BindView(R.id.qq_iv)
    ImageView qqIv;
    @BindView(R.id.bendi_iv)
    LinearLayout bendiIv;
    @BindView(R.id.emcode)
    ImageView emcode;

    /**
     * Title, description and picture come from the config response; shareUrl is the base link that
     * loadPromoQrCode extends with the promo code.
     */
    private String shareTitle;
    private String shareDesc;
    private String sharePic;
    private String shareUrl;
    /**
     * Text encoded in the QR code and passed as the shared link; it stays null until the config or
     * user-info response arrives.
     */
    private String qrContent;

    /**
     * Bitmap shown in emcode and written to disk by initTitleBar, which returns without saving
     * while it is null.
     */
    private Bitmap qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initFromBundle(Bundle from) {
        setTitle("我的邀请二维码");
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("点击下载");
        initWindow();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //判断有没有该权限，有就直接保存，没有就请求
        if (EasyPermissions.hasPermissions(context, perms)) {
            initTitleBar();
        } else {
            // Request code 222 is not checked in the callbacks: onPermissionsGranted saves for any
            // granted request.
            EasyPermissions.requestPermissions(this, "请授存储权限", 222, perms);
        }
    }

    private void initWindow() {
        HttpParams params = new HttpParams();
        HttpUtils.post(context, ApiEndpoints.AuthApi.CONFIG_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<BaseConfigEntity>>() {
            @Override
            public void onData(ResponseBean<BaseConfigEntity> bean) {
                // All four share fields come from the basic_share block of the config response.
                BaseConfigEntity.BasicShareBean basic_share = bean.data.getBasic_share();
                shareDesc = basic_share.getShare_desc();
                sharePic = basic_share.getShare_pic();
                shareTitle = basic_share.getShare_title();
                shareUrl = basic_share.getShare_url();
                // A config URL that already carries promo_code is encoded as it is; any other URL
                // first needs the user's own code from loadPromoQrCode.
                if (shareUrl.contains("promo_code")){
                    qrContent=shareUrl;
                    // Builds a 500 by 500 pixel QR image, with null passed as the last argument.
                    qrBitmap = CodeUtils.createImage(shareUrl, 500, 500, null);
                    emcode.setImageBitmap(qrBitmap);
                }else {
                    loadPromoQrCode();
                }
            }


            @Override
            public void onError(Response<ResponseBean<BaseConfigEntity>> response) {
                // Only the base callback handles a failure here, so emcode stays empty and
                // qrBitmap stays null.
                super.onError(response);
            }
        });

    }


    /**
     * The three share targets send the same title, description, qrContent and picture and differ
     * only in SHARE_MEDIA; their outcome comes back through onStart2, onResult2, onError2 and
     * onCancel2.
     */
    @OnClick({R.id.wechat_iv, R.id.wechatcircle_iv, R.id.qq_iv, R.id.bendi_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_iv:
                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) context, SHARE_MEDIA.WEIXIN, shareTitle, shareDesc, qrContent, sharePic, this);
                break;
            case R.id.wechatcircle_iv:
                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, shareTitle, shareDesc, qrContent, sharePic, this);
                break;
            case R.id.qq_iv:
                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) context, SHARE_MEDIA.QQ, shareTitle, shareDesc, qrContent, sharePic, this);
                break;
            case R.id.bendi_iv:
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                //判断有没有该权限，有就直接保存，没有就请求
                if (EasyPermissions.hasPermissions(context, perms)) {
                    initTitleBar();
                } else {
                    EasyPermissions.requestPermissions(this, "请授存储权限", 222, perms);
                }
                break;
        }
    }

    /**
     * Writes qrBitmap as a quality-100 PNG named ftkimg.png in the external storage root,
     * overwriting any earlier save, then asks MediaUtil to show it in the gallery. It stops with a
     * toast if storage is not mounted, and without any message if the QR code is not built yet.
     */
    public void initTitleBar() {
        if (!(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
            showToast("没有外部存储!");
            return;
        }
        if (qrBitmap == null) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), "ftkimg.png");
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(file);
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            // The gallery notice and success toast come before flush and close, and an IOException
            // from those is only logged, with no toast.
            MediaUtil.notifyGallery(file.getAbsolutePath(), context);
            ToastUtils.showToastText("保存成功");
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*生成二维码*/
    private void loadPromoQrCode() {
        // Fetches the user info only for its promo code, then rebuilds qrContent and the QR image
        // from shareUrl.
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AuthApi.AUTH_USER_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onData(ResponseBean<UserEntity> bean) {
                hideLoading();
                String promo_code = bean.data.getPromo_code();
                // Example: shareUrl X and promo code 7 give the text X?promo_code=7, which is both
                // encoded and shared.
                qrContent = shareUrl + "?promo_code=" + promo_code;
                qrBitmap = CodeUtils.createImage(qrContent, 500, 500, null);
                emcode.setImageBitmap(qrBitmap);
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                hideLoading();
                // The server's message is shown only when an error body was parsed.
                if (response.body() != null)
                    ToastUtils.showToastText(response.body().msg);
            }
        });

    }


    /**
     * Callbacks from ShareHelper: start is ignored, and the other three only show a toast with the
     * outcome.
     */
    @Override
    public void onStart2() {
    }

    @Override
    public void onResult2(SHARE_MEDIA share_media) {
        ToastUtils.showToastText("分享成功");
    }

    @Override
    public void onError2() {
        ToastUtils.showToastText("分享失败");
    }

    @Override
    public void onCancel2() {
        ToastUtils.showToastText("分享取消");
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached after the system dialog grants storage access; it goes straight to the save.
        initTitleBar();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "没有相关权限!", Toast.LENGTH_SHORT).show();
        // When the user has chosen not to be asked again, the system prompt will not reappear, so
        // a dialog leads to the app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 打开应用设置界面
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied; without it neither runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
