/*
 * Drives sign-in through three paths: account and password, phone number and SMS code, and
 * third-party authorization through ShareLoginManager. A two-entry tab layout chooses which form
 * panel is visible, and it also decides which path the login button takes. The password path first
 * fetches the server time and transforms the password with it, then posts to the account login
 * endpoint. The code path posts mobile and code directly. The third-party path starts in
 * onAuthSuccess and either saves a login or opens BindMobileActivity. Each successful login saves
 * the tokens through UserUtil, posts an EventMessage with code 5 and closes the activity, which
 * also subscribes to that code.
 */
package com.garlelor.mall.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.model.TabItem;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.util.PasswordEncryptor;
import com.caltezo.util.Md5Util;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.TogglePasswordVisibilityEditText;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ShareLoginManager;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.entity.LoginUserEntity;
import com.garlelor.mall.entity.ServiceTimeEntity;
import com.garlelor.mall.entity.ThirdLoginEntity;
import com.garlelor.mall.ui.MainActivity;

import org.greenrobot.eventbus.Subscribe;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

public class Login1Activity extends BaseActivity implements ShareLoginManager.ShareAuthListener {

    /**
     * 60 * 1000 = 60000 ms, so the SMS countdown lasts 60 seconds.
     */
    private final long countdownDuration = 60 * 1000;

    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;

    @BindView(R.id.layout_code_login)
    LinearLayout mLayoutCodeLogin;
    @BindView(R.id.layout_pass_login)
    LinearLayout mLayoutPassLogin;

    @BindView(R.id.et_account)
    EditText mEtAccount;

