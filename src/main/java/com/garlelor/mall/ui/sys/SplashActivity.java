/*
 * Runs the launch screen. After a location-permission check, it fetches the launch advert and then
 * leaves for MainActivity, either after a fixed welcome delay or after a per-second countdown
 * shown over the banner. initFromBundle creates the JumpHandler and the banner click listener
 * before calling callForPermission, because loadAd's callback and the clicks both use them. loadAd
 * fills banner and countdown and switches view visibility. scheduleJump reads that visibility to
 * pick a path, and tickCountdown re-posts message 1 each second until the count reaches zero.
 * Banner or image taps open MainActivity plus a screen chosen by the item's link type, and
 * onDestroy drops anything still queued.
 */
package com.garlelor.mall.ui.sys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.BannerImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.BannerEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.classify.GoodSortActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;
import com.garlelor.mall.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.image_welcome)
    ImageView imageWelcome;
    @BindView(R.id.jump_tv)
    TextView jumpTv;
    @BindView(R.id.banner_index)
    Banner bannerIndex;
    /**
     * Bound to the main looper, so its messages can update jumpTv. It is created once in
     * initFromBundle and emptied in onDestroy.
     */
    private JumpHandler handler;

    private final int welcomeDelay = 2 * 1000; // 欢迎背景锁定展示时长
    private final int adDelay = 5 * 1000; // 广告展示时长
    /**
     * Starts at 5 and is replaced by startup_jump_times when that value parses. With 5, the label
     * shows 5 when scheduled, then 5, 4, 3, 2, 1 and 0 at one-second ticks. The jump happens on
     * the 0 tick, about six seconds in.
     */
    private int countdown = 5; // 广告显示剩余时长
    /**
     * Once true, JumpHandler ignores every message, which halts the countdown. Runnables posted by
     * scheduleJump skip handleMessage, so they still run.
     */
    private boolean skipRequested = false; // 是否已手动跳过广告

    private String startupJumpTimes; // 广告展示时长
    /**
     * The last advert response. The click handlers act only when it exists, its item list is
     * non-empty and the first item is non-null.
     */
    private BannerEntity banner;
    private List<String> bannerImages = new ArrayList<>();


    @Override
    public void initFromBundle(Bundle bundle) {

        setTitleBarVisible(false);

        // Created only when absent, so a repeat call keeps the existing handler and its queued
        // messages.
        if (handler == null) {
            handler = new JumpHandler(context.getMainLooper(), this);
        }

        bannerIndex.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only item 0 is checked here. A failure while reading the tapped position ends in
                // the empty catch below.
                if (banner != null) {
                    if (banner.getList() != null && banner.getList().size() > 0) {

                        if (banner.getList().get(0) == null) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                try {
                    String title = banner.getList().get(position).getName();
                    String linkType = banner.getList().get(position).getLink_type();
                    String linkUrl = banner.getList().get(position).getLink_url();
                    // A null link type makes this switch throw, and a non-numeric linkUrl makes
                    // Integer.valueOf throw. Both end in the empty catch, after whatever steps
                    // that case had already taken.
                    switch (linkType) {
                        //外部url跳转
                        case "link":
                            // Only link items require a non-empty URL. The other cases pass
                            // linkUrl on unchecked.
                            if (linkUrl != null && !linkUrl.equals("")) {
                                // Removing message 1 stops the countdown, so it cannot call
                                // jumpToMain again after this navigation. MainActivity is started
                                // before the target screen, which opens over it.
                                handler.removeMessages(1);
                                closeActivity(context);
                                startActivityOf(MainActivity.class);
                                BrowserActivity.start(context, title, linkUrl);
                            }
                            break;
                        //商品分类跳转
                        case "category":
                            handler.removeMessages(1);
                            closeActivity(context);
                            startActivityOf(MainActivity.class);
                            // Category taps here also pass the link type, unlike the welcome-image
                            // tap, which uses startWithTitle.
                            GoodSortActivity.startWithTypeAndTitle(context, Integer.valueOf(linkUrl), title, linkType);
                            break;
                        //专场跳转
                        case "feature":
                            handler.removeMessages(1);
                            closeActivity(context);
                            startActivityOf(MainActivity.class);
                            SpecialEventActivity.start(context, linkUrl, false);
                            break;
                        //商品详情跳转
                        case "goods":
                            handler.removeMessages(1);
                            closeActivity(context);
                            startActivityOf(MainActivity.class);
                            GoodDetailActivity.start(context, Integer.valueOf(linkUrl));
                            break;
                    }

                } catch (Exception e) {

                }
            }
        });

        callForPermission();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the image picker's result. Other request codes and cancelled picks are
        // ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() < 1) {
                return;
            }
            // Prefers the compressed copy, and falls back to the original path when no compressed
            // path is set.
            String imagePath = localMedias.get(0).getCompressPath();
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = localMedias.get(0).getPath();
            }

            uploadFile(imagePath);
        }
    }

    @Override
    protected void onDestroy() {

        // A null token removes every queued message and runnable, so neither the countdown nor the
        // delayed welcome jump fires after destruction.
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    private void scheduleJump() {
        // Banner visibility, set in loadAd's success callback, chooses the path. If the banner is
        // visible, message 1 drives a countdown each second. Otherwise the welcome image stays for
        // welcomeDelay (2000 ms) and the screen then jumps once.
        if (bannerIndex.getVisibility() == View.VISIBLE) {
            jumpTv.setText(getString(R.string.pass) + countdown);
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            }, welcomeDelay);
        }
    }

    private void tickCountdown() {
        // Each tick shows the current value and then decrements it, so a start of n takes n + 1
        // ticks. A zero or negative start jumps on the first tick.
        if (countdown > 0) {
            jumpTv.setText(String.format("%s%d", getString(R.string.pass), countdown));
            countdown -= 1;
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            jumpTv.setText(String.format("%s%d", getString(R.string.pass), countdown));
            jumpToMain();
        }
    }

    /**
     * Reached from the end of the countdown, from the welcome delay and from the skip label. After
     * a skip tap, skipRequested makes the handler drop any queued tick.
     */
    private void jumpToMain() {
        commonHelper.clear();
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        closeActivity(context);
    }

    @OnClick({R.id.jump_tv, R.id.image_welcome, R.id.image_welcome_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the welcome image only sets the flag. That stops countdown ticks but does
            // not navigate.
            case R.id.image_welcome: // 忽略
                skipRequested = true;
                break;
            case R.id.jump_tv: // 点击跳过
                skipRequested = true;
                jumpToMain();
                break;
            // Always uses item 0, whichever banner page is showing. MainActivity is started even
            // when the link type matches no case, because it opens before the switch runs. Queued
            // countdown messages are not removed here.
            case R.id.image_welcome_match: // 点击跳转
                if (banner != null) {
                    if (banner.getList() != null && banner.getList().size() > 0) {

                        if (banner.getList().get(0) == null) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                closeActivity(context);
                startActivityOf(MainActivity.class);
                try {
                switch (banner.getList().get(0).getLink_type()) {
                    case "link":
                        BrowserActivity.start(context, banner.getList().get(0).getName(), banner.getList().get(0).getLink_url());
                        break;
                    case "category":
                        GoodSortActivity.startWithTitle(context, Integer.valueOf(banner.getList().get(0).getLink_url()), banner.getList().get(0).getName());
                        break;
                    case "feature":
                        SpecialEventActivity.start(context, banner.getList().get(0).getLink_url(), false);
                        break;
                    case "goods":
                        GoodDetailActivity.start(context, Integer.valueOf(banner.getList().get(0).getLink_url()));
                        break;
                }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 权限申请
     */
    private final int permissionRequestCode = 111;

    /**
     * The annotation makes EasyPermissions call this method again once every permission for code
     * 111 is granted. As a result, loadAd runs both on the already-granted path and after a fresh
     * grant.
     */
    @AfterPermissionGranted(permissionRequestCode)
    private void callForPermission() {
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        if (EasyPermissions.hasPermissions((Context) this, permissions)) {
            // Already have permission, do the thing
            loadAd();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请授予相应权限", permissionRequestCode, permissions);
        }
    }

    /**
     * Left empty because the annotated callForPermission runs again after a full grant and starts
     * loadAd there.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // Any denial shows a toast and closes the launch screen, so no advert or jump follows. A
        // permanent denial also brings up the app-settings dialog.
        ToastUtils.showToastText("没有相应权限");
        closeActivity(context);
        // (Optional) Check whether the user denied permissions and checked NEVER ASK AGAIN.
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == permissionRequestCode) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("请授予相应权限")
                        .build()
                        .show();
            } else {
                new AppSettingsDialog.Builder(this)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        try {
            // Forwarding lets EasyPermissions dispatch to onPermissionsGranted,
            // onPermissionsDenied and the annotated method. Exceptions are printed and not
            // rethrown.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    private class JumpHandler extends Handler {

        private WeakReference<Activity> activityRef;

        public JumpHandler(Looper looper, Activity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // handleMessage runs on the main looper passed in initFromBundle, so tickCountdown can
            // touch views.
            SplashActivity activity = (SplashActivity) activityRef.get();

            // The inner class reads the enclosing activity's skipRequested directly, so a skip tap
            // drops every later message.
            if (skipRequested) {
                return;
            }

            switch (msg.what) {
                case 1:
                    activity.tickCountdown();
                    break;
                default:
                    break;
            }
        }
    }

    private void loadAd() {
        HttpParams httpParams = new HttpParams();
        // Requests the launch advert slot by its code.
        httpParams.put("code", "ad-launch");
        HttpUtils.get(context, ApiEndpoints.GoodsApi.ADVERT_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onData(ResponseBean<BannerEntity> data) {
                BannerEntity bannerEntity = data.data;
                // The parsed value overrides countdown only when parsing succeeds. Null or
                // non-numeric text keeps the previous value, which is 5 by default.
                startupJumpTimes = bannerEntity.getStartup_jump_times();
                try {
                    countdown = Integer.parseInt(startupJumpTimes);
                } catch (Exception e) {
                }
                banner = bannerEntity;
                List<BannerEntity.ListBean> list = bannerEntity.getList();
                // A non-empty list shows the skip label and the banner and hides the welcome
                // image. scheduleJump then sees the banner as visible and starts the countdown.
                if (list != null && list.size() > 0) {
                    jumpTv.setVisibility(View.VISIBLE);
                    bannerIndex.setVisibility(View.VISIBLE);
                    imageWelcome.setVisibility(View.GONE);
                    // Cleared first so a repeated load does not append to earlier URLs.
                    bannerImages.clear();
                    for (int i = 0; i < list.size(); i++) {
                        bannerImages.add(list.get(i).getBanner());
                    }
                    if (bannerImages.size() > 0) {
                        bannerIndex.setImages(bannerImages)
                                .setImageLoader(new BannerImageLoader())
                                .start();
                    } else {
                        bannerIndex.update(bannerImages);
                    }
                } else {
                    // With no items, the welcome image is shown and the banner hidden, which sends
                    // scheduleJump down the fixed-delay path.
                    imageWelcome.setVisibility(View.VISIBLE);
                    bannerIndex.setVisibility(View.GONE);
                    imageWelcome.setImageDrawable(getResources().getDrawable(R.mipmap.logo_begin));
                }
                scheduleJump();
            }

            @Override
            public void onError(Response<ResponseBean<BannerEntity>> response) {
                super.onError(response);
                // On failure the jump is still scheduled, using whatever visibility the views
                // already have.
                scheduleJump();
            }
        });
    }

    /**
     * Posts the picked file as a field named myfile, along with fixed userId and type fields.
     * Neither callback uses the result beyond the default error handling.
     */
    private void uploadFile(String filePath) {
        File file = new File(filePath);
        String url = "http://203.0.113.10:80/dispatch_server/upload/fileUpload";
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", "528252");
        httpParams.put("type", "1");
        httpParams.put("myfile", file);
        HttpUtils.post(context, url, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onData(ResponseBean<BannerEntity> data) {

            }

            @Override
            public void onError(Response<ResponseBean<BannerEntity>> response) {
                super.onError(response);
            }
        });

    }

}
