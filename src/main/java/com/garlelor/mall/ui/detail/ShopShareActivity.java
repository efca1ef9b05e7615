/*
 * Shows a shop's image, name and description with a QR code for the shop's share link, and lets
 * the user share that link to three social targets, save the QR image to external storage, or scan
 * another code from the title bar. initFromBundle reads a ShopInfoEntity from the intent and
 * builds the QR payload. When the share URL already holds a promo_code, the code is drawn at once.
 * Otherwise initWindow fetches the user's promo code and draws the code in its callback.
 * shareUrlWithQr and qrBitmap stay null until one of those two paths runs. Camera and storage
 * actions are gated by EasyPermissions, with request codes 1111 and 0x00DE dispatched back in
 * onPermissionsGranted, and scan results return through onActivityResult.
 */
package com.garlelor.mall.ui.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.ByteDecoder;
import com.caltezo.util.ByteEncoder;
import com.caltezo.util.Constants;
import com.caltezo.util.ImageLoader;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.MediaUtil;
import com.garlelor.mall.util.ShareHelper;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.ShopInfoEntity;
import com.garlelor.mall.entity.UserEntity;
import com.garlelor.mall.ui.index.SysActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Passes itself as the share callback to ShareHelper and as the EasyPermissions callback receiver,
 * so share outcomes and permission results both land in this activity.
 */
