/*
 * Runs the login screen: account-and-password login, SMS-code login, and QQ or WeChat
 * authorization. The tab selection decides which form is visible, and the login button reads the
 * current tab to pick a path. Password login needs two requests: it first fetches the server time,
 * then MD5-hashes and encrypts the password with that time before posting. Each successful login
 * saves the token through UserUtil and broadcasts EventMessage code 5. This activity also
 * subscribes to that code, so a login completed on another screen closes it as well. Third-party
 * results arrive through the ShareAuthListener callbacks, which then post the open id and token to
 * the server.
 */
package com.garlelor.mall.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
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
import com.garlelor.mall.ui.shopcar.ConfirmOrderActivity;
import com.garlelor.mall.ui.sys.WebDataViewActivity;

import org.greenrobot.eventbus.Subscribe;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements ShareLoginManager.ShareAuthListener {


    /**
     * Serves as the agreement gate that both login paths check, and as the holder of the clickable
     * agreement text.
     */
    @BindView(R.id.tv_disclaimer)
    CheckBox tv_disclaimer;
    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pass)
    TogglePasswordVisibilityEditText mEtPass;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.layout_code_login)
    LinearLayout mLayoutCodeLogin;
    @BindView(R.id.layout_pass_login)
    LinearLayout mLayoutPassLogin;
    /**
     * 60 × 1000 = 60,000 ms, so the resend countdown lasts one minute.
     */
    private final long countdownDuration = 60 * 1000;

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("登录");
        // Must be matched by the unregister in onDestroy.
        EventBusUtil.register(this);
        // When the countdown finishes, the get-code button comes back so the user can request
        // another code.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
        initTabLayout();
        initAgreementText();
    }

    /**
     * Tab index 0 is password login and index 1 is SMS login; onViewClick relies on index 0
     * meaning password, so the order of the titles matters.
     */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabs = new ArrayList<>();
        String[] mPageTitles = {"账号密码登录", "短信验证登录"};
        for (int i = 0; i < mPageTitles.length; i++) {
            mTabs.add(new TabItem(mPageTitles[i], 0, 0));
        }
        mCommonTabLayout.setTabData(mTabs);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position 0 shows the password form; any other position shows the code form.
                // The visibility before the first selection comes from the layout.
                if (position == 0) {
                    mLayoutCodeLogin.setVisibility(View.GONE);
                    mLayoutPassLogin.setVisibility(View.VISIBLE);
                } else {
                    mLayoutCodeLogin.setVisibility(View.VISIBLE);
                    mLayoutPassLogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @OnClick({R.id.zhuce, R.id.tv_regist, R.id.tv_xy, R.id.tv_qq, R.id.tv_wechat, R.id.tv_sina, R.id.tv_login, R.id.tv_forget, R.id.tv_getCode})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // An empty phone number stops here, before any request is made.
                String mobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                sendVerifyCode(mobile);
                break;
            case R.id.tv_login:
                // Password path checks, in order: the account is non-empty, the password is
                // non-empty, the password is 6 to 12 characters inclusive, and the agreement box
                // is ticked. For example, a 5-character password is rejected, while a 12-character
                // one passes.
                if (mCommonTabLayout.getCurrentTab() == 0) {
                    String account = mEtAccount.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                        return;
                    }
                    String pass = mEtPass.getText().toString();
                    if (TextUtils.isEmpty(pass)) {
                        ToastUtils.showToastText("请输入登录密码");
                        return;
                    }
                    if (pass.length() < 6 || pass.length() > 12) {
                        ToastUtils.showToastText("请输入6-12位的登录密码");
                        return;
                    }
                    if (!tv_disclaimer.isChecked()) {
                        showToast("请勾选协议");
                        return;
                    }
                    loginWithEncryptedPassword(account, pass);
                } else {
                    submitCodeLogin();
                }
                break;
            case R.id.tv_regist:
                startActivityOf(RegistActivity.class);
                break;
            case R.id.tv_xy:
                startActivityOf(ForgetPassActivity.class);
                break;
            case R.id.tv_qq:
                // QQ login needs the client installed. The waiting message stays up until a
                // ShareAuthListener callback or a later response hides it, and registering this
                // activity as listener routes those callbacks here.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    showToast("请先安装QQ");
                    return;
                } else {
                    showLoadingMessage("请稍候...");
                    ShareLoginManager.getInstance().qqLogin(this);
                    ShareLoginManager.getInstance().setListener(this);
                    break;
                }
            case R.id.tv_wechat:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    showToast("请先安装微信");
                    return;
                }
                showLoadingMessage("请稍候...");
                ShareLoginManager.getInstance().wechatLogin(this);
                ShareLoginManager.getInstance().setListener(this);
                break;
            case R.id.tv_forget:
                startActivityOf(ForgetPassActivity.class);
                break;
            case R.id.zhuce:
                startActivityOf(RegistActivity.class);
                break;
        }
    }

    /**
     * Code login validates in this order: phone number, then agreement, then code. The agreement
     * is checked before the code, which is the reverse of the password path.
     */
    private void submitCodeLogin() {
        String mobile = mEtMobile.getPhoneText();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
            return;
        }
        if (!tv_disclaimer.isChecked()) {
            showToast("请勾选用户协议");
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastText("请输入验证码");
            return;
        }
        loginWithCode(mobile, code);

    }

    /**
     * Requests an SMS code for the "login_mobile" purpose.
     */
    private void sendVerifyCode(String mobile) {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put(getString(R.string.string_type), "login_mobile");
        params.put(getString(R.string.string_account), mobile);
        String url = ApiEndpoints.AuthApi.SEND_LOGIN_CODE;
        HttpUtils.post(context, url, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> responseBean) {
                hideLoading();
                ToastUtils.showToastText("验证码获取成功");
                // Swaps the get-code button for a one-minute countdown; the end listener set in
                // initFromBundle swaps them back.
                mTvGetCode.setVisibility(View.GONE);
                mCountView.setVisibility(View.VISIBLE);
                mCountView.start(countdownDuration);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                // On failure the get-code button stays visible so the user can retry, and a server
                // message is shown only when a body came back.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * Called only from loginWithEncryptedPassword with the already encrypted password. It does not
     * call showWaiting because the indicator from the service-time request is still showing, and
     * it hides that indicator on either outcome.
     */
    private void loginWithPassword(String account, String password) {
        HttpParams params = new HttpParams();
        params.put("password", password);
        params.put("account", account);
        String url = ApiEndpoints.AuthApi.LOGIN_BY_PASSWORD;
        HttpUtils.post(context, url, context.hashCode(), params, new ResponseCallback<ResponseBean<LoginUserEntity>>() {
            @Override
            public void onData(ResponseBean<LoginUserEntity> responseBean) {
                hideLoading();
                ToastUtils.showToastText(getString(R.string.login_success));
                // Stores the access token, user id and IM token. Event code 5 then tells
                // subscribers, including this activity, that a login succeeded.
                UserUtil.saveLogin(responseBean.data.getAccessToken(), responseBean.data.getUserId(), responseBean.data.getIm_token());
                EventBusUtil.post(new EventMessage(5));
                closeActivity(LoginActivity.this);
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

    /**
     * Unlike password login, this path resets ConfirmOrderActivity.shouldFinish and opens
     * MainActivity before closing.
     */
    private void loginWithCode(String mobile, String code) {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("code", code);
        params.put("mobile", mobile);
        String url = ApiEndpoints.AuthApi.LOGIN_BY_CODE;
        HttpUtils.post(context, url, context.hashCode(), params, new ResponseCallback<ResponseBean<LoginUserEntity>>() {
            @Override
            public void onData(ResponseBean<LoginUserEntity> responseBean) {
                hideLoading();
                ToastUtils.showToastText(getString(R.string.login_success));
                UserUtil.saveLogin(responseBean.data.getAccessToken(), responseBean.data.getUserId(), responseBean.data.getIm_token());
                EventBusUtil.post(new EventMessage(5));
                ConfirmOrderActivity.shouldFinish = false;
                startActivity(new Intent(context, MainActivity.class));
                closeActivity(LoginActivity.this);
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

    /**
     * type is "qq", "weixin" or "weibo", as chosen in onAuthSuccess.
     */
    private void loginWithThirdParty(String openId, String accessToken, String type) {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put(getString(R.string.string_access_token), accessToken);
        params.put(getString(R.string.string_openid), openId);
        params.put("type", type);
        String url = ApiEndpoints.AuthApi.THIRD_PARTY_LOGIN;
        HttpUtils.post(context, url, context.hashCode(), params, new ResponseCallback<ResponseBean<ThirdLoginEntity>>() {
            @Override
            public void onData(ResponseBean<ThirdLoginEntity> responseBean) {
                hideLoading();
                // An empty access token means the third-party account still needs a mobile number.
                // In that case BindMobileActivity is opened with the bind id, and this screen
                // stays open with nothing saved.
                if (TextUtils.isEmpty(responseBean.data.getAccessToken())) {
                    BindMobileActivity.start(LoginActivity.this,responseBean.data.getBindOauthId());
                } else {
                    ToastUtils.showToastText(getString(R.string.login_success));
                    UserUtil.saveLogin(responseBean.data.getAccessToken(), responseBean.data.getUserId(), responseBean.data.getIm_token());
                    ConfirmOrderActivity.shouldFinish = false;
                    EventBusUtil.post(new EventMessage(5));
                    closeActivity(LoginActivity.this);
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
    public void onAuthSuccess(SHARE_MEDIA platform, Map<String, String> data) {
        // Null auth data ends the flow with only the loading indicator removed.
        if (data == null) {
            hideLoading();
            return;
        }
        String openId = data.get(getString(R.string.string_openid));
        String accessToke = data.get(getString(R.string.string_access_token));
        // Weibo supplies its id under "uid", while WeChat and QQ use the openid key read above.
        switch (platform) {
            case SINA:
                loginWithThirdParty(data.get("uid"), accessToke, "weibo");
                break;
            case WEIXIN:
                loginWithThirdParty(openId, accessToke, "weixin");
                break;
            case QQ:
                loginWithThirdParty(openId, accessToke, "qq");
                break;
        }
    }

    /**
     * Hides the waiting message shown when the QQ or WeChat login was started.
     */
    @Override
    public void onAuthCancel() {
        hideLoading();
        ToastUtils.showToastText(getString(R.string.string_auth_cancle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Clears any loading indicator when the window is set up.
     */
    @Override
    public void initWindow() {
        hideLoading();
    }

    /**
     * Shows the same text as a cancelled authorization.
     */
    @Override
    public void onAuthError() {
        ToastUtils.showToastText(getString(R.string.string_auth_cancle));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the social SDK, which needs them to finish authorizations
        // that return through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        // ShareLoginManager is a shared instance, so the listener is cleared only if it still
        // points at this activity. That keeps the manager from holding a destroyed screen without
        // removing a listener another screen has since set.
        if (ShareLoginManager.getInstance().listener == this) {
            ShareLoginManager.getInstance().setListener(null);
        }
        super.onDestroy();
    }

    /**
     * Code 5 is the login-success broadcast, whether this screen or another one sent it. On
     * receiving it, this screen resets shouldFinish and closes.
     */
    @Subscribe
    public void onEventThread(EventMessage event) {
        if (event.getCode() == 5) {
            ConfirmOrderActivity.shouldFinish = false;
            closeActivity(LoginActivity.this);
        }
    }

    /**
     * Step one of password login: fetch the server time, MD5-hash the password, and encrypt the
     * hash with 60 and that time. If hashing or encoding throws, the raw password is sent instead.
     * If fetching the time fails, no login request is made.
     */
    private void loginWithEncryptedPassword(final String account, final String password) {
        showWaiting();
        HttpParams params = new HttpParams();
        String url = ApiEndpoints.ConfigApi.SERVICE_TIME;
        HttpUtils.post(context, url, context.hashCode(), params, new ResponseCallback<ResponseBean<ServiceTimeEntity>>() {
            @Override
            public void onData(ResponseBean<ServiceTimeEntity> responseBean) {
                String encryptedPassword;
                try {
                    String md5Password = Md5Util.md5(password);
                    encryptedPassword = PasswordEncryptor.getInstance(LoginActivity.this).encrypt(md5Password, 60, responseBean.data.getTime());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    encryptedPassword = password;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encryptedPassword = password;
                }
                loginWithPassword(account, encryptedPassword);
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

    /**
     * Makes the two bracketed titles in the agreement sentence clickable and colored. The
     * 20-character text has 《用户协议》 at indices 7–12, covered by the range [7, 13), and 《隐私协议》 at
     * indices 14–19, covered by [14, 20). Any change to the wording requires updating these
     * indices.
     */
    private void initAgreementText() {
        String text = "我已阅读并同意《用户协议》和《隐私协议》";
        SpannableString spannableText = new SpannableString(text);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the web page screen with the "agreement" content type.
                WebDataViewActivity.start(context, "用户协议", "agreement"); // type=agreement
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline a ClickableSpan draws by default.
                ds.setUnderlineText(false);
            }
        };
        spannableText.setSpan(userAgreementSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebDataViewActivity.start(context, "隐私协议", "hide_policy"); // type=hide_policy
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableText.setSpan(privacyPolicySpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffb21f")), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffb21f")), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_disclaimer.setText(spannableText);
        // Without a LinkMovementMethod the ClickableSpans would not receive taps.
        tv_disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
