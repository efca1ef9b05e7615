/*
 * Collects four bank-account fields and an SMS code, then posts them to the wallet edit endpoint
 * with type 2. If setBank supplied an existing record before the view was built, initViews
 * pre-fills the fields and the save request carries that record's id. The phone number comes from
 * helper.getMobile(). Tapping the get-code view requests a code and swaps the link for a
 * countdown, and the countdown swaps it back when it ends. A successful save posts
 * EventMessage(28), and AddZhActivity finishes when it receives that event.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.ZhListEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

public class AddZh1Fragment extends BaseFragment {
    @BindView(R.id.add_zh_et1)
    EditText addZhEt1;
    @BindView(R.id.add_zh_et2)
    EditText addZhEt2;
    @BindView(R.id.add_zh_et3)
    EditText addZhEt3;
    @BindView(R.id.add_zh_et4)
    EditText addZhEt4;
    @BindView(R.id.add_zh_bt)
    StateTextView addZhBt;
    @BindView(R.id.et_mobile)
    TextView mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    /**
     * The countdown length in milliseconds, the unit CountdownView.start takes, so 60000 hides the
     * get-code link for 60 s.
     */
    private long countdownDuration = 60000;
    /**
     * The number read from helper in initViews. The save request sends this value, while the code
     * request reads the copy shown in mEtMobile.
     */
    private String mobile;
    /**
     * The record being edited, or null when adding. It must be set before initViews runs, or the
     * fields start empty and no id is sent.
     */
    private ZhListEntity.ListBean bank;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_zh1;
    }

    @Override
    protected void initViews(View view) {
        // Maps the record onto the inputs in the same order the save request reads them back:
        // person, code, name, open.
        if (bank != null) {
            String bank_code = bank.getBank_code();
            String bank_name = bank.getBank_name();
            String bank_person = bank.getBank_person();
            String bank_open = bank.getBank_open();
            addZhEt1.setText(bank_person);
            addZhEt2.setText(bank_code);
            addZhEt3.setText(bank_name);
            addZhEt4.setText(bank_open);
        }
        // Restores the get-code link so another code can be requested.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
        mobile = helper.getMobile();
        mEtMobile.setText(mobile);
    }

    @OnClick({R.id.add_zh_bt, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_zh_bt:
                // The four fields are trimmed and checked in screen order, and the first empty one
                // shows its toast and stops the save. A field holding only spaces counts as empty.
                String et1 = addZhEt1.getText().toString().trim();
                if (et1.equals("")) {
                    ToastUtils.showToastText("请输入您的户名");
                    return;
                }
                String et2 = addZhEt2.getText().toString().trim();
                if (et2.equals("")) {
                    ToastUtils.showToastText("请输入您的账号");
                    return;
                }
                String et3 = addZhEt3.getText().toString().trim();
                if (et3.equals("")) {
                    ToastUtils.showToastText("请输入银行名称");
                    return;
                }
                String et4 = addZhEt4.getText().toString().trim();
                if (et4.equals("")) {
                    ToastUtils.showToastText("请输入银行的开户行");
                    return;
                }
                // The code is not trimmed, so only a truly empty input is refused.
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }
                HttpParams params = new HttpParams();
                // Type 2 marks the bank form, while AddZhFragment sends type 1 to the same
                // endpoint. An id is added below only when a record is being edited.
                params.put("type", "2", new boolean[0]);
                params.put("bank_person", et1, new boolean[0]);
                params.put("bank_code", et2, new boolean[0]);
                params.put("bank_name", et3, new boolean[0]);
                params.put("bank_open", et4, new boolean[0]);
                params.put("mobile", mobile, new boolean[0]);
                params.put("code", code, new boolean[0]);
                if (bank != null) {
                    params.put("id", bank.getId(), new boolean[0]);
                }
                // On success the server message is shown and event 28 is posted, which closes
                // AddZhActivity.
                HttpUtils.post(context, ApiEndpoints.UserApi.WALLET_EDIT_BANK_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ZhListEntity>>() {
                    @Override
                    public void onData(ResponseBean<ZhListEntity> bean) {
                        ToastUtils.showToastText(bean.msg);
                        EventBusUtil.post(new EventMessage(28));
                    }

                    @Override
                    public void onError(Response<ResponseBean<ZhListEntity>> response) {
                        super.onError(response);
                        // With a null body, nothing is shown beyond what the base callback does.
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
                break;
            case R.id.tv_getCode:
                // This local shadows the field and reads the number on screen, which initViews set
                // from the field.
                String mobile = mEtMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                } else {
                    sendVerifyCode(mobile);
                }

                break;
        }
    }

    // 发送验证码
    private void sendVerifyCode(String mobile) {
        // The wait dialog is dismissed in both callbacks. On success the link is hidden and the
        // countdown is started, and the end listener from initViews reverses this.
        showWaitDialog();
        HttpParams params = new HttpParams();
        // Both account forms use the add_bank type and send the number as account.
        params.put("type", "add_bank", new boolean[0]);
        params.put("account", mobile, new boolean[0]);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> bean) {
                dismissLoadingDialog();
                ToastUtils.showToastText("验证码获取成功");
                mTvGetCode.setVisibility(View.GONE);
                mCountView.setVisibility(View.VISIBLE);
                mCountView.start(countdownDuration);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissLoadingDialog();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * Stores the record without touching the views. AddZhActivity calls it right after
     * constructing the fragment, before its view exists.
     */
    public void setBank(ZhListEntity.ListBean bank) {
        this.bank = bank;
    }
}
