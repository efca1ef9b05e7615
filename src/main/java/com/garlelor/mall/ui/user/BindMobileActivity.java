/*
 * Links a phone number to the account named by an oauth id that arrives in the launching Intent,
 * then logs the user in. The user enters a number and requests an SMS code. The response to that
 * request sets newAccount, which decides whether the password fields appear and which bind request
 * the submit button sends later. Submit validates the fields and posts either to the plain bind
 * endpoint or to the new-account endpoint with a password. On success both paths save the login
 * tokens, post event 5 on the event bus and close the screen. After each accepted code request, a
 * 60-second countdown takes the place of the get-code button.
 */
package com.garlelor.mall.ui.user;

import android.content.Context;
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

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.CodeEntity;
import com.garlelor.mall.entity.LoginUserEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;

public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.et_pass_agagin)
    EditText mEtPassAgain;
    @BindView(R.id.layout_new_account)
    LinearLayout mLayoutNewAccount;

    /**
     * Resend lockout in milliseconds: 60000 is 60 seconds, passed to CountdownView.start after a
     * code request succeeds.
     */
    private final long COUNTDOWN_MILLIS = 60000;
    /**
     * Intent extra key used by both start() and initFromBundle; the two must agree, or the id
     * reads back as the default 0.
     */
    private static final String OAUTH_ID_KEY = "OAUTH_ID";

    /**
     * Oauth id sent as the bind target by both bind requests; it stays 0 when the extra is
     * missing.
     */
    private int oauthId = 0;

    /**
     * Set only by the SMS code response, so it is false until a code has been requested; a submit
     * before that takes the plain bind path and skips the password checks.
     */
    private boolean newAccount = false;

    /**
     * Builds the launch Intent with the oauth id attached, so initFromBundle can read it back
     * under the same key.
     */
    public static void start(Context context, int oauthId) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra(OAUTH_ID_KEY, oauthId);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("绑定手机号");

        oauthId = getIntent().getIntExtra(OAUTH_ID_KEY, 0);

        // When the countdown ends, the get-code button replaces it again so the user can ask for a
        // new code.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    /**
     * One handler serves both buttons, chosen by view id; each check that fails shows a toast and
     * returns, so no request goes out on invalid input.
     */
    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // An empty number from the phone field stops here, before any network call.
                String phone = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                requestSmsCode(phone);
                break;
            case R.id.tv_submit:
                // This reuses the phone variable declared in the previous case, since all cases of
                // a switch share one scope.
                phone = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }

                // The password fields are checked only when the last code response marked the
                // number as new.
                if (newAccount) {
                    String psw = mEtPass.getText().toString();
                    if (TextUtils.isEmpty(psw)) {
                        ToastUtils.showToastText("请输入登录密码");
                        return;
                    }
                    // The length is counted in chars: a 5-char password is refused, and 6 through
                    // 12 pass.
                    if (psw.length() < 6 || psw.length() > 12) {
                        ToastUtils.showToastText("请输入6-12位的登录密码");
                        return;
                    }
                    String againpsw = mEtPassAgain.getText().toString();
                    if (TextUtils.isEmpty(againpsw)) {
                        ToastUtils.showToastText("请再次输入登录密码");
                        return;
                    }
                    // TextUtils.equals compares content, so two equal strings typed separately
                    // pass.
                    if (!TextUtils.equals(againpsw, psw)) {
                        ToastUtils.showToastText("两次输入密码不一致");
                        return;
                    }
                    // Only phone and code are passed, because bindWithPassword reads the password
                    // from the field itself.
                    bindWithPassword(phone, code);
                } else {
                    bindMobile(phone, code);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode(String phone) {
        // Both onData and onError hide the loading indicator again.
        showLoading();
        HttpParams httpParams = new HttpParams();
        // The type value names the flow this code is for; ChangeMobileActivity sends the same
        // endpoint the value change_mobile.
        httpParams.put("type", "bind_mobile", new boolean[0]);
        httpParams.put("account", phone, new boolean[0]);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL,
                context.hashCode(), httpParams, new ResponseCallback<ResponseBean<CodeEntity>>() {

                    @Override
                    public void onData(ResponseBean<CodeEntity> data) {
                        hideLoading();
                        ToastUtils.showToastText("验证码获取成功");
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the button usable.
                        mTvGetCode.setVisibility(View.GONE);
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(COUNTDOWN_MILLIS);
                        // A status of exactly 10001 hides the password fields and makes submit use
                        // bindMobile; any other status shows them and makes submit use
                        // bindWithPassword.
                        if (data.data.getStatus() == 10001) {
                            newAccount = false;
                            mLayoutNewAccount.setVisibility(View.GONE);
                        } else {
                            mLayoutNewAccount.setVisibility(View.VISIBLE);
                            newAccount = true;
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<CodeEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        // The server's msg is shown only when a body was parsed; without one,
                        // nothing beyond what super.onError does happens.
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    private void bindMobile(String phone, String code) {
        showLoading();
        HttpParams params = new HttpParams();
        // Here the parameter names come from string resources, while bindWithPassword writes its
        // names as literals.
        params.put(getString(R.string.bind_number), phone, new boolean[0]);
        params.put(getString(R.string.bind_outh_id), oauthId, new boolean[0]);
        params.put(getString(R.string.code), code, new boolean[0]);
        HttpUtils.post(context, ApiEndpoints.AuthApi.BIND_ACCOUNT_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<LoginUserEntity>>() {
                    @Override
                    public void onData(ResponseBean<LoginUserEntity> data) {
                        hideLoading();
                        ToastUtils.showToastText(getString(R.string.login_success));
                        // The session (access token, user id, IM token) is saved before event 5 is
                        // posted and the screen closes.
                        UserUtil.saveLogin(data.data.getAccessToken(), data.data.getUserId(), data.data.getIm_token());
                        EventBusUtil.post(new EventMessage(5));
                        closeActivity(BindMobileActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<LoginUserEntity>> response) {
                        hideLoading();
                        if (response.body() == null || response.body().data == null) {
                            return;
                        }
                        ToastUtils.showToastText(getString(R.string.login_success));
                        UserUtil.saveLogin(response.body().data.getAccessToken(), response.body().data.getUserId(),
                                response.body().data.getIm_token());
                        EventBusUtil.post(new EventMessage(5));
                        closeActivity(BindMobileActivity.this);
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
     * Posts the number, oauth id, code and password to the new-account endpoint.
     */
    private void bindWithPassword(String phone, String yzm) {
        showLoading();

        String password = mEtPass.getText().toString();

        HttpParams httpParams = new HttpParams();
        httpParams.put("bind_number", phone, new boolean[0]);
        httpParams.put("bind_oauth_id", oauthId, new boolean[0]);
        httpParams.put("code", yzm, new boolean[0]);
        httpParams.put("password", password, new boolean[0]);
        // The one field value is sent as both password and password_again, since onViewClick has
        // already checked that the two fields match.
        httpParams.put("password_again", password, new boolean[0]);
        HttpUtils.post(context, ApiEndpoints.AuthApi.BIND_NEW_ACCOUNT_URL, context.hashCode(), httpParams,
                new ResponseCallback<ResponseBean<LoginUserEntity>>() {
                    @Override
                    public void onData(ResponseBean<LoginUserEntity> data) {
                        hideLoading();
                        ToastUtils.showToastText("登录成功");
                        UserUtil.saveLogin(data.data.getAccessToken(), data.data.getUserId(), data.data.getIm_token());
                        EventBusUtil.post(new EventMessage(5));
                        closeActivity(BindMobileActivity.this);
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
}
