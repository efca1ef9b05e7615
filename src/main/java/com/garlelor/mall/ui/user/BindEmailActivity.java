/*
 * Lets the user bind an email address by requesting a verification code and then submitting it
 * together with the email. The account extra, when present, prefills the email field. A code
 * request posts the typed email and, on success, swaps the get code button for a 60 second
 * countdown whose end listener brings the button back. Submit checks that both fields are filled
 * and posts them. On success it posts an event carrying the email on the event bus and closes the
 * screen.
 */
package com.garlelor.mall.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ToastUtils;

public class BindEmailActivity extends BaseActivity {


    private static final String EXTRA_ACCOUNT = "account";
    @BindView(R.id.tv_getCode) TextView mGetCode;
    @BindView(R.id.countdownView) CountdownView mCountView;
    @BindView(R.id.et_email) EditText mEtEmail;
    @BindView(R.id.et_code) EditText mEtCode;
    /**
     * Countdown length in milliseconds: 60000 gives 60 seconds before the get code button shows
     * again.
     */
    private final long countdownMillis = 60000;
    String account = "";

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("");
        // Registered before any countdown starts, so the button reappears each time a countdown
        // runs out.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override public void onEnd(CountdownView cv) {
                mGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (!TextUtils.isEmpty(account)) {
            mEtEmail.setText(account);
            // Puts the cursor after the prefilled text.
            mEtEmail.setSelection(account.length());
        }
    }

    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getCode:
                String email = mEtEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToastText(getString(R.string.input_email));
                } else {
                    sendVerifyCode(email);
                }
                break;
            case R.id.tv_submit:
                // Reuses the email variable declared in the first case, since both cases share the
                // switch's scope.
                email = mEtEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToastText(getString(R.string.input_email));
                } else {
                    String code = mEtCode.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showToastText("");
                    } else {
                        bindEmail(email, code);
                    }

                }
                break;
        }
    }

    /**
     * The parameter shadows the account field; the value sent is the email typed into the field.
     * showWaiting here is paired with hideLoading in both callbacks.
     */
    private void sendVerifyCode(String account) {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("type", "bind_email");
        params.put("account", account);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL, context.hashCode(), params, new
                ResponseCallback<ResponseBean<Void>>() {
                    @Override public void onData(ResponseBean<Void> wrapper) {
                        hideLoading();
                        ToastUtils.showToastText("验证码获取成功");
                        mGetCode.setVisibility(View.GONE);
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(countdownMillis);
                    }

                    @Override public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        hideLoading();
                        // The server's message is shown only when the error reply has a body;
                        // otherwise only super.onError handles it.
                        if (response.body() != null) ToastUtils.showToastText(response.body().msg);
                    }
                });
    }

    /**
     * email is final so the success callback can put it in the event, letting other screens
     * receive it before this one closes.
     */
    private void bindEmail(final String email, String code) {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("code", code);
        params.put("email", email);
        HttpUtils.post(context, ApiEndpoints.AuthApi.BIND_EMAIL_URL, context.hashCode(), params, new
                ResponseCallback<ResponseBean<Void>>() {
                    @Override public void onData(ResponseBean<Void> wrapper) {
                        hideLoading();
                        ToastUtils.showToastText("");
                        EventBusUtil.post(new EventMessage(9, email));
                        closeActivity(BindEmailActivity.this);
                    }

                    @Override public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        hideLoading();
                        if (response.body() != null) ToastUtils.showToastText(response.body().msg);
                    }
                });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }
}
