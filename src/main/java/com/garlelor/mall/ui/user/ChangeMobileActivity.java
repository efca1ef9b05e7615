/*
 * Changes the account's phone number after SMS verification. The get-code button requests a code
 * of type change_mobile. On success it hides itself behind a 60-second countdown, and the button
 * comes back when the countdown ends. Submit checks that the number and code are not empty and
 * posts them to the change-mobile endpoint. On success it posts event 10 carrying the new number
 * and closes the screen.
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

import com.caltezo.util.event.EventMessage;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

/**
 * @desc: 更换手机号
 */
public class ChangeMobileActivity extends BaseActivity {

    @BindView(R.id.tv_getCode)
    TextView mGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * Resend lockout in milliseconds: 60000 is 60 seconds.
     */
    private final long COUNTDOWN_MILLIS = 60000;

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("绑定新手机号");

        // When the countdown ends, the get-code button replaces it so the user can ask for another
        // code.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    /**
     * Each failed check shows a toast and returns, so no request is sent on empty input.
     */
    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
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
                changeMobile(phone, code);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode(String phone) {
        showLoading();
        HttpParams httpParams = new HttpParams();
        // The type value names the flow; BindMobileActivity sends the same endpoint the value
        // bind_mobile.
        httpParams.put("type", "change_mobile", new boolean[0]);
        httpParams.put("account", phone, new boolean[0]);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL,
                context.hashCode(), httpParams, new ResponseCallback<ResponseBean<Void>>() {

                    @Override
                    public void onData(ResponseBean<Void> data) {
                        hideLoading();
                        ToastUtils.showToastText("验证码获取成功");
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the button usable.
                        mGetCode.setVisibility(View.GONE);
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(COUNTDOWN_MILLIS);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        hideLoading();
                        // The server's msg is shown only when a body was parsed.
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }

    private void changeMobile(String phone, String code) {
        showLoading();
        HttpParams params = new HttpParams();
        // Only the new number and the code are sent; no other account identifier goes in these
        // parameters.
        params.put("mobile", phone, new boolean[0]);
        params.put("code", code, new boolean[0]);
        HttpUtils.post(context, ApiEndpoints.AuthApi.CHANGE_MOBILE_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onData(ResponseBean<Void> data) {
                        hideLoading();
                        ToastUtils.showToastText("更换成功");
                        // Event 10 carries the new number as its payload; the callback reads the
                        // phone parameter, which Java allows because it is never reassigned.
                        EventBusUtil.post(new EventMessage(10, phone));
                        closeActivity(ChangeMobileActivity.this);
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
