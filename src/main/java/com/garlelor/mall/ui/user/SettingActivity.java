/*
 * Drives the settings screen: setup registers for event-bus messages, shows the combined size of
 * the app's storage directories and asks the server for the latest version record. After that, one
 * click switch routes each tapped row to help, policy, password, logout, cache clearing, tutorial,
 * update or account screens. The record fetched by checkVersion is kept in latestVersion and later
 * read by the version row, showUpdateDialog and downloadApk, so none of those act until the
 * request has returned. Cache clearing runs on a background executor and reports to the main
 * thread through a Handler. Downloading first checks storage write permission, and EasyPermissions
 * routes the request result back into this activity.
 */
package com.garlelor.mall.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.AppExecutors;
import com.caltezo.util.DeviceUtils;
import com.caltezo.util.DialogCallback;
import com.caltezo.util.DialogUtils;
import com.caltezo.util.FileUtils;
import com.caltezo.util.StorageUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.App;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ConfigStore;
import com.garlelor.mall.cache.DiskCache;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.dialog.VersionUpdateDialog;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.im.RongHelper;
import com.garlelor.mall.util.AppInfo;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.entity.VersionEntity;
import com.garlelor.mall.service.UpdateService;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.ui.sys.AboutActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.garlelor.mall.ui.sys.HelpActivity;
import com.garlelor.mall.ui.sys.WebDataViewActivity;
import com.garlelor.mall.ui.user.me.paypass.ForgetPayPassActivity;
import com.garlelor.mall.ui.user.me.paypass.PassAdminActivity;

