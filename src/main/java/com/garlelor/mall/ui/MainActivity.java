/*
 * Hosts the app's main tabbed screen and runs the startup work around it. On creation it binds the
 * navigation fragment, checks for a newer Android build and loads customer-service config into
 * static fields. For a logged-in user it also fetches profile flags, the new-comer coupon, the
 * cart badge count, a push alias and an IM connection, fetching an IM token first when none is
 * stored. Each request is an asynchronous HttpUtils call tagged with context.hashCode(), and its
 * ResponseCallback updates dialogs, the badge or RongIM's user cache. Other screens steer it by
 * posting EventMessage codes, handled in onEventMainThread while the activity is registered on the
 * event bus between initViews and onDestroy.
 */
package com.garlelor.mall.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.DeviceUtils;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.App;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.callback.ActionCallback;
import com.garlelor.mall.im.RongHelper;
import com.garlelor.mall.dialog.NewComerDialog;
import com.garlelor.mall.dialog.PrivacyPolicyDialog;
import com.garlelor.mall.dialog.VersionUpdateDialog;
import com.garlelor.mall.util.LocationHelper;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.entity.BaseConfigEntity;
import com.garlelor.mall.entity.NewComerEntity;
import com.garlelor.mall.entity.ShopCarEntity;
import com.garlelor.mall.entity.TokenEntity;
import com.garlelor.mall.entity.UserEntity;
import com.garlelor.mall.entity.VersionEntity;
import com.garlelor.mall.service.UpdateService;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.ui.main.NavFragment;
import com.garlelor.mall.ui.user.LoginActivity;
import com.garlelor.mall.widget.NavigationButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements NavFragment.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {
    /**
     * Tab index taken from the "index" extra of a new intent; it defaults to 0 when the extra is
     * absent.
     */
    private int selectedIndex;
    /**
     * Request code 2, passed to EasyPermissions when asking for storage access before an APK
     * download.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 0b10;
    public static final String MSG_DATA_KEY = "msgData";
    /**
     * True for 2000 ms after a first back press; a second press inside that window exits.
     */
    private boolean exitPending = false;
    private NavFragment navFragment;
    /**
     * Customer-service contact values, filled in by loadBaseConfig; they stay null until that
     * response arrives.
     */
    public static String telephone;
    public static String newHandUrl;
    public static String qq;
    public static String weixin;
    /**
     * Installed build's version code, compared against the server's Android version in
     * checkVersion.
     */
    int versionCode = 0;
    /**
     * Latest version info from the server; null until checkVersion succeeds, which is why
     * downloadApk tests it.
     */
    VersionEntity version;

    @Override
    public void initFromBundle(Bundle bundle) {
        // The version code must be read before checkVersion runs, since the comparison in its
        // callback uses it.
        versionCode = DeviceUtils.getVersionCode(App.getAppContext());
        // initViews must run first: it assigns navFragment, which the cart callback and event
        // handlers dereference.
        initViews();
        checkVersion();//检查版本更新
        loadBaseConfig();//获取客服配置
        if (UserUtil.isLoggedIn()) {
            initTitleBar();
            loadNewComerGift();
            // Loads the cart and shows the checked SKU count as the badge on the navigation bar; a
            // failed load leaves the badge unchanged.
            ShopCartManager.getInstance().loadCart(context, new ShopCartManager.LoadCartCallback() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onLoaded(List<ShopCarEntity.ValidListBean> oldList, List<ShopCarEntity.ValidListBean> newList, int checkedSkuNum) {
                    navFragment.setDigCount(checkedSkuNum);

                }
            });
        }
        if (UserUtil.isLoggedIn()) {
            // With a stored IM token, connect directly; otherwise initWindow fetches a token,
            // stores it and then connects.
            if (!TextUtils.isEmpty(commonHelper.getImToken())) {
                RongHelper.connect(context);
            } else {
                initWindow();
            }
        }

        if (UserUtil.isLoggedIn()) {
            // Registers the user id as the push alias (sequence 1), so pushes can target this
            // user.
            JPushInterface.setAlias(MainActivity.this, 1, "" + UserUtil.getUserId());
        }

        // Returns null at once; the profile reaches RongIM later, when a callback calls
        // refreshUserInfoCache. The id "admin_1" is looked up from the platform config, and any
        // other id as a user uid.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                if (s.equals("admin_1")) {
                    loadKefuInfo();
                } else {
                    fetchUserInfo(s);
                }
                return null;
            }
        }, true);

        // The privacy dialog appears on each launch until the user agrees, which sets the isXy
        // flag to true.
        if (!AppPreferences.getInstance(context).isXy()) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setAgreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPreferences.getInstance(context).setIsXy(true);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-selecting the tab on an existing instance lets callers switch tabs without starting a
        // second MainActivity.
        selectedIndex = intent.getIntExtra("index", 0);
        if (navFragment != null) {
            navFragment.selectTab(selectedIndex);
        }

    }

    /**
     * Hides the base title bar and status bar view, registers for events and binds the navigation
     * fragment from the layout to the main_container area.
     */
    private void initViews() {
        setTitleBarVisible(false);
        statusBarView.setVisibility(View.GONE);
        EventBusUtil.register(this);
        FragmentManager fm = getSupportFragmentManager();
        navFragment = (NavFragment) fm.findFragmentById(R.id.fag_nav);
        navFragment.setup(this, fm, R.id.main_container, this);
    }

    /**
     * Fetches the current user's profile and stores only its pay-password state in MeFragment's
     * static field.
     */
    private void initTitleBar() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AuthApi.AUTH_USER_INFO_URL, context.hashCode(),
                params, new ResponseCallback<ResponseBean<UserEntity>>() {
                    @Override
                    public void onData(ResponseBean<UserEntity> response) {
                        hideLoading();
                        MeFragment.payPasswordState = response.data.getIs_pay_password();
                    }

                    @Override
                    public void onError(Response<ResponseBean<UserEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Looks up a user by uid and caches id, name and avatar in RongIM so chat screens can show
     * them. A null avatar is cached with no portrait Uri rather than being parsed.
     */
    private void fetchUserInfo(String s) {
        HttpParams params = new HttpParams();
        params.put("uid", s);
        HttpUtils.get(context, ApiEndpoints.AuthApi.AUTH_USER_INFO_URL, context.hashCode(),
                params, new ResponseCallback<ResponseBean<UserEntity>>() {
                    @Override
                    public void onData(ResponseBean<UserEntity> response) {
                        UserEntity entity = response.data;
                        String headUrl = entity.getAvatar();
                        int uid = entity.getUid();
                        String name = entity.getUsername();
                        UserInfo info;
                        if (headUrl == null) {
                            // The uid is made a string by concatenation, because RongIM user ids
                            // are strings.
                            info = new UserInfo("" + uid, name, null);
                            RongIM.getInstance().refreshUserInfoCache(info);
                        } else {
                            Uri uri = Uri.parse(headUrl);
                            info = new UserInfo("" + uid, name, uri);
                            RongIM.getInstance().refreshUserInfoCache(info);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<UserEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().status + "   " + response.body().msg);
                        }
                    }
                });
    }

    /**
     * Requests an IM token, saves it in preferences so later launches can connect at once, then
     * connects. On error it only runs the default handling, so no connection is made.
     */
    private void initWindow() {
        HttpUtils.get(context, ApiEndpoints.CouponApi.UP_TOKENS_URL, context.hashCode(), new HttpParams(), new ResponseCallback<ResponseBean<TokenEntity>>() {
            @Override
            public void onData(ResponseBean<TokenEntity> response) {
                String token = response.data.getToken().getToken();
                AppPreferences.getInstance(App.getAppContext()).setImToken(token);
                RongHelper.connect(context);
            }

            @Override
            public void onError(Response<ResponseBean<TokenEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Fetches the new-comer coupon and shows the dialog only when is_receive is not 1. The dialog
     * is created once and reused on later calls.
     */
    private void loadNewComerGift() {
        HttpUtils.get(context, ApiEndpoints.CouponApi.COUPON_NEW_URL, context.hashCode(), new HttpParams(), new ResponseCallback<ResponseBean<NewComerEntity>>() {
            @Override
            public void onData(ResponseBean<NewComerEntity> response) {
                NewComerEntity entity = response.data;
                if (newComerDialog == null)
                    newComerDialog = new NewComerDialog(context);
                newComerDialog.setEntity(entity);
                if (entity.getIs_receive() != 1) {
                    newComerDialog.show();
                }
                // Tapping a coupon in the dialog claims it by id through receiveCoupon.
                newComerDialog.setOnCouponClickListener(new NewComerDialog.OnCouponClickListener() {
                    @Override
                    public void onCouponClick(int id) {
                        receiveCoupon(id);
                    }
                });
            }

            @Override
            public void onError(Response<ResponseBean<NewComerEntity>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onTabSelected(NavigationButton button) {
        Fragment fragment = button.getFragment();
        if (fragment != null && fragment instanceof ActionCallback) {
            ActionCallback actionCallback = (ActionCallback) fragment;
            actionCallback.onCallback();
        }
    }

    /**
     * Posts the coupon id to claim it. Success shows a toast and broadcasts event code 20 to other
     * subscribers, and the dialog is dismissed on success or failure.
     */
    private void receiveCoupon(int id) {
        HttpParams params = new HttpParams();
        params.put("coupon_id", id);
        HttpUtils.post(context, ApiEndpoints.CouponApi.COUPON_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> response) {
                ToastUtils.showToastText("领取成功");
                EventBusUtil.post(new EventMessage(20));
                if (newComerDialog != null) {
                    newComerDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                if (response != null) ToastUtils.showToastText(response.message());
                if (newComerDialog != null) {
                    newComerDialog.dismiss();
                }
            }
        });
    }

    /**
     * Lazily created in loadNewComerGift; may still be null when receiveCoupon's callbacks run,
     * hence the null checks.
     */
    private NewComerDialog newComerDialog;

    @Override
    public void setTitleActionType(TitleBarLayout.TitleActionType typ) {
        super.setTitleActionType(typ);
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            ToastUtils.showToastText("再按一次退出程序");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }


    /**
     * Dispatches event codes from other screens; navFragment is assigned in initViews, before any
     * event can arrive.
     */
    @Subscribe
    public void onEventMainThread(EventMessage msg) {
        switch (msg.getCode()) {
            case 5://连接IM
                // Same token logic as at startup: connect with a stored token or fetch one first.
                if (!TextUtils.isEmpty(commonHelper.getImToken())) {
                    RongHelper.connect(context);
                } else {
                    initWindow();
                }
                break;
            case 6://清空购物车角标
                navFragment.setDigCount(0);
                break;
            case 7://重新登录
                // Logs out locally and opens the login screen; this activity itself stays open.
                UserUtil.logout(context);
                startActivityOf(LoginActivity.class);
                break;
            case 14://清空购物车角标
                navFragment.setDigCount(0);
                break;
            case 23://更新购物车角标
                // The event data must be an Integer, or the unboxing cast throws. A count of 0 or
                // less leaves the badge as it is; codes 6 and 14 clear it.
                int count = (int) msg.getData();
                if (count > 0)
                    navFragment.setDigCount(count);
                break;
            case 24://重新打开首页
                // Restarts the main screen by finishing this instance and launching a new one.
                finish();
                startActivityOf(MainActivity.class);
                break;
            case 27:
                if (navFragment != null) {
                    // Switches to the tab at index 2.
                    navFragment.selectTab(2);
                }
                break;
            case 30:
                App.appManager.finishActivity(MainActivity.class);
                break;
            case 31: {
                // Calls the goods-share endpoint and shows the server's message, on success or on
                // failure when a body is present.
                HttpParams params = new HttpParams();
                HttpUtils.get(context, ApiEndpoints.GoodsApi.GOODS_SHARE_URL, context
                        .hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onData(ResponseBean<Void> response) {
                        ToastUtils.showToastText(response.msg);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register call in initViews.
        EventBusUtil.unregister(this);
        LocationHelper.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void checkVersion() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.ConfigApi.VERSION_INFO_URL, context.hashCode(),
                params, new ResponseCallback<ResponseBean<VersionEntity>>() {
                    @Override
                    public void onData(ResponseBean<VersionEntity> response) {
                        version = response.data;
                        // Prompts only when the server's version is higher and the local code is
                        // positive: with a server version of 12 and a local 10 the dialog shows,
                        // while a local 0 never prompts.
                        if (version.getVersion_android() > versionCode && versionCode > 0) {
                            showUpdateDialog();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<VersionEntity>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Shows the download URL and release notes; confirming starts the download and closes the
     * dialog.
     */
    private void showUpdateDialog() {
        final VersionUpdateDialog updateDialog = new VersionUpdateDialog(context, version);
        updateDialog.showUpdate(version.getAndroid_url(), version.getAndroid_explain());
        updateDialog.setListener(new VersionUpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(VersionEntity version) {
                downloadApk();
                updateDialog.dismiss();
            }
        });
    }

    /**
     * Loads the platform config: the customer-service id goes to commonHelper, and phone, WeChat,
     * QQ and the new-hand URL go to the static fields.
     */
    private void loadBaseConfig() {
        HttpParams params = new HttpParams();
        HttpUtils.post(context, ApiEndpoints.AuthApi.CONFIG_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<BaseConfigEntity>>() {
                    @Override
                    public void onData(ResponseBean<BaseConfigEntity> response) {
                        BaseConfigEntity data = response.data;
                        String  im_kefu_id = data.getIm_kefu_id();//客服ID
                        String  kfId = data.getPlatform_kefu().getId();//客服ID
                        commonHelper.setImKefu(kfId);//客服IM
                        telephone = data.getTelephone();//客服电话
                        weixin = data.getWeixin();//客服微信
                        qq = data.getQq();
                        newHandUrl = data.getNew_hand_url();
                    }

                    @Override
                    public void onError(Response<ResponseBean<BaseConfigEntity>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Uses the same config request as loadBaseConfig, but only to cache the platform
     * customer-service profile in RongIM under its id, with its name and avatar.
     */
    private void loadKefuInfo() {
        HttpParams params = new HttpParams();
        HttpUtils.post(context, ApiEndpoints.AuthApi.CONFIG_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<BaseConfigEntity>>() {
                    @Override
                    public void onData(ResponseBean<BaseConfigEntity> response) {
                        BaseConfigEntity data = response.data;
                        String  im_kefu_id = data.getIm_kefu_id();//客服ID
                        BaseConfigEntity.PlatformKefuBean platformKefu = data.getPlatform_kefu();

                        String bText = platformKefu.getAvatar();

                        String bId = platformKefu.getId();

                        String bName = platformKefu.getName();

                        UserInfo info;
                        if (bText == null) {
                            info = new UserInfo("" + bId, bName, null);
                            RongIM.getInstance().refreshUserInfoCache(info);
                        } else {
                            Uri uri = Uri.parse(bText);
                            info = new UserInfo("" + bId, bName, uri);
                            RongIM.getInstance().refreshUserInfoCache(info);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<BaseConfigEntity>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Does nothing without version info. Without the storage permission it asks for it; with it,
     * it requires mounted external storage, then skips when App.initialized is set and otherwise
     * starts UpdateService with the Android download URL.
     */
    private void downloadApk() {
        if (version != null) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(this, "没有外部存储!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (App.initialized) {
                    showToast(getString(R.string.app_name) + "正在下载中...");
                    return;
                }
                // 启动更新
                showToast(getString(R.string.app_name) + "准备开始下载...");
                UpdateService.startUpdate(context, version.getAndroid_url());
            } else {
                EasyPermissions.requestPermissions(this, "请授予保存文件权限",
                        STORAGE_PERMISSION_REQUEST_CODE, perms);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "没有外部存储权限!", Toast.LENGTH_SHORT).show();
        // When the user has permanently denied the permission, the system prompt won't show again,
        // so the settings dialog is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
