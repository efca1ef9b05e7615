/*
 * Lets a user reset a forgotten password in two network steps. A tap on the get-code view sends
 * the phone number to the send-code endpoint with type "find_password_mobile". A tap on submit
 * checks all four fields locally before posting mobile, code and the new password to the reset
 * endpoint. A successful code request swaps the get-code view for a 60-second countdown, and the
 * end listener set in initFromBundle swaps them back, so the get-code view cannot be tapped again
 * until the timer finishes. The activity closes only after the server confirms the reset.
 */
package com.garlelor.mall.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ToastUtils;

public class ForgetPassActivity extends BaseActivity {
    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, so a new code can be requested only
     * after 60 seconds.
     */
    private final long countdownMillis = 60 * 1000;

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




    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initFromBundle(Bundle intent) {
        setTitle("忘记密码");
        // Set once here rather than per request, so every countdown started by requestSmsCode
        // restores the get-code view when it reaches zero.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
    }




    /**
     * Both views reach this method through the binding class's debounced listeners; any failed
     * check shows a toast and returns without a network call.
     */
    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_getCode:
                String mobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                requestSmsCode(mobile);

                break;
            case R.id.tv_submit:
                String resetMobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(resetMobile)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                String resetCode = mEtCode.getText().toString();
                if (TextUtils.isEmpty(resetCode)) {
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }

                String resetPass = mEtPass.getText().toString();
                if (TextUtils.isEmpty(resetPass)) {
                    ToastUtils.showToastText("请输入登录密码");
                    return;
                }
                // Length is checked only after emptiness, so a 5-character or 13-character
                // password is rejected while 6 through 12 characters pass.
                if (resetPass.length()<6 || resetPass.length() >12){
                    ToastUtils.showToastText("请输入6-12位的登录密码");
                    return;
                }
                String passAgain = mEtPassAgain.getText().toString();
                if (TextUtils.isEmpty(passAgain)) {
                    ToastUtils.showToastText("请再次输入登录密码");
                    return;
                }
                // Both strings are already known to be non-empty here, so this is a plain content
                // comparison of the two entries.
                if (!TextUtils.equals(passAgain, resetPass)){
                    ToastUtils.showToastText("两次输入密码不一致");
                    return;
                }

                resetPassword(resetMobile, resetCode, resetPass);

                break;
        }
    }


    private void requestSmsCode(String mobile) {
        showWaiting();
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "find_password_mobile");
        httpParams.put("account", mobile);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL, context.hashCode(), httpParams, new
                ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onData(ResponseBean<Void> responseBean) {
                        // The visibility swap and countdown run only on success, so a failed
                        // request leaves the get-code view tappable for a retry.
                        hideLoading();
                        ToastUtils.showToastText("验证码获取成功");
                        mTvGetCode.setVisibility(View.GONE);
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(countdownMillis);

                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        hideLoading();
                        // When the error response has no parsed body, no server message is shown
                        // beyond whatever super.onError does.
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    private void resetPassword(String mobile, String code, String pwd) {
        showWaiting();
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        httpParams.put("mobile", mobile);
        httpParams.put("password", pwd);
        // The same value is sent as password and password_again, since the two fields were already
        // compared in onViewClick.
        httpParams.put("password_again", pwd);
        HttpUtils.post(context, ApiEndpoints.AuthApi.FORGET_LOGIN_PASSWORD_URL, context.hashCode(), httpParams, new
                ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onData(ResponseBean<Void> responseBean) {
                        hideLoading();
                        ToastUtils.showToastText("密码已重置");
                        // The activity is finished only on success; on error the form keeps its
                        // contents so the user can correct them and submit again.
                        closeActivity(ForgetPassActivity.this);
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
}
