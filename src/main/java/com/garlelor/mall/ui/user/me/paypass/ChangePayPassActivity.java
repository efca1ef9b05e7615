/*
 * Collects a six-digit pay password in two passes and submits it to the server. The input is a
 * hidden EditText whose characters are mirrored into six square boxes. Callers fill the static
 * mode, phone and findMode before starting this screen. With mode "0" it is a change: the first
 * pass is the old password and the second the new one. Any other mode is a verification code: the
 * second pass must repeat the first before setPayPassword sends it. The text watcher drives the
 * passes through firstEntered, firstPassword and confirmPassword, checkAndSubmit picks the
 * request, and a failed change or a mismatch resets that state so entry restarts from the first
 * pass.
 */
package com.garlelor.mall.ui.user.me.paypass;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.util.ActivityUtils;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.UserEntity;
import com.garlelor.mall.widget.SquareTextView;

import java.util.List;

/**
 * 修改支付密码
 */
public class ChangePayPassActivity extends BaseActivity {
    // mode 为 "0" 时表示修改密码，否则为找回/设置流程中的验证码
    public static String mode, phone,findMode;
    @BindView(R.id.change_pay_pass_et)
    EditText changePayPassEt;
    @BindView(R.id.change_pay_pass_title1)
    TextView changePayPassTitle1;
    @BindView(R.id.change_pay_pass_title2)
    TextView changePayPassTitle2;
    /**
     * The six boxes run in t1 to t6 order, and box i shows a star when the entry has at least i+1
     * characters.
     */
    @BindViews({R.id.change_pay_pass_t1, R.id.change_pay_pass_t2, R.id.change_pay_pass_t3,
            R.id.change_pay_pass_t4, R.id.change_pay_pass_t5, R.id.change_pay_pass_t6})
    public List<SquareTextView> textViewList;
    /**
     * firstPassword holds the first completed pass, which is the old password in change mode.
     * confirmPassword holds the second pass: the new password in change mode, otherwise the
     * repeat.
     */
    private String firstPassword, confirmPassword;
    /**
     * Becomes true after the first full entry and is reset after a mismatch in set mode or a
     * refused change, so the next entry starts the flow again.
     */
    private boolean firstEntered;

    @Override
    public void initFromBundle(Bundle bundle) {
        // mode must be non-null here, because equals is called on it; the launching screen sets it
        // before starting this activity.
        if (mode.equals("0")) {
            setTitle("修改支付密码");
            changePayPassTitle1.setText("修改支付密码");
            changePayPassTitle2.setText("请输入旧支付密码");
        } else {
            setTitle("设置支付密码");
            changePayPassTitle1.setText("设置支付密码");
            changePayPassTitle2.setText("设置支付密码，用于支付");
        }
        changePayPassEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All boxes are blanked first and then one star is drawn per character, so
                // deleting a character also removes its star. For example, "123" stars boxes 0 to
                // 2 and leaves boxes 3 to 5 blank.
                String str = s.toString();
                char[] chars = str.toCharArray();
                for (int j = 0; j < textViewList.size(); j++) {
                    textViewList.get(j).setText("");
                }
                for (int i = 0; i < chars.length; i++) {
                    textViewList.get(i).setText("*");

                }
                // Only a full six-character entry advances the flow; shorter text just redraws the
                // boxes.
                if (chars.length == 6) {
                    ActivityUtils.hideSoftInput(ChangePayPassActivity.this);
                    if (!firstEntered) {
                        firstPassword = str;
                        if (mode.equals("0")) {

                            changePayPassTitle2.setText("请输入新的支付密码");
                        } else {
                            setTitle("确认支付密码");
                            changePayPassTitle1.setText("确认支付密码");
                            changePayPassTitle2.setText("请再次输入支付密码");
                        }
                        for (int j = 0; j < textViewList.size(); j++) {
                            textViewList.get(j).setText("");
                        }
                        // Clearing the field re-enters afterTextChanged with empty text, which
                        // blanks the boxes and skips the length-6 branch, so the reentrant call
                        // leaves the pass state alone.
                        changePayPassEt.setText("");
                        firstEntered = true;
                    } else {
                        // In change mode this second pass is the new password; otherwise it is the
                        // repeat of the first.
                        confirmPassword = str;
                        checkAndSubmit();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_pass;
    }

    /**
     * 验证并提交
     */
    private void checkAndSubmit() {
        // Change mode goes straight to the server with old and new passwords, while set mode first
        // compares both passes locally.
        if (mode.equals("0")) {
            changePayPassword();
        } else {
            // On a mismatch the flag, the titles and the field go back to the first pass, so the
            // user enters both passes again.
            if (!firstPassword.equals(confirmPassword)) {
                ToastUtils.showToastText("两次密码输入不一致");
                firstEntered = false;
                firstPassword = null;
                setTitle("设置支付密码");
                changePayPassTitle1.setText("设置支付密码");
                changePayPassTitle2.setText("设置支付密码，用于支付");
                changePayPassEt.setText("");
                return;
            }
            setPayPassword();

        }
    }

    /**
     * 修改支付密码
     */
    private void changePayPassword() {
        showLoadingMessage("设置中...");
        HttpParams params = new HttpParams();
        // new_password_again gets the same value as new_password because this screen asks for the
        // new password only once.
        params.put("old_password", firstPassword);
        params.put("new_password", confirmPassword);
        params.put("new_password_again", confirmPassword);
        HttpUtils.post(context, ApiEndpoints.UserApi.CHANGE_PAY_PASSWORD_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onData(ResponseBean<UserEntity> data) {
                hideLoading();
                // The screen closes only when the response carries data. Without data the loading
                // indicator is hidden and the screen stays open.
                if (data.data != null) {
                    ToastUtils.showToastText(data.msg);
                    finish();
                }
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                // A refused change restarts from the old-password prompt with an empty field.
                firstEntered = false;
                firstPassword = null;
                changePayPassTitle2.setText("请输入旧支付密码");
                changePayPassEt.setText("");
            }
        });
    }
    /**
     * 设置支付密码
     */
    private void setPayPassword() {
        showLoadingMessage("设置中...");
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        // In this flow mode holds the verification code typed on the previous screen.
        params.put("code", mode);
        params.put("password", firstPassword);
        params.put("password_again", confirmPassword);
        String url;
        // findMode is the type extra passed on by ForgetPayPassActivity: null means the forget
        // flow, and any value means the first-time set flow.
        if (findMode == null){
            url = ApiEndpoints.UserApi.FORGET_PAY_PASSWORD_URL;
        }else {
            url = ApiEndpoints.UserApi.SET_PAY_PASSWORD_URL;
        }
        HttpUtils.post(context, url, context.hashCode(), params, new ResponseCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onData(ResponseBean<UserEntity> data) {
                if (data.data != null) {
                    ToastUtils.showToastText(data.msg);
                    EventBusUtil.post(new EventMessage(13));
                    finish();
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<UserEntity>> response) {
                hideLoading();
                if (response.body() != null && response.body().data != null) {
                    ToastUtils.showToastText(response.body().msg);
                    EventBusUtil.post(new EventMessage(13));
                    finish();
                }
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                // A failure here closes the screen, so the user restarts from the verification
                // step instead of retyping the password.
                finish();
            }
        });
    }
}