    @BindView(R.id.et_pass)
    TogglePasswordVisibilityEditText mEtPass;

    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    public void initFromBundle(Bundle intent) {
        setTitle("登录");
        // The right-side text action goes to registration through onRightClick.
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("注册");
        titleBar.setRightSideTxtColor(R.color.text_color_black);
        // Must be matched by the unregister in onDestroy; until then onEventThread receives every
        // posted EventMessage, including the one this activity posts after its own login.
        EventBusUtil.register(this);
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
        initTabLayout();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        startActivityOf(RegistActivity.class);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntitis = new ArrayList<>();
        // Tab order matters: position 0 is password login and position 1 is code login, which the
        // getCurrentTab() == 1 check in onViewClick relies on.
        String[] tabTitles = new String[]{"账号密码登录", "短信验证登录"};
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntitis.add(new TabItem(tabTitles[i], 0, 0));
        }
        mCommonTabLayout.setTabData(mTabEntitis);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only visibility changes here; the fields in the hidden panel keep their text.
                if (position == 0){
                    mLayoutCodeLogin.setVisibility(View.GONE);
                    mLayoutPassLogin.setVisibility(View.VISIBLE);

                }else {
                    mLayoutCodeLogin.setVisibility(View.VISIBLE);
                    mLayoutPassLogin.setVisibility(View.GONE);

                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Handles the clickable views of the screen; a failed check shows a toast and returns before
     * any loading indicator or request.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_qq, R.id.tv_login, R.id.tv_getCode, R.id.tv_regist, R.id.tv_forget, R.id.tv_xy, R.id.tv_yhfwx})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat:
                // If UMShareAPI reports the SHARE_MEDIA.WEIXIN client as missing, only a toast is
                // shown and no authorization starts.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    showToast("请先安装微信");
                    return;
                }
                showLoadingMessage("请稍候...");
                // After authorization starts, this activity is set as the manager's listener, and
                // the flow continues in onAuthSuccess, onAuthCancel or onAuthError.
                ShareLoginManager.getInstance().wechatLogin(this);
                ShareLoginManager.getInstance().setListener(this);
                break;

            case R.id.tv_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    showToast("请先安装QQ");
                    return;
                }
                showLoadingMessage("请稍候...");
                ShareLoginManager.getInstance().qqLogin(this);
                ShareLoginManager.getInstance().setListener(this);
                break;

            case R.id.tv_login:
                // The current tab picks the path: tab 1 hands off to submitCodeLogin and skips the
                // password checks below.
                if (mCommonTabLayout.getCurrentTab() == 1) {
                    submitCodeLogin();
                    break;
                }
                String account = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(account)){
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                String password = mEtPass.getText().toString();
                if (TextUtils.isEmpty(password)){
                    ToastUtils.showToastText("请输入登录密码");
                    return;
                }

                // For example, a 5-character password is rejected, 6 through 12 characters pass,
                // and 13 characters are rejected.
                if (password.length()<6 || password.length()>12){
                    ToastUtils.showToastText("请输入6-12位的登录密码");
                    return;
                }
                // The typed password is not sent as is; loginWithServerTime transforms it first.
                loginWithServerTime(account, password);
                break;
            case R.id.tv_getCode:
                String mobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                requestSmsCode(mobile);

                break;

            case R.id.tv_regist:
                startActivityOf(RegistActivity.class);
                break;
            case R.id.tv_forget:
                startActivityOf(ForgetPassActivity.class);
                break;
            case R.id.tv_xy:
                //跳转到登录页面
                startActivityOf(LoginActivity.class);
                // This activity is closed after starting the other one, so going back does not
                // return to it.
                closeActivity(context);
                break;
        }
    }

    /**
     * Code login checks only that mobile and code are non-empty; the format of the code is left to
     * the server.
     */
    private void submitCodeLogin() {
        String mobile = mEtMobile.getPhoneText();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastText("请输入验证码");
            return;
        }
        loginWithCode(mobile,code);
    }

    private void requestSmsCode(String mobile) {
        showWaiting();
        HttpParams httpParams = new HttpParams();
        // The parameter keys come from string resources here, and the type value "login_mobile"
        // differs from the "find_password_mobile" that the reset screen sends to the same
        // endpoint.
        httpParams.put(getString(R.string.string_type), "login_mobile");
        httpParams.put(getString(R.string.string_account), mobile);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL, context.hashCode(), httpParams, new
                ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onData(ResponseBean<Void> responseBean) {
                        hideLoading();
                        ToastUtils.showToastText("验证码获取成功");
                        // On success the get-code view is hidden and the 60-second countdown
                        // starts; the end listener from initFromBundle restores the view.
                        mTvGetCode.setVisibility(View.GONE);
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(countdownDuration);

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

    /**
     * No waiting indicator is shown here, because loginWithServerTime, its only caller, already
     * showed one; the callbacks below hide it.
     */
    private void loginWithPassword(String mobile, String pwd) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("password", pwd);
        httpParams.put("account", mobile);
        HttpUtils.post(context, ApiEndpoints.AuthApi.LOGIN_BY_ACCOUNT_URL, context.hashCode(), httpParams, new
                ResponseCallback<ResponseBean<LoginUserEntity>>() {
                    @Override
                    public void onData(ResponseBean<LoginUserEntity> responseBean) {
                        hideLoading();
                        ToastUtils.showToastText(getString(R.string.login_success));
                        // Stores the access token, user id and IM token from the response before
                        // notifying subscribers.
                        UserUtil.saveLogin(responseBean.data.getAccessToken(), responseBean.data.getUserId(), responseBean.data.getIm_token());
                        // This activity is subscribed too, so onEventThread closes it as well as
                        // the direct closeActivity call below.
                        EventBusUtil.post(new EventMessage(5));
                        closeActivity(Login1Activity.this);
                    }

                    @Override
                    public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    private void loginWithCode(String mobile, String code) {
        showWaiting();
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        httpParams.put("mobile", mobile);
        HttpUtils.post(context, ApiEndpoints.AuthApi.LOGIN_BY_MOBILE_URL, context.hashCode(), httpParams, new
                ResponseCallback<ResponseBean<LoginUserEntity>>() {
                    @Override
                    public void onData(ResponseBean<LoginUserEntity> responseBean) {
                        hideLoading();
                        ToastUtils.showToastText(getString(R.string.login_success));
                        UserUtil.saveLogin(responseBean.data.getAccessToken(), responseBean.data.getUserId(), responseBean.data.getIm_token());
                        EventBusUtil.post(new EventMessage(5));
                        // Unlike the password and third-party paths, code login also starts
                        // MainActivity before closing.
                        startActivity(new Intent(Login1Activity.this.context, MainActivity.class));
                        closeActivity(Login1Activity.this);
                    }

                    @Override
                    public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    private void loginWithThirdParty(String accessToken, String openId, String type) {
        showWaiting();
        HttpParams httpParams = new HttpParams();
        httpParams.put(getString(R.string.string_access_token), accessToken);
        httpParams.put(getString(R.string.string_openid), openId);
        httpParams.put("type", type);
        HttpUtils.post(context, ApiEndpoints.AuthApi.OAUTH_LOGIN_URL, context.hashCode(), httpParams, new
                ResponseCallback<ResponseBean<ThirdLoginEntity>>() {
                    @Override
                    public void onData(ResponseBean<ThirdLoginEntity> responseBean) {
                        hideLoading();
                        // An empty access token opens BindMobileActivity with the returned bind id
                        // and leaves this activity open; otherwise the login is saved and
                        // announced like the other paths.
                        if (TextUtils.isEmpty(responseBean.data.getAccessToken())) {
                            BindMobileActivity.start(Login1Activity.this, responseBean.data.getBindOauthId());
                        } else {
                            ToastUtils.showToastText(getString(R.string.login_success));
                            UserUtil.saveLogin(responseBean.data.getAccessToken(), responseBean.data.getUserId(), responseBean.data.getIm_token());
                            EventBusUtil.post(new EventMessage(5));
                            closeActivity(Login1Activity.this);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<ThirdLoginEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    @Override
    public void onAuthSuccess(SHARE_MEDIA media, Map<String, String> data) {
        // A null map returns without any request.
        if (data == null) {
            return;
        }
        // The openid and access token are read with the same resource keys that
        // loginWithThirdParty uses as request parameter names.
        String openId = data.get(getString(R.string.string_openid));
        String accessToken = data.get(getString(R.string.string_access_token));
        switch (media) {
            case WEIXIN:
                loginWithThirdParty(accessToken, openId, "weixin");
                break;
            case QQ:
                loginWithThirdParty(accessToken, openId, "qq");
                break;
            // For SINA the map's "uid" value is sent in the openId position with type "weibo"; any
            // other media value does nothing.
            case SINA:
                loginWithThirdParty(accessToken, data.get("uid"), "weibo");
                break;
        }
    }

    @Override
    public void onAuthCancel() {
        // Hides the loading dialog that was opened when an auth button was tapped.
        hideLoading();
        ToastUtils.showToastText(getString(R.string.string_auth_cancle));
    }

    @Override
    public void onAuthError() {
        ToastUtils.showToastText(getString(R.string.string_auth_cancle));
    }

    @Override
    public void initWindow() {
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI receive the authorization result returned by the
        // third-party client.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        // The shared singleton listener is cleared only if it still points to this activity, so a
        // different listener is left in place and the manager does not keep a destroyed activity.
        if (ShareLoginManager.getInstance().listener == this) {
            ShareLoginManager.getInstance().setListener(null);
        }
        super.onDestroy();

    }

    @Subscribe
    public void onEventThread(EventMessage message) {
        // Code 5 is what every login path here posts on success; receiving it closes this screen.
        if (message.getCode() == 5) {
            closeActivity(this);
        }
    }

    // Encrypts the hashed password with the server time; falls back to the plain password if hashing is unavailable
    private void loginWithServerTime(final String account, final String password) {
        showWaiting();
        HttpParams params = new HttpParams();
        // Posts an empty parameter set to the server-time endpoint; the login request is sent only
        // from its success callback, so a failed time request never sends the password.
        HttpUtils.post(context, ApiEndpoints.ConfigApi.CONFIG_TIME_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ServiceTimeEntity>>() {
            @Override
            public void onData(ResponseBean<ServiceTimeEntity> bean) {
                String secretPwd;
                try {
                    String pwdMD5 = Md5Util.md5(password);
                    secretPwd = PasswordEncryptor.getInstance(Login1Activity.this).encrypt(pwdMD5, 60, bean.data.getTime());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    secretPwd = password;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    secretPwd = password;
                }
                loginWithPassword(account, secretPwd);
            }

            @Override
            public void onError(Response<ResponseBean<ServiceTimeEntity>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }
}