public class ShopShareActivity extends BaseActivity implements ShareHelper.ShareCallback, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_dex)
    TextView shopDex;
    @BindView(R.id.wechat_iv)
    LinearLayout wechatIv;
    @BindView(R.id.wechatcircle_iv)
    LinearLayout wechatcircleIv;
    @BindView(R.id.qq_iv)
    LinearLayout qqIv;
    @BindView(R.id.emcode)
    ImageView emcode;

    /**
     * The share texts come from the ShopInfoEntity. shareUrlWithQr is the final link drawn into
     * the QR and sent by the share buttons, and it is null until initFromBundle or the initWindow
     * response sets it.
     */
    private String sharePic, shareDesc, shareTitle, shareBaseUrl, shareUrlWithQr;
    /**
     * QR image drawn from shareUrlWithQr. initTitleBar checks it for null because it may still be
     * missing while the promo-code request is pending.
     */
    private Bitmap qrBitmap;
    @BindView(R.id.bendi_iv)
    LinearLayout bendiIv;
    /**
     * Encoded form of "1|" plus the shop id, appended as the qr parameter. onActivityResult
     * reverses it with ByteDecoder to recover the shop id.
     */
    private String qrParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_share;
    }


    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("店铺二维码");
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_IMG);
        titleBar.setRightDrawable(R.mipmap.ic_index_sao);

        // The caller must put a ShopInfoEntity under "data". Without it, the getter calls below
        // throw a NullPointerException.
        ShopInfoEntity shopInfoEntity = (ShopInfoEntity) getIntent().getSerializableExtra("data");
        String shopName = shopInfoEntity.getName();
        String shopDex = shopInfoEntity.getDescription();
        String shopImg = shopInfoEntity.getImage();
        ImageLoader.loadImage(context, shopImg, this.shopImg);
        this.shopName.setText(shopName);
        this.shopDex.setText(shopDex);

        sharePic = shopInfoEntity.getShare_pic();
        shareDesc = shopInfoEntity.getShare_desc();
        shareTitle = shopInfoEntity.getShare_title();
        shareBaseUrl = shopInfoEntity.getShare_url();

        // The payload format is type|id, and the id is read from the static ShopActivity.shopId
        // rather than from the entity, so that field must already be set. Example: shopId 42 gives
        // "1|42", whose bytes are encoded into qrParam.
        String qrString = "1|" + ShopActivity.shopId;
        byte[] bytes = qrString.getBytes();
        qrParam = new ByteEncoder().encode(bytes);
        // If the base URL already carries promo_code, only "&qr=<qrParam>" is appended, so
        // "…?promo_code=ab" becomes "…?promo_code=ab&qr=<qrParam>". Otherwise the promo code has
        // to be fetched first.
        if (shareBaseUrl.contains("promo_code")) {
            shareUrlWithQr = shareBaseUrl + "&qr=" + qrParam;
            qrBitmap = CodeUtils.createImage(shareUrlWithQr, 500, 500, null);
            emcode.setImageBitmap(qrBitmap);
        } else {
            initWindow();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(context, perms)) {
            // The scan result comes back to onActivityResult under Constants.REQUEST_CODE_SCAN.
            startActivityForResult(new Intent(context, SysActivity.class), Constants.REQUEST_CODE_SCAN);
        } else {
            // Request code 1111 is for the camera. onPermissionsGranted opens the scanner for this
            // request code.
            EasyPermissions.requestPermissions(this, "请授予拍照件权限", 1111, perms);
        }

    }

    @OnClick({R.id.wechat_iv, R.id.wechatcircle_iv, R.id.qq_iv, R.id.bendi_iv})
    public void onViewClicked(View view) {
        // All three share rows send the same title, description, link and image, and only the
        // SHARE_MEDIA target differs. The outcome returns to onResult2, onCancel2 or onError2
        // because this activity is passed as the callback.
        switch (view.getId()) {
            case R.id.wechat_iv:

                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) context, SHARE_MEDIA.WEIXIN, shareTitle, shareDesc, shareUrlWithQr, sharePic, this);

                break;
            case R.id.wechatcircle_iv:
                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, shareTitle, shareDesc, shareUrlWithQr, sharePic, this);
                break;
            case R.id.qq_iv:

                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) context, SHARE_MEDIA.QQ, shareTitle, shareDesc, shareUrlWithQr, sharePic, this);


                break;
            case R.id.bendi_iv:

                // Saving writes to external storage, so WRITE_EXTERNAL_STORAGE is checked first. A
                // new request uses code 0x00DE (222), which onPermissionsGranted maps back to
                // initTitleBar.
                String[] titleWrite = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(context, titleWrite)) {
                    initTitleBar();
                } else {
                    EasyPermissions.requestPermissions(this, "请授予存储权限", 0x00DE, titleWrite);
                }

                break;
        }
    }

    /**
     * 把二维码图片保存到本地
     */
    public void initTitleBar() {
        // The guards run in order. Storage must be mounted, and then the QR bitmap must exist,
        // which it does not until the share URL has been built.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast("没有外部存储!");
            return;
        }
        if (qrBitmap == null) {
            showToast("二维码尚未生成");
            return;
        }
        // The path and file name are fixed, so each save overwrites the previous image.
        File dest = new File("/sdcard/", "ftkimg.png"); //建立图片存放路径以及图片名字
        try {
            FileOutputStream out = new FileOutputStream(dest);
            // PNG is lossless, so the quality value of 100 does not change the output.
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            MediaUtil.insertImage(dest.getAbsolutePath(), context);
            ToastUtils.showToastText("保存成功");
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * 请求用户推广码，再生成分享链接和二维码
     */
    private void initWindow() {
        HttpParams httpParams = new HttpParams();
        ApiEndpoints.AuthApi api = null;
        // The request is tagged with context.hashCode(). The link and QR are built only in onData
        // below, so shareUrlWithQr and qrBitmap stay null until the response arrives.
        HttpUtils.get(context, api.AUTH_USER_INFO_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onData(ResponseBean<UserEntity> responseBean) {
                hideLoading();
                String code = responseBean.data.getPromo_code();
                // Example: base "…/shop" and code "X1" give "…/shop?promo_code=X1&qr=<qrParam>".
                // qr stays the last parameter, which the scan parser in onActivityResult depends
                // on.
                shareUrlWithQr = shareBaseUrl + "?promo_code=" + code + "&qr=" + qrParam;
                qrBitmap = CodeUtils.createImage(shareUrlWithQr, 500, 500, null);
                emcode.setImageBitmap(qrBitmap);
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                hideLoading();
                // The body can be null, so status and msg are shown only when it is present.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().status + "   " + response.body().msg);
                }
            }
        });
    }


    /**
     * Nothing is done when a share starts.
     */
    @Override
    public void onStart2() {
    }

    @Override
    public void onResult2(SHARE_MEDIA platform) {
        ToastUtils.showToastText("分享成功");

    }

    @Override
    public void onCancel2() {
        ToastUtils.showToastText("分享取消");
    }

    @Override
    public void onError2() {
        ToastUtils.showToastText("分享失败");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Dispatches on the request codes used in onRightClick and onViewClicked. Any other code
        // is ignored.
        if (requestCode == 1111) {
            startActivityForResult(new Intent(context, SysActivity.class), Constants.REQUEST_CODE_SCAN);
        } else if (requestCode == 0x00DE) {
            initTitleBar();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Every denial shows a toast. A permanent denial also opens the app settings dialog, since
        // the system will no longer show the prompt.
        Toast.makeText(ShopShareActivity.this, "没有相关权限!", Toast.LENGTH_SHORT).show();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied. Without it, neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ShopShareActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == Constants.REQUEST_CODE_SCAN) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string, and 2 is treated as a
                // failed decode. Any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // Only text containing both promo_code and qr= is treated as a shop code.
                    // Anything else is opened in BrowserActivity.
                    if (result.contains("promo_code") && result.contains("qr=")) {
                        try {
                            // Everything after the first "qr=" up to the end is taken, so qr must
                            // be the last parameter. Example: "…&qr=ABC" gives "ABC", which
                            // decodes to something like "1|42". Splitting on the escaped pipe
                            // gives ["1","42"], and shop 42 is opened.
                            int start = result.indexOf("qr=") + 3;
                            String qrParam = result.substring(start, result.length());//获取二维码结果
                            ByteDecoder decoder = new ByteDecoder();
                            byte[] b = decoder.decode(qrParam);
                            String qrCodeData = new String(b);
                            String secondQrParam = (qrCodeData.split("\\|"))[1];
                            Intent intent = new Intent(context, ShopActivity.class);
                            intent.putExtra("shop_id", Integer.parseInt(secondQrParam));
                            startActivity(intent);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        BrowserActivity.start(context, "", result);//如果不是标准的二维码，跳到简单的页面显示二维码数值
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }

    }
}
