/*
 * Runs the agent application screen: it loads the deposit and agreement texts for the chosen agent
 * type, lets the user pick a region from a local area file, and then either submits a free
 * application or pays a deposit. For a paid application, the pay click opens a payment-method
 * dialog, createRecharge creates an order, and payRecharge fetches payment parameters and starts
 * WeChat Pay or Alipay. The payment result comes back as an EventBus message, and checkPayResult
 * confirms it with the server using the stored rechargeId. agentType must be set before initViews
 * runs, because the region row, the deposit field, the picker columns and the request type all
 * depend on it.
 */
package com.garlelor.mall.ui.user.dl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.json.JsonUtils;
import com.caltezo.util.AreaJsonUtils;
import com.caltezo.http.bean.ProvinceCityDistEntity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.picker.builder.OptionsPickerBuilder;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.dialog.PayDialog;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.AlipayHelper;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.WxPayManager;
import com.garlelor.mall.entity.AgentEntity;
import com.garlelor.mall.entity.PayParamsEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentFragment extends BaseFragment {

    @BindView(R.id.agent_img)
    ImageView agentImg;
    @BindView(R.id.agent_money)
    TextView agentMoney;
    @BindView(R.id.agent_pay)
    StateTextView agentPay;
    @BindView(R.id.agent_xy)
    TextView agentXy;
    @BindView(R.id.agent_ok)
    LinearLayout agentOk;
    @BindView(R.id.agent_desc)
    TextView agentDesc;
    @BindView(R.id.agent_is_sure)
    LinearLayout agentIsSure;
    //为 true 时表示协议处于未勾选状态
    private boolean agreeChecked;
    private PayDialog payTypeDialog;
    /**
     * Deposit amount for the current agentType, filled in by loadAgentInfo. While it is null or
     * empty, the pay click returns without doing anything.
     */
    private String deposit;
    Unbinder unbinder4;
    @BindView(R.id.tv_address_text)
    TextView tvAddressText;
    @BindView(R.id.tv_address)
    LinearLayout tvAddress;
    /**
     * Order id saved by createRecharge, or the agent id saved by submitAgentApply. checkPayResult
     * sends this value as recharge_id.
     */
    private int rechargeId;
    /**
     * Either "wxpay" or "alipay", set from the pay dialog before createRecharge runs. payRecharge
     * sends it again and uses it to choose which payment SDK to call.
     */
    private String payWay;
    /**
     * 0 selects the province deposit and a province-only picker, 1 selects the city deposit and a
     * province-plus-city picker, and any other value selects the merchant deposit. The value 2
     * also hides the region row and skips the region check. The value survives recreation through
     * the saved instance state.
     */
    private int agentType;
    private String merchantAgreement;
    private String agencyAgreement;
    private String addressText = "";
    private String city = "";
    /**
     * "0" means no region has been picked yet. The pay click refuses to continue while it is "0",
     * unless agentType is 2.
     */
    private String provinceCode = "0";
    /**
     * Only set when agentType is not 0, so a province-level application sends "0" as
     * apply_city_code.
     */
    private String cityCode = "0";
    /**
     * These three lists run in parallel: for province index i, cityNameList.get(i) holds that
     * province's city names, and districtNameList.get(i) holds one list of district names per
     * city.
     */
    private ArrayList<ProvinceCityDistEntity> provinceCityList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNameList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNameList = new ArrayList<>();

    /**
     * Built on the first show only, so its columns stay fixed by the agentType value at that
     * moment.
     */
    OptionsPickerView pickerView;

    /**
     * Holds the area-loading observer, so onDestroy can dispose of a load that is still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default argument keeps the value already set through setAgentType when the key is
        // absent.
        if (savedInstanceState != null) {
            agentType = savedInstanceState.getInt("agent_type", agentType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("agent_type", agentType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent;
    }

    @Override
    protected void initViews(View view) {
        // This registration is paired with the unregister in onDestroy, and it is what lets
        // payment-result messages reach onMainThread.
        EventBusUtil.register(this);
        // Merchant applications pick no region, so the region row is hidden here, and the pay
        // click skips the region check for the same type.
        if (agentType == 2) {
            tvAddress.setVisibility(View.GONE);
        }
        loadAgentInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage message) {
        // Codes 1 and 2 both ask the server about the order in rechargeId. Code 3 only shows a
        // failure toast, and any other code is ignored.
        switch (message.getCode()) {
            case 1: {
                checkPayResult();
                break;
            }
            case 2: {
                checkPayResult();
                break;
            }
            case 3:
                ToastUtils.showToastText("支付失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending area load from calling back into views after the fragment
        // is destroyed.
        disposables.clear();
        EventBusUtil.unregister(this);
    }

    @OnClick({R.id.agent_is_sure, R.id.agent_xy, R.id.agent_pay, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agent_is_sure: {
                // Because the flag starts as false, the agreement counts as accepted until the
                // first tap. The xuanz_n icon marks the not-accepted state and dagou marks the
                // accepted state.
                agreeChecked = !agreeChecked;
                //把复选框图标改变
                if (agreeChecked) {
                    agentImg.setImageResource(R.mipmap.xuanz_n);
                } else {

                    agentImg.setImageResource(R.mipmap.dagou);
                }
            }
            break;

            case R.id.agent_pay:

                // The checks run in this order: region, agreement, deposit. Any failure returns
                // before a dialog opens or a request is sent.
                if(agentType !=2 && provinceCode.equals("0")){
                    ToastUtils.showToastText("请选择区域");
                    return;
                }

                if (agreeChecked) {
                    ToastUtils.showToastText("请同意代理协议");
                    return;
                }

                if (null == deposit || deposit.equals("")) {
                    return;
                }

                // loadAgentInfo sets this label when the deposit is "0" or "0.00". A free
                // application therefore skips payment and goes straight to submitAgentApply.
                if (agentPay.getText().toString().equals("填写信息")) {
                    submitAgentApply();
                    return;
                }

                // The dialog is created once and reused. Its listener maps payType 1 to wxpay and
                // every other type to alipay, so payType 2, for example, gives alipay; it then
                // starts createRecharge.
                if (payTypeDialog == null) {
                    payTypeDialog = new PayDialog(context);

                    payTypeDialog.setBalanceHideState(1);
                    payTypeDialog.setOnPayListener(new PayDialog.OnPayListener() {
                        @Override
                        public void onPaySelected(int payType, String payName) {
                            if (payType == 1) {
                                payWay = "wxpay";
                            } else {
                                payWay = "alipay";
                            }
                            createRecharge();
                        }
                    });
                }
                payTypeDialog.setAmountAndOrder(deposit, "");
                payTypeDialog.show();

                break;
            case R.id.agent_xy:

                // The agreement opens only after loadAgentInfo has stored merchantAgreement. Type
                // 2 gets the merchant text and every other type gets the agency text.
                if (merchantAgreement != null) {
                    Intent intent = new Intent(context, AgentXyActivity.class);
                    if (agentType == 2) {
                        intent.putExtra("content", merchantAgreement);
                    } else {
                        intent.putExtra("content", agencyAgreement);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_address:
                // The first tap loads the area data, which opens the picker when loading
                // completes. Later taps reuse the loaded lists.
                if (provinceCityList.size() == 0) {
                    loadProvinceCityData();
                }else {

                    showAddressPicker();
                }
                break;
        }
    }

    /**
     * Reads the deposit field matching agentType, stores both agreement texts, and shows the
     * explanation and the amount with a ¥ prefix. For example, agentType 1 with a city deposit of
     * "0.00" shows ¥0.00, and the button then reads 填写信息.
     */
    private void loadAgentInfo() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AGENT_DEPOSIT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AgentEntity>>() {

            @Override
            public void onData(ResponseBean<AgentEntity> data) {

                AgentEntity info = data.data;
                if (agentType == 0) {
                    deposit = info.getProvince_deposit();
                } else if (agentType == 1) {
                    deposit = info.getCity_deposit();
                } else {
                    deposit = info.getMerchant_deposit();
                }
                merchantAgreement = info.getMerchant_agreement();
                agencyAgreement = info.getAgency_agreement();

                String deposit_explain = info.getDeposit_explain();
                agentDesc.setText(deposit_explain);
                // Only these two exact strings are treated as a free application.
                if (deposit.equals("0") || deposit.equals("0.00")) {
                    agentPay.setText("填写信息");
                }
                agentMoney.setText("¥" + deposit);
            }

            @Override
            public void onError(Response<ResponseBean<AgentEntity>> response) {
                super.onError(response);
            }
        });
    }


    /**
     * 创建代理充值订单
     */
    private void createRecharge() {
        // The type sent is agentType + 1, so 0 becomes 1, 1 becomes 2 and 2 becomes 3. On success,
        // the returned recharge_id is stored and paid at once through payRecharge; if data is
        // null, the flow stops without a message.
        HttpParams params = new HttpParams();
        params.put("pay_way", payWay);
        params.put("type", agentType + 1);
        params.put("apply_province_code", provinceCode);
        params.put("apply_city_code", cityCode);
        HttpUtils.post(context, ApiEndpoints.AgentApi.AGENT_ADD_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AgentEntity>>() {
            @Override
            public void onData(ResponseBean<AgentEntity> data) {

                if (data.data != null) {
                    AgentEntity info = data.data;
                    rechargeId = info.getRecharge_id();
                    payRecharge(rechargeId);
                }
            }

            @Override
            public void onError(Response<ResponseBean<AgentEntity>> response) {
                super.onError(response);
            }
        });
    }


    private void submitAgentApply() {

        // Sends the same type and region parameters as createRecharge, but no pay_way. On success,
        // it stores the returned agent id and opens AgentSq1Activity for type 2 or AgentSqActivity
        // otherwise. On error, it shows the server's msg when a body is present.
        HttpParams params = new HttpParams();
        params.put("type", agentType + 1);
        params.put("apply_province_code", provinceCode);
        params.put("apply_city_code", cityCode);
        HttpUtils.post(context, ApiEndpoints.AgentApi.AGENT_FREE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AgentEntity>>() {
            @Override
            public void onData(ResponseBean<AgentEntity> data) {

                if (data.data != null) {
                    AgentEntity info = data.data;
                    rechargeId = info.getAgent_id();
                    if (agentType == 2) {
                        startActivity3(AgentSq1Activity.class);
                    } else {
                        startActivity3(AgentSqActivity.class);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<AgentEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * 调起支付
     */
    private void payRecharge(int rechargeId) {
        // The loading dialog shown here is dismissed in both the success and the error callback.
        showWaitDialog();
        HttpParams params = new HttpParams();
        params.put("recharge_id", rechargeId);
        params.put("pay_way", payWay);
        HttpUtils.post(context, ApiEndpoints.AgentApi.AGENT_CHARGE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<PayParamsEntity>>() {
            @Override
            public void onData(ResponseBean<PayParamsEntity> data) {
                dismissLoadingDialog();
                if (data != null && data.data != null) {
                    PayParamsEntity info = data.data;
                    // Any payWay other than "wxpay" goes to Alipay, which receives the nested sign
                    // string, or "" when the sign object is missing. Both branches cast context to
                    // Activity, so the host must be an Activity.
                    if ("wxpay".equals(payWay)) {
                        WxPayManager.getInstance().pay((Activity) context, info);
                    } else {
                        AlipayHelper.getInstance().pay2((Activity) context, null != info.getSign() ? info.getSign().getSign() : "");
                    }
                } else {
                    ToastUtils.showToastText("获取支付参数失败");
                }
            }

            @Override
            public void onError(Response<ResponseBean<PayParamsEntity>> response) {
                super.onError(response);
                dismissLoadingDialog();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });

    }

    /**
     * 检查支付结果
     */
    private void checkPayResult() {
        // Any successful response counts as paid: it shows a success toast and opens the same
        // follow-up screens as submitAgentApply.
        showWaitDialog();
        HttpParams params = new HttpParams();
        params.put("recharge_id", rechargeId);
        HttpUtils.get(context, ApiEndpoints.AgentApi.AGENT_PAY_RESULT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {

                dismissLoadingDialog();
                ToastUtils.showToastText("订单支付成功");
                if (agentType == 2) {
                    startActivity3(AgentSq1Activity.class);
                } else {
                    startActivity3(AgentSqActivity.class);
                }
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
     * Must be called before initViews, because initViews and loadAgentInfo read this value.
     */
    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }


    private void loadProvinceCityData() {

        // Reads the area JSON on the subscribing thread. It emits the parsed list only when the
        // JSON is non-empty and parsing returns non-null, and it completes in every case.
        Observable observable = Observable.create(new ObservableOnSubscribe<List<ProvinceCityDistEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceCityDistEntity>> emitter) throws Exception {
                String json = AreaJsonUtils.getInstance().readJson(context);

                if (!TextUtils.isEmpty(json)) {
                    ArrayList<ProvinceCityDistEntity> jsonBean = JsonUtils.jsonToList(json, ProvinceCityDistEntity.class);
                    if (jsonBean != null) {
                        emitter.onNext(jsonBean);
                    }
                }
                emitter.onComplete();
            }
        });

        DisposableObserver observer = new DisposableObserver<List<ProvinceCityDistEntity>>() {

            @Override
            protected void onStart() {
                super.onStart();
                // onStart runs at subscribe time, so the loading dialog appears before the file
                // read begins.
                showWaitDialog();
            }

            @Override
            public void onNext(List<ProvinceCityDistEntity> value) {
                handleProvinceData(value);
            }

            // A city whose district list is null or empty gets a single "" entry, so every city
            // has at least one district row. For example, a province with city A (districts x, y)
            // and city B (no districts) gives cityList [A, B] and city_AreaList [[x, y], [""]].
            public void handleProvinceData(List<ProvinceCityDistEntity> value) {
                if (value != null && value.size() > 0) {
                    provinceCityList.clear();
                    provinceCityList.addAll(value);


                    for (int i = 0; i < provinceCityList.size(); i++) {
                        ArrayList<String> cityList = new ArrayList<>();//添加城市
                        ArrayList<ArrayList<String>> city_AreaList = new ArrayList<>();//添加地区的集合

                        for (int c = 0; c < provinceCityList.get(i).getCities().size(); c++) {
                            cityList.add(provinceCityList.get(i).getCities().get(c).getCity());
                            ArrayList<String> city_AreaList_temp = new ArrayList<>();
                            if (provinceCityList.get(i).getCities().get(c).getDistrict() == null || provinceCityList.get(i).getCities().get(c).getDistrict().size() == 0) {

                                city_AreaList_temp.add("");

                            } else {

                                for (int d = 0; d < provinceCityList.get(i).getCities().get(c).getDistrict().size(); d++) {
                                    city_AreaList_temp.add(provinceCityList.get(i).getCities().get(c).getDistrict().get(d).getArea());
                                }
                            }

                            //添加该城市所有地区数据
                            city_AreaList.add(city_AreaList_temp);
                        }
                        //添加城市数据
                        cityNameList.add(cityList);
                        //添加地区数据
                        districtNameList.add(city_AreaList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {

                // onComplete also runs when nothing was emitted, so the picker can open with empty
                // lists. onError only closes the dialog.
                showAddressPicker();
                dismissLoadingDialog();
            }
        };
        // The file is read and parsed on the io scheduler, and the callbacks run on the main
        // thread, where they touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    private void showAddressPicker() {


        if (pickerView == null) {

            // For agentType 0, only options1 is used, giving the province name and code.
            // Otherwise, the province and city indexes give both codes, and the label shows
            // "province-city".
            pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    if(agentType == 0){
                        addressText = provinceCityList.get(options1).getPickerViewText();
                        provinceCode = provinceCityList.get(options1).getProvinceid();
                        tvAddressText.setText(addressText);
                    }else{

                        addressText = provinceCityList.get(options1).getPickerViewText();
                        city = provinceCityList.get(options1).getCities().get(options2).getCity();
                        provinceCode = provinceCityList.get(options1).getProvinceid();
                        cityCode = provinceCityList.get(options1).getCities().get(options2).getCityid();

                        tvAddressText.setText(addressText + "-" + city);
                    }
                }
            }).setTitleText("城市选择").setSubmitColor(getResources().getColor(R.color.theme_color)).setButtonTextSize(16).setTitleSize(15)
                    .setCancelColor(Color.parseColor("#9E9E9E")).setTitleColor(Color.parseColor("#9E9E9E"))
                    .setDividerColor(getResources().getColor(R.color.line_color)).setTextColorCenter(Color.BLACK)
                    .setContentTextSize(18).build();

            // Type 0 gets a single province column. Every other type gets two columns, provinces
            // and their cities, taken from the parallel lists.
            if(agentType == 0){
                pickerView.setPicker(provinceCityList);

            }else{
                pickerView.setPicker(provinceCityList, cityNameList);
            }
        }

      pickerView.show();

    }
}
