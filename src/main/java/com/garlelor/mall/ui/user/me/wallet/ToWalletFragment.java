/*
 * Drives a withdrawal form whose visible rows depend on withdrawType, which setWithdrawType must
 * set before the views are built and which is restored from saved state. It caps the typed amount
 * at ToWalletActivity.withdrawableAmount and loads an explanatory HTML text into the WebView. The
 * confirm button checks the fields for the chosen method and then asks for the payment password;
 * for type 2 it also starts a WeChat login through ShareLoginManager, and onAuthSuccess supplies
 * openId before submitWithdraw posts. Event-bus messages, received between initViews and
 * onDestroy, bring back the picked account (bankId, name, code) or show the password dialog again.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.dialog.PayPasswordDialog;
import com.garlelor.mall.entity.AgreementEntity;
import com.garlelor.mall.entity.EventZhEntity;
import com.garlelor.mall.entity.ZhListEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.ui.user.me.paypass.ForgetPayPassActivity;
import com.garlelor.mall.util.ShareLoginManager;
import com.garlelor.mall.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * Implements ShareAuthListener so ShareLoginManager can report the WeChat login result that the
 * type 2 path needs before it can submit.
 */
public class ToWalletFragment extends BaseFragment implements ShareLoginManager.ShareAuthListener {

