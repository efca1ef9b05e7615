/*
 * Collects a recharge amount and a payment channel, then makes two server calls in order: the
 * first creates a recharge record and returns its id, and the second fetches payment parameters
 * for that id and hands them to the WeChat or Alipay helper. A later EventBus message, received on
 * the main thread, either starts a query of the recharge result or shows a failure toast. The
 * result query opens WalletOkActivity and closes this screen. payType, payWay, rechargeMoney and
 * rechargeId are shared by all the callbacks, so the create call must succeed before the later
 * calls have a real id to send.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.AlipayHelper;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.WxPayManager;
import com.garlelor.mall.entity.AgentEntity;
import com.garlelor.mall.entity.PayParamsEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包充值（微信/支付宝）
 */
public class InWalletActivity extends BaseActivity {

    /**
     * Filled by InWalletActivity_ViewBinding when the layout is bound, and set back to null by its
     * unbind.
     */
    @BindView(R.id.to_wallet_et)
    EditText toWalletEt;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.layout_wx)
    LinearLayout layoutWx;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.layout_ali)
    LinearLayout layoutAli;
    @BindView(R.id.to_wallet_bt)
    StateTextView toWalletBt;

    /**
     * Selected channel: 0 until a row is tapped, 1 for WeChat, 2 for Alipay. The submit button
     * refuses to proceed while it is still 0.
     */
    private int payType = 0;
    /**
     * rechargeMoney is the raw text of the amount field, sent as is and later shown on the result
     * page; payWay is derived from payType in createRecharge and reused by requestPayParams to
     * pick the payment helper.
     */
    private String rechargeMoney,payWay;
    /**
     * Id returned by the create call; it stays 0 until that call succeeds, and initTitleBar sends
     * whatever value it holds.
     */
    private int rechargeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_wallet;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onMainThread receives events only while this
        // screen exists.
        EventBusUtil.register(this);
        setTitle("充值");
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
        // This right-side text is what onRightClick responds to.
        titleBar.setRightTextString("充值记录");
    }
    @Override
    public void onRightClick() {
        super.onRightClick();
        WalletActivity.start(context,"4");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage eventMessage) {
        // Codes 1 and 2 both query the server for the result of the current rechargeId, code 3
        // only shows a toast, and any other code is ignored.
        switch (eventMessage.getCode()){
            case 1:
                initTitleBar();
                break;
            case 2:
                initTitleBar();
                break;
            case 3:
                ToastUtils.showToastText("充值失败");
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @OnClick({R.id.layout_ali, R.id.layout_wx,R.id.to_wallet_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_ali:
                // The two checkboxes act as a radio pair: choosing one row clears the other, and
                // payType records which one is chosen.
                cbWx.setChecked(false);
                cbAli.setChecked(true);
                payType =2;
                break;
            case R.id.layout_wx:
                cbWx.setChecked(true);
                cbAli.setChecked(false);
                payType =1;
                break;
            case R.id.to_wallet_bt:
                rechargeMoney = toWalletEt.getText().toString();
                // Only an exactly empty string is rejected; the text is not trimmed or parsed, so
                // any other input is sent unchanged.
                if(rechargeMoney.equals("")){
                    ToastUtils.showToastText("请输入充值金额");
                    return;
                }
                if(payType ==0) {
                    ToastUtils.showToastText("请选择充值方式");
                    return;
                }
                // The amount is checked before the channel, so with both missing only the amount
                // prompt appears.
                createRecharge();
                break;
        }

    }
    private void  createRecharge(){
        HttpParams params = new HttpParams();
        params.put("money", rechargeMoney);
        // Because of the payType check above, the else branch is reached only with payType 2.
        if(payType ==1) {
             payWay = "wxpay";
        }else{
             payWay = "alipay";
        }
        params.put("pay_way", payWay);
        HttpUtils.post(context, ApiEndpoints.UserApi.RECHARGE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AgentEntity>>() {
            @Override
            public void onData(ResponseBean<AgentEntity> bean) {
                // The flow continues only when the response carries data; the id is stored for the
                // later result query and then passed on.
                if(bean.data !=null){
                    AgentEntity data = bean.data;
                    rechargeId = data.getRecharge_id();
                    requestPayParams(rechargeId);
                }
            }
            @Override
            public void onError(Response<ResponseBean<AgentEntity>> response) {
                super.onError(response);
                // The server message is shown only when the error response has a body.
                hideLoading();
                if (response.body() != null)
                    ToastUtils.showToastText(response.body().msg);
            }
        });
    }
    /**
     * 获取支付参数并调起对应的支付
     */
    private void requestPayParams(int rechargeId) {
        // The waiting indicator shown here is hidden again on both the success path and the error
        // path below.
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("recharge_id", rechargeId);
        params.put("pay_way", payWay);
        HttpUtils.post(context, ApiEndpoints.UserApi.RECHARGE_CHARGE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<PayParamsEntity>>() {
            @Override
            public void onData(ResponseBean<PayParamsEntity> bean) {
                hideLoading();
                if (bean != null &&bean.data != null) {
                    PayParamsEntity data = bean.data;
                    // The helper is chosen by the payWay string set in createRecharge, not by
                    // payType.
                    if ("wxpay".equals(payWay)) {
                        // Both helpers take an Activity, so the screen's context is cast to one.
                        WxPayManager.getInstance().pay((Activity) context, data);
                    } else {
                        // If the parameters carry no sign object, an empty string is passed
                        // instead of dereferencing null.
                        AlipayHelper.getInstance().pay2((Activity) context, data.getSign() == null ? "" : data.getSign().getSign());
                    }
                }else {
                    ToastUtils.showToastText("获取支付参数失败");
                }
            }

            @Override
            public void onError(Response<ResponseBean<PayParamsEntity>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null)
                    ToastUtils.showToastText(response.body().msg);
            }
        });
    }
    /**
     * 查询充值结果并跳转到结果页
     */
    private void initTitleBar() {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("recharge_id", rechargeId);
        HttpUtils.get(context, ApiEndpoints.UserApi.RECHARGE_PAY_RESULT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> bean) {
                hideLoading();
                // Any response that reaches onData counts as finished: the server message is shown
                // and the result page opens.
                ToastUtils.showToastText(bean.msg);
                Intent intent1=new Intent(context,WalletOkActivity.class);
                // The label follows payType: 1 gives the WeChat label, any other value gives the
                // Alipay label.
                if(payType ==1) {
                    intent1.putExtra("payway","微信");
                }else{
                    intent1.putExtra("payway","支付宝");
                }
                intent1.putExtra("money",rechargeMoney);
                startActivityWith(intent1);
                // Finishing this screen keeps the back button from returning to the filled-in
                // recharge form.
                finish();
            }
            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null)
                    ToastUtils.showToastText(response.body().msg);
            }
        });
    }
}
