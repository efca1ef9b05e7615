/*
 * Verifies the user's phone with an SMS code and then hands off to ChangePayPassActivity to set a
 * pay password. The optional type intent extra chooses between the forget flow (null) and the
 * first-time set flow. That choice changes the title, the code type requested and, through
 * findMode, the endpoint used later. The phone comes from commonHelper, or from the user-info
 * request when the stored value is empty, and that request also stores it back. Getting a code
 * starts a countdown that hides the get-code button until it ends, and Next passes code, phone and
 * type through ChangePayPassActivity's static fields and closes this screen.
 */
package com.garlelor.mall.ui.user.me.paypass;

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
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.UserEntity;

public class ForgetPayPassActivity extends BaseActivity {

    @BindView(R.id.forget_pay_pass_phone)
    TextView forgetPayPassPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.binding_bank_card_getCode)
    TextView bindingBankCardGetCode;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.forget_pay_pass_next)
    StateTextView forgetPayPassNext;

    /**
     * phoneNumber is re-read from the phone TextView on each click, so it follows whatever
     * loadUserInfo last wrote there.
     */
    private String phoneNumber;
    /**
     * The countdown length is in milliseconds: 60000 keeps the get-code button hidden for 60
     * seconds.
     */
    private long countdownMillis = 60000L;
    /**
     * This is the "type" intent extra; null means the forget flow.
     */
    private String payType;

    @Override
    public void initFromBundle(Bundle bundle) {
        payType = getIntent().getStringExtra("type");
        if (payType == null) {
            setTitle("忘记支付密码");
        } else {
            setTitle("设置支付密码");
        }

        String phone = commonHelper.getMobile();

        forgetPayPassPhone.setText(phone);
        // equals is called on the stored mobile, so getMobile must not return null here; an empty
        // value triggers a fetch of the user info.
        if (phone.equals("")) {
            loadUserInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pay_pass;
    }

    @OnClick({R.id.binding_bank_card_getCode, R.id.forget_pay_pass_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_bank_card_getCode:
                // The number is read from the view rather than from commonHelper, so a value
                // filled in by loadUserInfo is picked up.
                phoneNumber = forgetPayPassPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                sendVerifyCode(phoneNumber);
                break;

            case R.id.forget_pay_pass_next:
                goToChangePassword();
                break;
        }
    }

    private void goToChangePassword() {
        phoneNumber = forgetPayPassPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
            return;
        }
        // Only emptiness is checked here. The code travels on as ChangePayPassActivity.mode and is
        // sent as the code parameter of setPayPassword.
        String verifyCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastText("请输入验证码");
            return;
        }
        // These statics must be written before startActivityOf, because ChangePayPassActivity
        // reads mode in initFromBundle. finish then removes this screen, so back does not return
        // to it.
        ChangePayPassActivity.mode = verifyCode;
        ChangePayPassActivity.phone = phoneNumber;
        ChangePayPassActivity.findMode = payType;
        startActivityOf(ChangePayPassActivity.class);
        finish();
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phoneNumber) {
        showWaiting();
        final HttpParams params = new HttpParams();
        // The code type follows the same payType choice that later decides findMode and so the
        // endpoint used in setPayPassword.
        if (payType == null) {
            params.put("type", "find_pay_password_mobile");
        } else {
            params.put("type", "pay_password_mobile");
        }
        params.put("account", phoneNumber);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                hideLoading();
                ToastUtils.showToastText("验证码获取成功");
                // The button stays hidden while the countdown runs and is shown again when it
                // ends.
                bindingBankCardGetCode.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        bindingBankCardGetCode.setVisibility(View.VISIBLE);
                    }
                });
                // Each successful send restarts the countdown from countdownMillis.
                countdownView.start(countdownMillis);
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
     * 获取用户信息中的手机号
     */
    private void loadUserInfo() {
        showWaiting();
        final HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AuthApi.AUTH_USER_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onData(ResponseBean<UserEntity> data) {
                hideLoading();
                if (data.data != null) {
                    UserEntity userEntity = data.data;
                    // Storing the mobile skips this request on later visits, since initFromBundle
                    // fetches only when the stored value is empty.
                    commonHelper.setMobile(userEntity.getMobile());
                    forgetPayPassPhone.setText(userEntity.getMobile());
                }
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
}