    @BindView(R.id.to_wallet_choose)
    LinearLayout toWalletChoose;
    @BindView(R.id.to_wallet_et)
    EditText toWalletEt;
    @BindView(R.id.to_wallet_all)
    TextView toWalletAll;
    @BindView(R.id.to_wallet_text)
    TextView toWalletText;
    @BindView(R.id.to_wallet_text1)
    TextView toWalletText1;
    @BindView(R.id.to_wallet_qian)
    TextView toWalletQian;
    @BindView(R.id.to_wallet_name)
    TextView toWalletName;
    @BindView(R.id.to_wallet_code)
    TextView toWalletCode;
    @BindView(R.id.to_wallet_bt)
    StateTextView toWalletBt;
    @BindView(R.id.to_wallet_sm)
    TextView toWalletSm;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.to_wallet_wx)
    EditText toWalletWx;
    @BindView(R.id.to_wallet_wxh)
    LinearLayout toWalletWxh;
    @BindView(R.id.to_wallet_wx_phone)
    LinearLayout toWalletWxPhone;
    @BindView(R.id.et_mobile)
    TextView mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    /**
     * Length of the resend lock, 60 × 1000 = 60000 ms, passed to mCountView.start once a code has
     * been sent.
     */
    private long countdownMillis = 60*1000;

    /**
     * Value 3 is handled too: it hides the account picker and the WeChat rows and is sent as API
     * type "4" with no account fields. Any other value gets the bank/Alipay layout.
     */
    public int withdrawType;//提现方式 0 银行卡 1 支付宝 2 微信
    /**
     * Id of the account picked in ZhListActivity, set from event 29 and sent as bank_id for types
     * 0 and 1; it stays 0 until an account is picked.
     */
    private int bankId;
    /**
     * Set by every password dialog callback before submitWithdraw or the WeChat login runs, and
     * sent as pay_password.
     */
    private String payPassword;
    /**
     * Filled only in onAuthSuccess and sent only for type 2, so it is null for the other types.
     */
    private String openId;
    /**
     * Read from helper in initViews, shown read-only in mEtMobile and sent with type 2 requests.
     */
    private String mobile;

    @Override
    protected void initViews(View contentView) {
        // Needed for onEventMainThread to receive account picks and password prompts; onDestroy
        // unregisters.
        EventBusUtil.register(this);
        // When the 60 s countdown ends, the get-code button comes back in its place.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });

        mobile = helper.getMobile();
        mEtMobile.setText(mobile);
        // Type 2 shows the WeChat account and phone/code rows, type 3 hides every optional row,
        // and all other types show only the account picker.
        if (withdrawType == 2) {
            toWalletChoose.setVisibility(View.GONE);
            toWalletWxh.setVisibility(View.VISIBLE);
            toWalletWxPhone.setVisibility(View.VISIBLE);
        } else if (withdrawType == 3) {
            toWalletChoose.setVisibility(View.GONE);
            toWalletWxh.setVisibility(View.GONE);
            toWalletWxPhone.setVisibility(View.GONE);
        } else {
            toWalletChoose.setVisibility(View.VISIBLE);
            toWalletWxh.setVisibility(View.GONE);
            toWalletWxPhone.setVisibility(View.GONE);
        }

        toWalletText.setText("提现金额");
        toWalletText1.setText("可提现金额：");
        // Starts out showing the full available balance; the watcher below swaps this for the fee
        // text once an amount is typed.
        toWalletQian.setText(ToWalletActivity.withdrawableAmount);

        toWalletEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                // By operator precedence, this is (leading "0", not "0.", longer than 1) OR
                // leading ".". So "05" becomes "5" and ".5" becomes "5", while "0" and "0.5" stay.
                // The setText call re-runs this watcher on the new text.
                if (num.startsWith("0") && !num.startsWith("0.") && num.length() > 1 || num.startsWith(".")) {
                    num = num.substring(1, num.length());
                    toWalletEt.setText(num);
                }
                try {
                    // An empty or non-numeric value throws and the clamp is skipped. Example:
                    // available "100" and typed "150" gives 150 > 100, so the field is reset to
                    // "100", which again re-enters the watcher.
                    float yje = Float.parseFloat(ToWalletActivity.withdrawableAmount);
                    float sxf = Float.parseFloat(num);
                    if (sxf > yje) {
                        toWalletEt.setText(ToWalletActivity.withdrawableAmount);
                    }
                } catch (Exception e) {
                }
                // Tests num as seen by this call, before any clamping. Any non-empty amount shows
                // the extra service fee from MyWalletActivity.paymentFee in place of the balance.
                if (!num.equals("")) {
                    toWalletText1.setText("额外扣除¥" + MyWalletActivity.paymentFee + "服务费");
                    toWalletQian.setText("");
                } else {
                    toWalletText1.setText("可提现金额：");
                    toWalletQian.setText(ToWalletActivity.withdrawableAmount);
                }
            }
        });

        loadAgreement();

    }

    /**
     * Posts type withdraw_explain, tagged with context.hashCode(). Only a non-empty agreement
     * string is loaded into mWebView; an error or an empty text leaves the view as it is.
     */
    private void loadAgreement() {
        HttpParams params = new HttpParams();
        params.put("type", "withdraw_explain");
        String agreementUrl = ApiEndpoints.ConfigApi.CONTACT_AGREEMENT_URL;
        HttpUtils.post(context, agreementUrl, context.hashCode(), params, new ResponseCallback<ResponseBean<AgreementEntity>>() {
            @Override
            public void onError(Response<ResponseBean<AgreementEntity>> response) {
                super.onError(response);
            }

            @Override
            public void onData(ResponseBean<AgreementEntity> bean) {
                if (!TextUtils.isEmpty(bean.data.getAgreement())) {
                    String content = bean.data.getAgreement();
                    //线设置支持缩放：setSupportZoom(true);
                    mWebView.getSettings().setSupportZoom(true);
                    //缩放比直接触发:setBuiltInZoomControls(true);
                    mWebView.getSettings().setBuiltInZoomControls(true);
                    mWebView.getSettings().setUseWideViewPort(true); //扩大比例的缩放
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    // A color of 0 is fully transparent, so the page background shows through
                    // behind the HTML.
                    mWebView.setBackgroundColor(0);
                    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    //设置自适应屏幕
                    mWebView.getSettings().setLoadWithOverviewMode(true);
                    //设置编码格式
                    mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                    // Loads the HTML string directly, using the MIME type from resources and no
                    // encoding argument.
                    mWebView.loadData(content, getString(R.string.mime_type), null);
                }
            }
        });
    }

    /**
     * Handles all four bound buttons through one switch on the clicked view id; the bindings class
     * wires them with debounced listeners.
     */
    @OnClick({R.id.to_wallet_choose, R.id.to_wallet_all, R.id.to_wallet_bt,R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // 发送验证码
                String phone = mEtMobile.getText().toString();
                // The phone is taken from mEtMobile, which initViews fills from
                // helper.getMobile(). A code is requested only when that text is non-empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                } else {
                    requestVerifyCode(phone);
                }
                break;
            case R.id.to_wallet_choose:
                // Tells ZhListActivity which kind of account to list: 1 when withdrawType is 1,
                // otherwise 2. These are the event types that event 29 accepts for withdrawType 1
                // and 0.
                if (withdrawType == 1) {
                    ZhListActivity.type = 1;
                } else {
                    ZhListActivity.type = 2;
                }
                openActivity(ZhListActivity.class);
                break;
            case R.id.to_wallet_all:
                toWalletEt.setText(ToWalletActivity.withdrawableAmount);
                break;
            case R.id.to_wallet_bt:
                //确认提示
                if (withdrawType == 2) {
                    //微信的
                    String zhheshi = toWalletWx.getText().toString().trim();
                    // For type 2, the WeChat account, then the amount, then the SMS code are
                    // checked in that order. The first blank one shows a toast and stops the
                    // click.
                    if (withdrawType == 2 && zhheshi.equals("")) {
                        ToastUtils.showToastText("请输入微信号");
                        return;
                    }
                    String et = toWalletEt.getText().toString().trim();
                    if (et.equals("")) {
                        ToastUtils.showToastText("请输入提现金额");
                        return;
                    }
                    String code = mEtCode.getText().toString();
                    if (withdrawType == 2 && code.equals("")) {
                        ToastUtils.showToastText("请输入验证码");
                        return;
                    }
                    // The password dialog opens only when MeFragment.payPasswordState is 1; any
                    // other value opens ForgetPayPassActivity with extra type "1", and nothing is
                    // submitted.
                    if (MeFragment.payPasswordState == 1) {
                        PayPasswordDialog payDialog = new PayPasswordDialog(context);
                        payDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                            @Override
                            public void onPasswordComplete(String pw) {
                                payPassword = pw;
                                // The WeChat client must be installed before the login starts;
                                // otherwise the click ends with a toast and payPassword stays set.
                                boolean installWeixin = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                                if (!installWeixin) {
                                    showToast("请先安装微信");
                                    return;
                                }
                                // This dialog is dismissed in initWindow, when the authorisation starts.
                                showLoadingDialog("请稍候...");
                                ShareLoginManager.getInstance().wechatLogin(getActivity());
                                // Registering this fragment lets onAuthSuccess continue the flow
                                // by calling submitWithdraw with the returned openId.
                                ShareLoginManager.getInstance().setListener(ToWalletFragment.this);
                            }
                        });
                        payDialog.show();
                    } else {
                        Intent intent = new Intent(context, ForgetPayPassActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                } else if (withdrawType == 3) {
                    // Type 3 needs only an amount before the password step; no account or code is
                    // checked.
                    String et = toWalletEt.getText().toString().trim();
                    if (et.equals("")) {
                        ToastUtils.showToastText("请输入提现金额");
                        return;
                    }
                    if (MeFragment.payPasswordState == 1) {
                        PayPasswordDialog payDialog = new PayPasswordDialog(context);
                        payDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                            @Override
                            public void onPasswordComplete(String pw) {
                                payPassword = pw;
                                submitWithdraw();
                            }
                        });
                        payDialog.show();
                    } else {
                        Intent intent = new Intent(context, ForgetPayPassActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                } else {
                    String name = toWalletName.getText().toString().trim();
                    String zhheshi = toWalletWx.getText().toString().trim();
                    // Bank (0) and Alipay (1) need an account picked from the list, which fills
                    // toWalletName, before the amount is checked.
                    if (withdrawType == 0 && name.equals("")) {
                        ToastUtils.showToastText("请选择到账银行卡");
                        return;
                    }
                    if (withdrawType == 1 && name.equals("")) {
                        ToastUtils.showToastText("请选择到账支付宝");
                        return;
                    }
                    String et = toWalletEt.getText().toString().trim();
                    if (et.equals("")) {
                        ToastUtils.showToastText("请输入提现金额");
                        return;
                    }
                    if (MeFragment.payPasswordState == 1) {
                        PayPasswordDialog payDialog = new PayPasswordDialog(context);
                        payDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                            @Override
                            public void onPasswordComplete(String pw) {
                                payPassword = pw;
                                submitWithdraw();
                            }
                        });
                        payDialog.show();
                    } else {
                        Intent intent = new Intent(context, ForgetPayPassActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to send a code to phone under type submit_withdraw. On success the get-code
     * button is hidden and the 60 s countdown starts in its place.
     */
    private void requestVerifyCode(String phone) {
        showWaitDialog();
        HttpParams params = new HttpParams();
        params.put("type", "submit_withdraw");
        params.put("account", phone);
        String sendCodeUrl = ApiEndpoints.AuthApi.SEND_CODE_URL;
        HttpUtils.post(context, sendCodeUrl, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissLoadingDialog();
                // The body can be null, for example on a network failure; then only the dialog is
                // closed and no message is shown.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }

            @Override
            public void onData(ResponseBean<Void> bean) {
                dismissLoadingDialog();
                ToastUtils.showToastText("验证码获取成功");
                mTvGetCode.setVisibility(View.GONE);
                mCountView.setVisibility(View.VISIBLE);
                mCountView.start(countdownMillis);
            }
        });
    }

    /**
     * Repeats the form checks because it is also reached from event 13 and onAuthSuccess, not only
     * from the button. It then maps withdrawType to the API fields and posts the request.
     */
    private void submitWithdraw() {
        String name = toWalletName.getText().toString().trim();
        String zhheshi = toWalletWx.getText().toString().trim();
        if (withdrawType == 0 && name.equals("")) {
            ToastUtils.showToastText("请选择到账银行卡");
            return;
        }
        if (withdrawType == 1 && name.equals("")) {
            ToastUtils.showToastText("请选择到账支付宝");
            return;
        }
        if (withdrawType == 2 && zhheshi.equals("")) {
            ToastUtils.showToastText("请输入微信号");
            return;
        }
        String et = toWalletEt.getText().toString().trim();
        if (et.equals("")) {
            ToastUtils.showToastText("请输入提现金额");
            return;
        }
        String code = mEtCode.getText().toString();
        if (withdrawType == 2 && code.equals("")) {
            ToastUtils.showToastText("请输入验证码");
            return;
        }
        HttpParams params = new HttpParams();
        // 接口 type：1 支付宝，2 银行卡，3 微信
        if (withdrawType == 0) {
            params.put("type", "2");
        } else if (withdrawType == 1) {
            params.put("type", "1");
        } else if (withdrawType == 2) {
            params.put("type", "3");
        } else {
            params.put("type", "4");
        }
        // Types 0 and 1 send bank_id. Type 2 sends the WeChat account, openId, mobile and code.
        // Type 3 and any other value send no account fields at all.
        if (withdrawType != 0 && withdrawType != 1) {
            if (withdrawType != 3) {
                params.put("wx_account", zhheshi);
                params.put("openId", openId);
                params.put("mobile", mobile);
                params.put("code", code);
            }
        } else {
            params.put("bank_id", bankId);
        }
        params.put("cash", et);
        params.put("pay_password", payPassword);
        String withdrawUrl = ApiEndpoints.UserApi.WALLET_SUBMIT_WITHDRAW_URL;
        HttpUtils.post(context, withdrawUrl, context.hashCode(), params, new ResponseCallback<ResponseBean<ZhListEntity>>() {

            @Override
            public void onError(Response<ResponseBean<ZhListEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }

            @Override
            public void onData(ResponseBean<ZhListEntity> bean) {
                ToastUtils.showToastText(bean.msg);
                // On success the server message is shown and the host activity closes, so the user
                // goes back to the previous screen.
                getActivity().finish();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type saved below, falling back to the current field value, so the layout
        // matches after the fragment is recreated.
        if (savedInstanceState != null) {
            withdrawType = savedInstanceState.getInt("withdraw_type", withdrawType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("withdraw_type", withdrawType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_to_wallet;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // The listener is cleared only if it still points at this fragment, so a listener set
        // elsewhere is left alone.
        if (ShareLoginManager.getInstance().listener == this) {
            ShareLoginManager.getInstance().setListener(null);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            // Unlike the button path, this branch does not check payPasswordState. After the
            // password is entered, type 2 still goes through the WeChat login, and every other
            // type submits at once.
            case 13:
                // 输入支付密码
                PayPasswordDialog payDialog = new PayPasswordDialog(context);
                payDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordComplete(String pw) {
                        payPassword = pw;
                        if (withdrawType == 2) {
                            boolean installWeixin = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                            if (!installWeixin) {
                                showToast("请先安装微信");
                                return;
                            }
                            showLoadingDialog("请稍候...");
                            ShareLoginManager.getInstance().wechatLogin(getActivity());
                            ShareLoginManager.getInstance().setListener(ToWalletFragment.this);
                        } else {
                            submitWithdraw();
                        }
                    }
                });
                payDialog.show();
                break;
            case 29:
                // 选择到账账户
                EventZhEntity event = (EventZhEntity) eventMessage.getData();
                int type = event.getType();
                // withdrawType 0 only accepts event type 2; other types are ignored. The else
                // branch runs and sets toWalletCode to "尾号" plus the last four characters, e.g.
                // "6222001234567890" gives "尾号7890"; a code of four or fewer characters leaves
                // toWalletCode unchanged. The name shown is bank_name.
                if (withdrawType == 0) {
                    if (type == 2) {
                        bankId = event.getId();
                        String bankCode = event.getBank_code();
                        if (type == 1) {
                            toWalletCode.setText(bankCode);
                            toWalletName.setText(event.getBank_person());
                        } else {
                            if (bankCode.length() > 4) {
                                String tail = bankCode.substring(bankCode.length() - 4, bankCode.length());
                                toWalletCode.setText("尾号" + tail);
                            }
                            toWalletName.setText(event.getBank_name());
                        }
                    }
                }
                if (withdrawType == 1) {
                    // withdrawType 1 only accepts event type 1. The inner type == 1 branch runs,
                    // so in the end toWalletCode shows the full account code and toWalletName
                    // shows bank_person.
                    if (type == 1) {
                        bankId = event.getId();
                        String bankCode = event.getBank_code();
                        if (bankCode.length() > 4) {
                            String tail = bankCode.substring(bankCode.length() - 4, bankCode.length());
                            toWalletCode.setText("尾号" + tail);
                        }
                        if (type == 1) {
                            toWalletCode.setText(bankCode);
                            toWalletName.setText(event.getBank_person());
                        } else {
                            if (bankCode.length() > 4) {
                                String tail = bankCode.substring(bankCode.length() - 4, bankCode.length());
                                toWalletCode.setText("尾号" + tail);
                            }
                            toWalletName.setText(event.getBank_name());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Must be called before initViews reads the field; onSaveInstanceState and onCreate then keep
     * it across recreation.
     */
    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    @Override
    public void onAuthSuccess(SHARE_MEDIA platform, Map<String, String> info) {
        // A null info map ends the flow without submitting and without a message.
        if (null == info){
            return;
        }
        // openId is read from info under the key held in R.string.string_openid. The withdrawal is
        // submitted right away with it.
        openId=info.get(getString(R.string.string_openid));
        submitWithdraw();
    }

    @Override
    public void onAuthCancel() {
        // Cancel and error show the same message, and both leave the form as it is.
        ToastUtils.showToastText(getString(R.string.string_auth_cancle));
    }

    @Override
    public void onAuthError() {
        ToastUtils.showToastText(getString(R.string.string_auth_cancle));
    }

    @Override
    public void initWindow() {
        // Closes the "请稍候..." dialog that the WeChat paths show before calling wechatLogin.
        dismissLoadingDialog();
    }
}
