/*
 * Collects an account value, a person name and an SMS code, then posts them with type 1 to the
 * wallet endpoint that AddZh1Fragment also uses. A record given through setBank before the view is
 * built pre-fills both inputs and adds its id to the save. The code request, the countdown swap
 * and event 28 on success work the same way as in AddZh1Fragment.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class AddZhFragment extends BaseFragment {
    @BindView(R.id.add_zh_item1)
    LinearLayout addZhItem1;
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
     * Milliseconds passed to CountdownView.start, so the get-code link stays hidden for 60 s.
     */
    private long countdownDuration = 60000;
    /**
     * bankCode and realName hold the trimmed inputs of the latest save attempt and are read only
     * within onViewClicked.
     */
    private String bankCode;
    private String realName;
    private String mobile;
    /**
     * The record being edited, or null when adding. It takes effect only if set before initViews
     * runs.
     */
    private ZhListEntity.ListBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_zh;
    }

    @Override
    protected void initViews(View view) {
        // This form uses only bank_code and bank_person, shown in the same inputs the save request
        // reads them from.
        if (bean != null) {
            String bank_code = bean.getBank_code();
            String bank_person = bean.getBank_person();
            addZhEt3.setText(bank_code);
            addZhEt4.setText(bank_person);
        }
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
        // The save request sends this stored number, while the code request reads the copy on
        // screen.
        mobile = helper.getMobile();
        mEtMobile.setText(mobile);
    }

    @OnClick({R.id.add_zh_bt, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_zh_bt:
                // Inputs are trimmed, so a field of only spaces is refused. The checks stop at the
                // first empty field.
                bankCode = addZhEt3.getText().toString().trim();
                if (bankCode.equals("")) {
                    ToastUtils.showToastText("请输入支付宝账号");
                    return;
                }
                realName = addZhEt4.getText().toString().trim();
                if (realName.equals("")) {
                    ToastUtils.showToastText("请输入支付宝实名");
                    return;
                }
                // The code is checked without trimming, so only an empty field is refused.
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }
                HttpParams params = new HttpParams();
                //1支付宝新增编辑，2银行编辑
                params.put("type", "1", new boolean[0]);
                // Only these two account fields are sent, while the bank form also sends bank_name
                // and bank_open.
                params.put("bank_person", realName, new boolean[0]);
                params.put("bank_code", bankCode, new boolean[0]);
                params.put("mobile", mobile, new boolean[0]);
                params.put("code", code, new boolean[0]);
                // An add request carries no id, and only an edit includes one.
                if (bean != null) {
                    params.put("id", bean.getId(), new boolean[0]);
                }
                HttpUtils.post(context, ApiEndpoints.UserApi.WALLET_EDIT_BANK_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ZhListEntity>>() {
                    @Override
                    public void onData(ResponseBean<ZhListEntity> bean) {
                        ToastUtils.showToastText(bean.msg);
                        // Event 28 makes AddZhActivity finish.
                        EventBusUtil.post(new EventMessage(28));

                    }

                    @Override
                    public void onError(Response<ResponseBean<ZhListEntity>> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
                break;
            case R.id.tv_getCode:
                // This local shadows the field and reads the number shown on screen.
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
        // The wait dialog closes in both callbacks, so a failed request does not leave it showing.
        showWaitDialog();
        HttpParams params = new HttpParams();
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
     * Only stores the record. The views pick it up in initViews, so this must be called before the
     * fragment's view is created.
     */
    public void setBank(ZhListEntity.ListBean bank) {
        bean = bank;
    }
}
