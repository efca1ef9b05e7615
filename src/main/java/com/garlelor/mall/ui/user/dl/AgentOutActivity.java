/*
 * Collects a reason for leaving the agent program and a payout account, then posts a quit
 * application. initFromBundle registers this screen on the event bus and tints the submit button
 * as the reason field fills or empties. Tapping the account row opens ZhListActivity, and the
 * picked account comes back as event code 29 in onEventMainThread, which sets bankId and the
 * account labels. Tapping OK checks the reason is not blank and an account is picked before
 * submitQuit sends both. On success it broadcasts event code 26 and closes, and onDestroy
 * unregisters from the bus to match initFromBundle.
 */
package com.garlelor.mall.ui.user.dl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.StringUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.EventZhEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.user.me.wallet.ZhListActivity;
import com.garlelor.mall.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 退出代理
 */
public class AgentOutActivity extends BaseActivity {
    @BindView(R.id.cancel_accout_et)
    EditText cancelAccoutEt;
    @BindView(R.id.cancel_accout_cancel)
    StateTextView cancelAccoutCancel;
    @BindView(R.id.cancel_accout_ok)
    StateTextView cancelAccoutOk;
    @BindView(R.id.to_wallet_choose)
    LinearLayout toWalletChoose;
    @BindView(R.id.to_wallet_name)
    TextView toWalletName;
    @BindView(R.id.to_wallet_code)
    TextView toWalletCode;
    /**
     * Length of the reason text after the latest edit, used only to pick the button background;
     * submission re-reads the field itself.
     */
    private int textLength;
    /**
     * Id of the account picked through event 29; 0 means none picked yet, which submitQuit
     * rejects.
     */
    private int bankId;

    @Override
    public void initFromBundle(Bundle bundle) {
        // Must happen before ZhListActivity is opened, or the event carrying the picked account
        // would be missed.
        EventBusUtil.register(this);
        setTitle("退出代理");
        // The field starts empty, so the button starts gray; the background is only visual and the
        // button stays clickable, with checks done in onViewClicked.
        cancelAccoutOk.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
        cancelAccoutEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts here: "  " gives length 2 and shows the active background,
                // though the click handler still rejects it as blank.
                textLength = s.toString().length();
                if (textLength == 0) {
                    cancelAccoutOk.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                } else {
                    cancelAccoutOk.setBackgroundResource(R.drawable.button_1);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_out;
    }

    /**
     * 提交退出
     */
    private void submitQuit(String reason) {
        // Runs after onViewClicked has already rejected a blank reason, so only the account choice
        // is checked here.
        if (bankId == 0) {
            showToast("请选择到账账号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("quit_reason", reason);
        params.put("bank_id", bankId);
        HttpUtils.post(context, ApiEndpoints.AgentApi.AGENT_QUIT_APPLY_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onData(ResponseBean<Void> response) {
                        showToast("退出代理申请提交成功");
                        // Other bus subscribers get code 26 before this screen closes.
                        EventBusUtil.post(new EventMessage(26));
                        closeActivity(context);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> res) {
                        super.onError(res);
                        // The server message is shown only when a parsed body came back; otherwise
                        // only the base callback's handling applies.
                        if (res.body() != null) {
                            ToastUtils.showToastText(res.body().msg);
                        }
                    }
                });
    }

    @OnClick({R.id.cancel_accout_cancel, R.id.cancel_accout_ok, R.id.to_wallet_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_accout_cancel:
                finish();
                break;
            case R.id.cancel_accout_ok:
                // The reason is sent untrimmed, exactly as typed.
                String s = cancelAccoutEt.getText().toString();
                if (StringUtils.isBlank(s)) {
                    showToast("退出申请理由不能为空");
                    return;
                }
                submitQuit(s);
                break;
            case R.id.to_wallet_choose:
                // Static mode must be set before launch, since ZhListActivity reads it rather than
                // an intent extra.
                ZhListActivity.type = 0;
                startActivityOf(ZhListActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // Only code 29 is handled, and its data is cast to EventZhEntity; other codes are ignored.
        if (message.getCode() == 29) {
            EventZhEntity entity = (EventZhEntity) message.getData();
            int status = entity.getType();
            bankId = entity.getId();
            String code = entity.getBank_code();
            // Type 1 shows the full code with the holder's name; any other type shows the last
            // four characters and the bank name, e.g. "123456789" becomes "尾号6789". Codes of four
            // or fewer characters leave the code label as it was.
            if (status == 1) {
                toWalletCode.setText(code);
                toWalletName.setText(entity.getBank_person());
            } else {
                if (code.length() > 4) {
                    String s = code.substring(code.length() - 4, code.length());
                    toWalletCode.setText("尾号" + s);
                }
                toWalletName.setText(entity.getBank_name());
            }
        }
    }
}
