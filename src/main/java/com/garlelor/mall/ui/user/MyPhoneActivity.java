/*
 * Screen where the user proves they own a phone number with an SMS code before moving on to
 * ChangeMobileActivity. Tapping the get-code view checks the number and posts a send-code request.
 * When that succeeds, the view is swapped for a 60-second countdown, and the countdown's end
 * listener swaps it back. Tapping the submit view checks that the number and the code are both
 * non-empty, then posts them for validation. A successful validation opens the next screen and
 * closes this one. Both requests show a waiting indicator, hide it on success or failure, and on
 * failure show the server's msg when a response body exists.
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

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.LoginUserEntity;

/**
 * @描述 输入原手机号界面
 */
public class MyPhoneActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    PhoneEditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.layout_code_login)
    LinearLayout layoutCodeLogin;
    @BindView(R.id.tv_login)
    StateTextView tvLogin;

    /** 验证码倒计时时长（毫秒） */
    private final long countdownDuration = 60000;

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("验证原手机号");
        // Reverses the swap made in sendCode's onData, so once the 60 s have passed the user can
        // request a new code.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView dv) {
                tvGetCode.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_getCode, R.id.tv_login})
    public void onViewClicked(View view) {
        // One handler serves both bound ids, so it dispatches on the clicked view's id.
        switch (view.getId()) {
            // 获取验证码
            case R.id.tv_getCode:
                // Only emptiness is checked here. Any other format check is left to the server.
                String mobile = etMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                } else {
                    sendCode(mobile);
                }
                break;
            // 提交
            case R.id.tv_login:
                submit();
                break;
        }
    }

    private void sendCode(String mobile) {
        showWaiting();
        HttpParams params = new HttpParams();
        // The request keys are read from string resources, while the type value is the fixed
        // literal validate_mobile.
        params.put(getString(R.string.string_type), "validate_mobile");
        params.put(getString(R.string.string_account), mobile);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> bean) {
                // hideLoading runs in both onData and onError, so the indicator started by
                // showWaiting is cleared whatever the outcome.
                hideLoading();
                ToastUtils.showToastText("验证码获取成功");
                // The button is hidden while the countdown runs, so no second code can be
                // requested until the 60000 ms have passed.
                tvGetCode.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(countdownDuration);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                // When the response has no body, only super.onError runs and no toast is shown.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * 发送验证信息修改手机号码
     */
    private void submit() {
        // 手机号是否为空
        String mobile = etMobile.getPhoneText();
        // Checks stop at the first empty value with a toast, so no request is sent unless both the
        // number and the code are filled in.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
            return;
        }
        // 验证码是否为空
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastText("请输入验证码");
            return;
        }

        bindMobile(mobile, code);
    }

    /** 验证原手机号，成功后进入更换手机号界面并关掉当前界面 */
    private void bindMobile(String mobile, String code) {
        showWaiting();
        HttpParams params = new HttpParams();
        // Unlike in sendCode, the keys here are literal strings rather than string resources.
        params.put("code", code);
        params.put("mobile", mobile);
        HttpUtils.post(context, ApiEndpoints.AuthApi.VALIDATE_MOBILE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<LoginUserEntity>>() {
            @Override
            public void onData(ResponseBean<LoginUserEntity> bean) {
                hideLoading();
                // The next screen is started before this one is closed. The returned
                // LoginUserEntity body is not read.
                startActivity(new Intent(context, ChangeMobileActivity.class));
                closeActivity(MyPhoneActivity.this);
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

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen. It must contain every id listed in
        // MyPhoneActivity_ViewBinding.
        return R.layout.activity_my_phone;
    }
}
