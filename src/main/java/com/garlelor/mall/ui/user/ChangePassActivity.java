/*
 * Lets the user change the login password. A tap on submit checks the three password fields in
 * order, and only if all checks pass does submitPasswordChange post the old and new password to
 * the change-password endpoint. Each failed check shows one toast and returns, so the user sees
 * only the first problem. A wait indicator is shown before the request and hidden in both
 * callbacks. Success closes the screen; failure shows the server's message when the response has a
 * body, and the forget button opens the forgotten-password screen instead.
 */
package com.garlelor.mall.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

public class ChangePassActivity extends BaseActivity {

    /**
     * Current password; it is checked only for being non-empty, never for length.
     */
    @BindView(R.id.et_pass_orgin)
    EditText mEtOrginPass;
    @BindView(R.id.et_pass)
    EditText mEtNewPass;
    @BindView(R.id.et_pass_agagin)
    EditText mEtPassAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("修改登录密码");
    }

    @OnClick({R.id.tv_submit, R.id.tv_forget})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                startActivityOf(ForgetPassActivity.class);
                break;
            case R.id.tv_submit:
                String orginPass = mEtOrginPass.getText().toString();
                if (TextUtils.isEmpty(orginPass)) {
                    ToastUtils.showToastText("请输入原始密码");
                    return;
                }
                String pass = mEtNewPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.showToastText("请输入新密码");
                    return;
                }
                // The range is inclusive: 6 and 12 characters pass, while 5 or 13 are rejected;
                // length counts UTF-16 chars.
                if (pass.length() < 6 || pass.length() > 12) {
                    ToastUtils.showToastText("请输入6-12位的新密码");
                    return;
                }
                String pass2 = mEtPassAgain.getText().toString();
                // An empty confirmation gets its own message before the equality check, so a blank
                // second field is not reported as a mismatch.
                if (TextUtils.isEmpty(pass2)) {
                    ToastUtils.showToastText("请再次输入新密码");
                    return;
                }

                if (!TextUtils.equals(pass, pass2)) {
                    ToastUtils.showToastText("两次输入密码不一致");
                    return;
                }
                submitPasswordChange(orginPass, pass);
                break;
        }
    }

    private void submitPasswordChange(String old, final String pass) {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("old_password", old);
        params.put("new_password", pass);
        // Both new-password parameters carry pass, which onViewClick has already compared with the
        // confirmation entry.
        params.put("new_password_again", pass);
        HttpUtils.
                post(context, ApiEndpoints.AuthApi.CHANGE_PASSWORD_URL, context.hashCode(), params,
                        new ResponseCallback<ResponseBean<Void>>() {

                            @Override
                            public void onData(ResponseBean<Void> data) {
                                hideLoading();
                                ToastUtils.showToastText("修改成功");
                                closeActivity(ChangePassActivity.this);
                            }

                            @Override
                            public void onError(Response<ResponseBean<Void>> response) {
                                super.onError(response);
                                hideLoading();
                                // An error response can arrive without a parsed body; then only
                                // the indicator is hidden and no message is shown.
                                if (response.body() != null)
                                    ToastUtils.showToastText(response.body().msg);
                            }
                        });
    }
}
