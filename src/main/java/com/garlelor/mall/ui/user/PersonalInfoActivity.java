/*
 * Shows and edits the signed-in user's account details. On setup it fetches the profile and fills
 * the avatar, name and phone views. It then listens on the event bus, so later messages can
 * replace the shown nickname or phone. Changing the avatar is a chain: a click opens a photo
 * dialog, camera and storage permissions are checked or requested, and the picker or camera hands
 * its result to onActivityResult. The chosen file is uploaded, and the returned URL is saved to
 * the profile, shown and broadcast. Registering on the bus in initFromBundle must be paired with
 * the unregister in onDestroy.
 */
package com.garlelor.mall.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.state_view.StateTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.PhotoDialog;
import com.garlelor.mall.entity.FileEntity;
import com.garlelor.mall.entity.MyDataEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.PictureHelper;
import com.garlelor.mall.util.ToastUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonalInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.personal_info_nickname)
    LinearLayout personalInfoNickname;
    @BindView(R.id.personal_info_outLogin)
    StateTextView personalInfoOutLogin;
    @BindView(R.id.personal_info_header)
    GlideImageView personalInfoHeader;
    @BindView(R.id.personal_info_header_img)
    LinearLayout personalInfoHeaderImg;
    @BindView(R.id.personal_info_name)
    TextView personalInfoName;
    @BindView(R.id.personal_info_phone)
    TextView personalInfoPhone;
    @BindView(R.id.personal_info_changge_phone)
    LinearLayout personalInfoChanggePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("账号管理");
        // Registered before the profile request starts, so bus messages reach onEventThread while
        // the activity lives; without the matching unregister in onDestroy the bus would keep a
        // reference to the destroyed activity.
        EventBusUtil.register(this);
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe
    public void onEventThread(EventMessage busEvent) {
        // Only two codes are acted on: 8 carries a nickname and 10 a phone number, both as String
        // data. A null or empty string leaves the current text, and any other code is ignored; a
        // non-String payload for either code would throw ClassCastException at the cast.
        switch (busEvent.getCode()) {
            case 8:
                String nickname = (String) busEvent.getData();
                if (!TextUtils.isEmpty(nickname)) {
                    personalInfoName.setText(nickname);
                }
                break;
            case 10:
                String phone = (String) busEvent.getData();
                if (!TextUtils.isEmpty(phone)) {
                    personalInfoPhone.setText(phone);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.personal_info_nickname, R.id.personal_info_changge_phone,
            R.id.personal_info_header_img, R.id.personal_info_outLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_info_nickname:
                // Passes the name currently on screen, which may already be one set by a bus event
                // rather than the one first loaded.
                String name = personalInfoName.getText().toString();
                NickNameActivity.start(context, name);
                break;
            case R.id.personal_info_outLogin:
                startActivityOf(CancelAccoutActivity.class);
                break;
            case R.id.personal_info_header_img:
                // Opens the photo-source dialog that starts the avatar change.
                initTitleBar();
                break;
            case R.id.personal_info_changge_phone:
                startActivityOf(MyPhoneActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the request code the camera branch in initTitleBar gives to forResult, and 188
        // gets identical handling. Only the first media item is used, and its compressed path is
        // preferred, falling back to the original path when the compressed one is empty. A missing
        // or empty selection returns here without uploading anything.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> data_ = PictureSelector.obtainMultipleResult(data);
            if (data_ == null || data_.size() < 1) {
                return;
            }
            String path = data_.get(0).getCompressPath();
            uploadAvatar(TextUtils.isEmpty(path) ? data_.get(0).getPath() : path);
        } else if (requestCode == 909 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> data_ = PictureSelector.obtainMultipleResult(data);
            if (data_ == null || data_.size() < 1) {
                return;
            }
            String path = data_.get(0).getCompressPath();
            uploadAvatar(TextUtils.isEmpty(path) ? data_.get(0).getPath() : path);
        }
    }

    private void uploadAvatar(final String imagePath) {
        // The waiting indicator shown here spans both requests. It is hidden only by
        // updateAvatar's success callback or by either request's error callback, so upload and
        // profile save appear as one operation.
        showWaiting();
        HttpParams params = new HttpParams();
        // The file goes in the first slot of an indexed files field. The success callback then
        // reads the first entry of the returned list and passes its URL on to updateAvatar.
        params.put("files[0]", new File(imagePath));
        params.put("is_only_url", "0");
        HttpUtils.post(context, ApiEndpoints.Upload.UPLOAD_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<FileEntity>>() {
            @Override
            public void onData(ResponseBean<FileEntity> bean) {
                String url = bean.data.getList().get(0).getUrl();
                updateAvatar(url);
            }

            @Override
            public void onError(Response<ResponseBean<FileEntity>> response) {
                // When the error response has no body, only the indicator is hidden and no message
                // is shown.
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    private void updateAvatar(final String url) {
        HttpParams params = new HttpParams();
        params.put("avatar", url);
        // Saves only the avatar field of the profile, using the URL the upload returned.
        HttpUtils.post(context, ApiEndpoints.Profile.UPDATE_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> bean) {
                hideLoading();
                ToastUtils.showToastText("保存成功");
                // The header view is refreshed only for a non-empty URL, but the code-21 message
                // carrying the URL is posted either way, so other subscribers can update their
                // copy of the avatar.
                if (!TextUtils.isEmpty(url)) {
                    personalInfoHeader.loadImage(url);
                }
                EventBusUtil.post(new EventMessage(21, url));
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    private void loadUserInfo() {
        HttpParams params = new HttpParams();
        // No parameters are sent. Mobile, username and avatar are copied into the views as
        // received, and the error path adds nothing beyond the callback's default.
        HttpUtils.get(context, ApiEndpoints.Mine.USER_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MyDataEntity>>() {
            @Override
            public void onData(ResponseBean<MyDataEntity> bean) {
                MyDataEntity user = bean.data;
                String phone = user.getMobile();
                String name = user.getUsername();
                String header = user.getAvatar();
                personalInfoHeader.loadImage(header);
                personalInfoName.setText(name);
                personalInfoPhone.setText(phone);
            }

            @Override
            public void onError(Response<ResponseBean<MyDataEntity>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Whatever the request code, a grant reopens the photo dialog, so the user picks the
        // source again instead of the earlier choice resuming.
        initTitleBar();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "没有相关权限!", Toast.LENGTH_SHORT).show();
        // Check whether the user denied permissions and checked NEVER ASK AGAIN.
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which in turn calls onPermissionsGranted
        // or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initTitleBar() {
        PhotoDialog photoDialog = new PhotoDialog(this);
        photoDialog.setOnPhotoListener(new PhotoDialog.OnPhotoListener() {
            @Override
            public void onPhotoOption(int type) {
                // Both permissions are required for either option, including the gallery picker.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(context, perms)) {
                    // Type 0 opens the gallery picker; any other value opens the camera.
                    if (type == 0) {
                        PictureHelper.openSinglePicker(PersonalInfoActivity.this, true);
                    } else {
                        // Compression is on, which is why onActivityResult tries the compressed
                        // path first; the result returns there under request code 909.
                        PictureSelector.create(PersonalInfoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .enableCrop(false)
                                .compress(true)
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                // 裁剪比例
                                .withAspectRatio(1, 1)
                                .glideOverride(200, 200)
                                .forResult(909);
                    }
                } else {
                    // When permissions are missing, the request is made and the tapped option is
                    // not stored; a later grant reopens the dialog through onPermissionsGranted.
                    EasyPermissions.requestPermissions(PersonalInfoActivity.this,
                            "请授予拍照件权限", 1111, perms);
                }
            }
        });
        photoDialog.show();
    }

}