import java.io.File;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Shows the formatted total from updateCacheSize, or the empty-cache string when that total is
     * zero or a clear succeeds.
     */
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    /**
     * Set to a new-version or up-to-date message once checkVersion's response arrives.
     */
    @BindView(R.id.layout_version_name)
    TextView mTvVersion;
    /**
     * Hidden in initFromBundle when no user is logged in.
     */
    @BindView(R.id.tv_loginout)
    StateTextView tvLoginout;
    /**
     * Starts from AppInfo's value but is overwritten in initFromBundle with the DeviceUtils
     * reading; it is compared against the server's Android version number.
     */
    private int currentVersionCode = AppInfo.getVersionCode();
    /**
     * Null until checkVersion's onData runs; every update path checks it before use.
     */
    VersionEntity latestVersion;
    /**
     * Request code passed to EasyPermissions when asking for storage write access; it is handed
     * back in the permission callbacks.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * Registers for bus events first so onMainThread can receive them, and onDestroy unregisters.
     * The version request is asynchronous, so the version label and latestVersion are filled in
     * later.
     */
    @Override
    public void initFromBundle(Bundle b) {
        EventBusUtil.register(this);
        setTitle("设置");
        currentVersionCode = DeviceUtils.getVersionCode(App.getAppContext());
        updateCacheSize();
        checkVersion();
        if (!UserUtil.isLoggedIn()) {
            tvLoginout.setVisibility(View.GONE);
        } else {
            tvLoginout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Delivered on the main thread; only code 13 is handled, by closing this screen, and all other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(final EventMessage msg) {
        if (msg.getCode() == 13) {
            finish();
        }
    }

    /**
     * One handler serves all ten rows; an id listed here without a matching case would do nothing
     * when tapped.
     */
    @OnClick({R.id.setting_wenti, R.id.setting_yinsi, R.id.setting_yonghu, R.id.layout_chang_pass_set, R.id.layout_cache, R.id.layout_agreement, R.id.layout_version, R.id.layout_account, R.id.layout_hide_policy, R.id.tv_loginout})
    public void onViewClick(View v) {
        switch (v.getId()) {
            //设置问题
            case R.id.setting_wenti:
                startActivityOf(HelpActivity.class);
                break;
            //隐私协议
            case R.id.setting_yinsi:
                WebDataViewActivity.start(context,"隐私协议","hide_policy");
                break;
                //用户协议
            case R.id.setting_yonghu:
                WebDataViewActivity.start(context,"用户协议","agreement");
                break;
            // payPasswordState is a static read from MeFragment; 1 opens password management, and
            // any other value opens ForgetPayPassActivity with type "1".
            case R.id.layout_chang_pass_set: //修改支付密码
                if (MeFragment.payPasswordState == 1) {
                    startActivityOf(PassAdminActivity.class);
                } else {
                    Intent intent = new Intent(context, ForgetPayPassActivity.class);
                    intent.putExtra("type", "1");
                    startActivityWith(intent);
                }
                break;
            case R.id.tv_loginout:
                DialogUtils.showCompactDialog(SettingActivity.this, "是否退出当前登录?", new DialogCallback() {
                    @Override
                    public void onConfirm() {

                        // The session is cleared and chat disconnected before event code 6 is
                        // posted, so any subscriber that checks login state on that event finds it
                        // already cleared.
                        UserUtil.logout(context);
                        RongHelper.disconnect2(false);
                        EventBusUtil.post(new EventMessage(6));
                        startActivityOf(LoginActivity.class);
                        closeActivity(SettingActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.layout_cache:
                TipsDialog tipsDialog = new TipsDialog(this);
                tipsDialog.setListener(new TipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Passing true makes clearCache report the outcome with a toast and reset
                        // the size label.
                        clearCache(true);
                    }
                });
                tipsDialog.showMessage("确定清楚缓存吗？");
                break;
            case R.id.layout_agreement:
                BrowserActivity.start(context, "新手教程", MainActivity.newHandUrl);
                break;
            case R.id.layout_version: //版本更新
                if (latestVersion != null) {
                    // The dialog opens only when the server number is strictly higher and the
                    // local code was read as positive; e.g. server 12 with local 10 opens it,
                    // while server 10 with local 10, or a local 0, shows the already-latest toast.
                    if (latestVersion.getVersion_android() > currentVersionCode && currentVersionCode > 0) {
                        showUpdateDialog();
                    } else {
                        ToastUtils.showToastText("当前已是最新版本");
                    }
                }
                break;
            case R.id.layout_account:
                // When logged out, posts event code 7 and shows a toast instead of opening the
                // password change screen.
                if (!UserUtil.isLoggedIn()) {
                    EventBusUtil.post(new EventMessage(7));
                    ToastUtils.showToastText("未登录，请先登录");
                } else {
                    startActivityOf(ChangePassActivity.class);
                }
                break;
            case R.id.layout_hide_policy:
                startActivityOf(AboutActivity.class);
                break;
        }
    }

    /**
     * Sums internal files, internal cache and external cache directories; e.g. 2 MB + 1 MB + 0
     * gives 3 MB, formatted by FileUtils, while a zero total keeps the empty-cache text.
     */
    private void updateCacheSize() {
        final String defaultSizeText = getString(R.string.empty_cache);
        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();
        long cacheSize = 0L;
        cacheSize += FileUtils.getDirSize(filesDir);
        cacheSize += FileUtils.getDirSize(cacheDir);
        cacheSize += FileUtils.getDirSize(StorageUtils.getExternalCacheDir(this));
        String sizeText = defaultSizeText;
        if (cacheSize > 0L)
            sizeText = FileUtils.formatSize(cacheSize);

        mTvCacheSize.setText(sizeText);
    }

    /**
     * The Handler is created on the calling thread, the main thread for a click, so handleMessage
     * may update the label while the work runs elsewhere. With showInvalidTips false no Handler
     * exists and the outcome is silent.
     */
    public void clearCache(boolean showInvalidTips) {
        final Handler handler = showInvalidTips ? new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what 1 means clearTempFiles finished, and -1 means it threw a RuntimeException.
                if (msg.what == 1) {
                    ToastUtils.showToastText("缓存清除成功");
                    mTvCacheSize.setText(R.string.empty_cache);
                } else {
                    ToastUtils.showToastText("缓存清除失败");
                }
            }
        } : null;

        AppExecutors.executeInBackground(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    clearTempFiles();
                    msg.what = 1;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    msg.what = -1;
                }

                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Compares against the running device's API level; e.g. sdk 8 is true on any device at level 8
     * or higher.
     */
    public static boolean isSdkAtLeast(int sdk) {
        return android.os.Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * Clears the app cache, then the external cache directory on API 8 and above, then removes
     * every config property whose key begins with "temp".
     */
    public void clearTempFiles() {
        DiskCache.clearAppCache(this);
        if (isSdkAtLeast(8)) {
            File dir = StorageUtils.getExternalCacheDir(this);
            DiskCache.clearDirectory(dir);
        }
        Properties props = getConfigProperties();
        // Each matching key is removed with its own ConfigStore call rather than in one batch.
        for (Object key : props.keySet()) {
            String k = key.toString();
            if (k.startsWith("temp"))
                removeCacheKeys(k);
        }
    }

    /**
     * Loads through the ConfigStore bound to the application context rather than this activity.
     */
    public Properties getConfigProperties() {
        return ConfigStore.getInstance(App.getAppContext()).loadProperties();
    }

    public void removeCacheKeys(String... keys) {
        ConfigStore.getInstance(App.getAppContext()).removeKeys(keys);
    }

    /**
     * Tags the request with this context's hashCode. On success it stores the record and sets the
     * label; errors go to the base callback and leave latestVersion null.
     */
    private void checkVersion() {
        HttpParams params = new HttpParams();

        //checkVersion
        HttpUtils.get(context, ApiEndpoints.ConfigApi.VERSION_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<VersionEntity>>() {

            @Override
            public void onData(ResponseBean<VersionEntity> responseBean) {
                latestVersion = responseBean.data;
                // Unlike the version row, this check has no positive-local-code condition, so a
                // local code of 0 labels any positive server version as new.
                if (latestVersion.getVersion_android() > currentVersionCode) {
                    mTvVersion.setText("发现新版本");
                } else {
                    mTvVersion.setText("已是新版本");
                }
            }

            @Override
            public void onError(Response<ResponseBean<VersionEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * The dialog gets the download URL and explanation text, and its update action starts
     * downloadApk and then dismisses the dialog.
     */
    private void showUpdateDialog() {
        if (latestVersion == null) {
            return;
        }
        final VersionUpdateDialog dialog = new VersionUpdateDialog(context, latestVersion);
        String content = latestVersion.getAndroid_explain();
        dialog.showUpdate(latestVersion.getAndroid_url(), content);
        dialog.setListener(new VersionUpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(VersionEntity versionPro) {
                downloadApk();
                dialog.dismiss();
            }
        });
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE and mounted external storage. Without permission it only
     * requests it, and because onPermissionsGranted is empty, the download starts only on a later
     * tap.
     */
    private void downloadApk() {
        if (latestVersion != null) {
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(this, perms)) {
                //判断SD卡
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(this, "没有外部存储!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When App.initialized is true, only the downloading toast is shown and
                // UpdateService is not started again; otherwise the service starts with the
                // Android URL.
                if (App.initialized) {
                    showToast(getString(R.string.app_name) + "正在下载中...");
                } else {
                    showToast(getString(R.string.app_name) + "准备开始下载...");
                    UpdateService.startUpdate(context, latestVersion.getAndroid_url());
                }

            } else {
                EasyPermissions.requestPermissions(this, "请授予保存文件权限", REQUEST_STORAGE_PERMISSION, perms);
            }
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Always shows a toast; if any permission was permanently denied, it also opens the dialog
     * that leads to the app's system settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "没有相关权限!", Toast.LENGTH_SHORT).show();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }
}
