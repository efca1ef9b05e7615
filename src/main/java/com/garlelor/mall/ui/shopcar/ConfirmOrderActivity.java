/*
 * Shows an order confirmation screen. It asks the server for a settlement preview, lets the user
 * pick an address and one of three payment options, then creates the order, requests payment
 * parameters and checks the payment result. Control runs from initFromBundle to initTitleBar for
 * the preview, then from the settle click through submitOrder to payOrder. initWindow then runs
 * directly for balance, or from EventBus codes 1 and 2 once payOrderId is set. The static
 * mAllMessageEntityList feeds per-shop entries into both the preview and the order request,
 * index-aligned with the shops in the preview.
 */
package com.garlelor.mall.ui.shopcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.state_view.StateTextView;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ConfirmOrderAdapter;
import com.garlelor.mall.base.ApiEndpoints.OrderApi;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.PayPasswordDialog;
import com.garlelor.mall.entity.AddressEntity;
import com.garlelor.mall.entity.ConfirmOrderInfoEntity;
import com.garlelor.mall.entity.PayOrderIdEntity;
import com.garlelor.mall.entity.PayParamsEntity;
import com.garlelor.mall.entity.ResultEntity;
import com.garlelor.mall.entity.ShopMaiEntity;
import com.garlelor.mall.entity.ShopMaiEntity1;
import com.garlelor.mall.entity.ShopMaiEntity2;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.ui.user.address.AddressListActivity;
import com.garlelor.mall.ui.user.me.paypass.ForgetPayPassActivity;
import com.garlelor.mall.ui.user.order.MyOrderActivity;
import com.garlelor.mall.ui.user.order.OrderOk1Activity;
import com.garlelor.mall.ui.user.order.OrderOk2Activity;
import com.garlelor.mall.ui.user.order.OrderOkActivity;
import com.garlelor.mall.util.AlipayHelper;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.util.WxPayManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnReloadListener so the retry action of mLoadDataLayout re-runs the settlement
 * request through onReload.
 */
public class ConfirmOrderActivity extends BaseActivity implements LoadDataLayout.OnReloadListener {

    /**
     * Intent extra keys written by the three start methods and read back in initFromBundle; a key
     * a start method does not write reads back as null.
     */
    private final static String KEY_GOODS_ID = "GOODSID";
    private final static String KEY_TYPE = "type";
    private final static String KEY_NUM = "num";
    private final static String KEY_GROUP_ID = "GROUPID";
    private final static String KEY_SKU_ID = "sku_id";
    private final static String KEY_IS_PT = "isPt";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_settled)
    StateTextView tvSettled;
    @BindView(R.id.tv_choose_address)
    TextView mTvNoSelAddress;
    @BindView(R.id.tv_confirm_order_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.tv_confirm_order_address)
    TextView mTvAddress;
    @BindView(R.id.cb_wx)
    CheckBox mCbWx;
    @BindView(R.id.cb_ali)
    CheckBox mCbAli;
    @BindView(R.id.cb_ye)
    CheckBox cbYe;
    @BindView(R.id.ll_confirm_order_address)
    LinearLayout llConfirmOrderAddress;
    @BindView(R.id.layout_wx)
    LinearLayout layoutWx;
    @BindView(R.id.layout_ali)
    LinearLayout layoutAli;
    @BindView(R.id.layout_ye)
    LinearLayout layoutYe;
    @BindView(R.id.tv_confirm_order_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    /**
     * Holds cart ids when activityType is null and a single goods id otherwise; initTitleBar and
     * submitOrder choose the parameter name from activityType.
     */
    private String goodsId;
    private String buyNum, isPt;
    /**
     * Null means a cart order; any non-null value is sent as activity_goods_id and switches both
     * requests and the success routing to the activity branch.
     */
    private String activityType;
    private String groupId;
    private String remark;
    /**
     * Zero means no address is chosen: the settle click refuses to proceed and the settlement
     * request omits address_id.
     */
    private int addressId = 0;
    private int couponId;
    /**
     * Stays null until a settlement response arrives, so a settle click before then returns
     * without any message.
     */
    private String realMoney;
    /**
     * Set only by onActivityResult; zero keeps user_coupon_id out of the order request.
     */
    private int userCouponId;
    private ConfirmOrderAdapter adapter;
    /**
     * Empty until payOrder gets payment parameters; EventBus codes 1 and 2 check it so a result
     * query never runs without an order id.
     */
    private String payOrderId = "";
    private ConfirmOrderInfoEntity orderInfo;
    private int count;
    private ConfirmOrderInfoEntity infoCache;

    private String skuId;

    /**
     * Static, so it outlives this activity and is shared by every instance; it is cleared on
     * creation, and its index i is matched to shop i of the settlement response.
     */
    public static ArrayList<ShopMaiEntity> mAllMessageEntityList = new ArrayList<>();

    /**
     * 标记  从登陆页面返回时需要关闭页面
     */
    public static boolean shouldFinish = false;
    /**
     * The first onResume follows creation directly, so this flag stays false then and keeps the
     * screen from finishing before the user has left it once.
     */
    public boolean resumed;

    /**
     * Writes no type extra, so activityType stays null and goods_id is sent as cart_ids.
     */
    public static void start(Context context, String goods_id) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(KEY_GOODS_ID, goods_id);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Starts an activity order; isPt stays null, so a paid order is routed by the group-buy left
     * count.
     */
    public static void startWithParams(Context context, String goods_id, String type, String num, String group_id, String sku_id) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(KEY_GOODS_ID, goods_id);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_NUM, num);
        intent.putExtra(KEY_GROUP_ID, group_id);
        intent.putExtra(KEY_SKU_ID, sku_id);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Adds the isPt extra; any non-null value makes a paid activity order go straight to
     * OrderOk2Activity.
     */
    public static void startWithPt(Context context, String goods_id, String type, String num, String group_id, String sku_id, String goodsIsPt) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(KEY_GOODS_ID, goods_id);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_NUM, num);
        intent.putExtra(KEY_GROUP_ID, group_id);
        intent.putExtra(KEY_SKU_ID, sku_id);
        intent.putExtra(KEY_IS_PT, goodsIsPt);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // Cleared before anything else so entries left by an earlier confirm screen do not reach
        // coupon_info or order_info.
        mAllMessageEntityList.clear();
        // Registration is paired with the unregister in onDestroy; events arrive on the main
        // thread through onMainThread.
        EventBusUtil.register(this);
        setTitle("确认订单");
        goodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        activityType = getIntent().getStringExtra(KEY_TYPE);
        isPt = getIntent().getStringExtra(KEY_IS_PT);
        buyNum = getIntent().getStringExtra(KEY_NUM);
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        skuId = getIntent().getStringExtra(KEY_SKU_ID);

        bindLoadListener();
        // Status 10 is shown before the request, then replaced by 11 on data or 13 on error in
        // initTitleBar.
        mLoadDataLayout.setStatus(10);
        // Without a login no settlement is requested; shouldFinish then makes the second onResume,
        // after the user comes back, close this screen.
        if (UserUtil.checkLogin(context)) {
            shouldFinish = false;
            initTitleBar();
        } else {
            shouldFinish = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes only on a resume after the first, and only when the login check failed at
        // creation.
        if (resumed && shouldFinish) {
            finish();
        }
        resumed = true;
    }


    private void bindLoadListener() {
        mLoadDataLayout.setOnReloadListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage event) {
        // Codes 1 and 2 query the payment result. Code 3 reports failure, opens the order list at
        // tab 0 and closes. Codes 5 and 33 refresh the settlement. Code 13 asks for the pay
        // password. Code 19 delivers a chosen address.
        switch (event.getCode()) {
            case 1:
                // Without an order id from payOrder there is nothing to query, so the event is
                // ignored.
                if (!TextUtils.isEmpty(payOrderId)) {
                    initWindow();
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(payOrderId)) {
                    initWindow();
                }
                break;
            case 3:
                ToastUtils.showToastText("支付失败");
                MyOrderActivity.start(context, 0);
                closeActivity(context);
                break;
            case 5:
                initTitleBar();
                break;
            case 13: {
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                payPasswordDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordComplete(String password) {
                        submitOrder(password);
                    }
                });
                payPasswordDialog.show();
                break;
            }
            case 19: {
                // The event data must be an AddressEntity.ListBean; any other non-null type throws
                // ClassCastException on this cast.
                AddressEntity.ListBean entity = (AddressEntity.ListBean) event.getData();
                if (entity != null) {
                    mTvNoSelAddress.setVisibility(View.GONE);
                    mTvNamePhone.setText(entity.getUsername() + "   " + entity.getMobile());
                    mTvAddress.setText(entity.getProvince() + entity.getCity() + entity.getArea() + entity.getAddress());
                    addressId = entity.getAddress_id();
                    // Re-requests the settlement with the new address_id so the amount and shop
                    // list match the chosen address.
                    initTitleBar();
                }
                break;
            }
            case 33:
                initTitleBar();
                break;

        }
    }

    @OnClick({R.id.ll_confirm_order_address, R.id.tv_settled, R.id.cb_wx, R.id.cb_ali, R.id.layout_wx, R.id.layout_ali, R.id.tv_choose_address, R.id.cb_ye, R.id.layout_ye})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_confirm_order_address:
            case R.id.tv_choose_address:
                AddressListActivity.start(context, 2);
                break;
            case R.id.tv_settled:
                // Checks run in order: address, then a loaded settlement, then a payment option;
                // only the first and third show a toast.
                if (addressId == 0) {
                    ToastUtils.showToastText("请选择收货地址");
                    return;
                }
                if (realMoney == null) {
                    return;
                }
                //支付方式判断
                if (!mCbAli.isChecked() && !mCbWx.isChecked() && !cbYe.isChecked()) {
                    ToastUtils.showToastText("请选择支付方式");
                    return;
                }
                String payWay;
                // Priority is wx, then balance, then ali; the click cases below keep one box
                // checked, but if several were checked wx would win. submitOrder and payOrder
                // repeat this choice and must stay in step with it.
                if (mCbWx.isChecked()) {
                    payWay = "wxpay";
                } else if (cbYe.isChecked()) {
                    payWay = "balance";
                } else {
                    payWay = "alipay";
                }
                if (payWay.equals("balance")) {  //点击了余额支付
                    // Reads the static state kept by MeFragment. Only the value 1 opens the
                    // dialog; any other value sends the user to ForgetPayPassActivity with type
                    // "1" and creates no order.
                    if(MeFragment.payPasswordState==1) {  //已设置支付密码，弹出支付密码输入框
                        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                        payPasswordDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                            @Override
                            public void onPasswordComplete(String password) {
                                submitOrder(password);
                            }
                        });
                        payPasswordDialog.show();
                    }else {  //未设置支付密码，跳转至设置支付密码页面
                        intent = new Intent(context, ForgetPayPassActivity.class);
                        intent.putExtra("type", "1");
                        startActivityWith(intent);
                    }
                }else {  //点击了其他支付
                    // Non-balance payments send an empty pay_password to payOrder.
                    submitOrder("");
                }
                break;
            case R.id.cb_wx:
            case R.id.layout_wx:
                // Each pair of cases unchecks the other two boxes, so the three boxes act as one
                // radio group whether the box or its row is tapped.
                mCbAli.setChecked(false);
                mCbWx.setChecked(true);
                cbYe.setChecked(false);
                break;
            case R.id.cb_ali:
            case R.id.layout_ali:
                mCbWx.setChecked(false);
                mCbAli.setChecked(true);
                cbYe.setChecked(false);
                break;
            case R.id.cb_ye:
            case R.id.layout_ye:
                mCbAli.setChecked(false);
                mCbWx.setChecked(false);
                cbYe.setChecked(true);
                break;
        }
    }

    /**
     * Despite its name, fetches the settlement preview and fills the address, amount and shop list
     * from it. It runs on creation, on reload, on events 5, 19 and 33, and after a coupon result.
     */
    private void initTitleBar() {
        ArrayList<ShopMaiEntity1> shopMaiEntities = new ArrayList<>();
        // Only non-null entries become ShopMaiEntity1 (shop id, coupon id); for a list of [null,
        // entry for shop 7] the JSON array holds one object.
        for (int i = 0; i < mAllMessageEntityList.size(); i++) {
            ShopMaiEntity entity = mAllMessageEntityList.get(i);
            if (entity != null) {
                shopMaiEntities.add(new ShopMaiEntity1(entity.getShop_id(), entity.getCoupon_id()));
            }
        }
        String coupon_info = new Gson().toJson(shopMaiEntities);  //将优惠券相关信息转成json格式

        HttpParams params = new HttpParams();
        // Cart orders send cart_ids; activity orders send goods_id plus sku_id, activity_goods_id
        // and buy_num. Both send coupon_info, and address_id only when one is set.
        if (activityType == null) {
            params.put("cart_ids", goodsId);
            if (addressId != 0) {
                params.put("address_id", addressId);
            }
            params.put("coupon_info", coupon_info);
        } else {
            params.put("goods_id", goodsId);
            if (addressId != 0) {
                params.put("address_id", addressId);
            }
            params.put("coupon_info", coupon_info);
            params.put("sku_id", skuId);
            params.put("activity_goods_id", activityType);
            params.put("buy_num", buyNum);
        }
        HttpUtils.get(context, OrderApi.ORDER_SETTLEMENT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ConfirmOrderInfoEntity>>() {
            @Override
            public void onData(ResponseBean<ConfirmOrderInfoEntity> entity) {
                // Status 11 is set even when data is null, which leaves the previous views as they
                // were.
                mLoadDataLayout.setStatus(11);
                if (entity.data != null) {
                    orderInfo = entity.data;
                    if (orderInfo.getAddress() != null) {
                        mTvNoSelAddress.setVisibility(View.GONE);
                        mTvNamePhone.setText(orderInfo.getAddress().getUsername() + "   " + orderInfo.getAddress().getMobile());
                        mTvAddress.setText(orderInfo.getAddress().getProvince() + orderInfo.getAddress().getCity() + orderInfo.getAddress().getArea() + orderInfo.getAddress().getAddress());
                        // Overwrites addressId with the id of the address the server returned, so
                        // a later order uses that address.
                        addressId = orderInfo.getAddress().getId();
                    } else {
                        mTvNoSelAddress.setVisibility(View.VISIBLE);
                    }
                    realMoney = orderInfo.getReal_money();
                    mTvPayMoney.setText("¥" + realMoney);
                    List<ConfirmOrderInfoEntity.ShopsBean> shopsBeanList = orderInfo.getShops();

                    // On the first response the list is padded with one null per shop so index i
                    // lines up with shop i. Later responses copy any stored message back into the
                    // shop at the same index, so the list must hold at least as many entries as
                    // there are shops, or get(i) throws. Example: two shops give [null, null], and
                    // a message later stored at index 1 is copied into shop 1 on the next refresh.
                    if (mAllMessageEntityList.size() == 0) {  //自动填充留言
                        for (int i = 0; i < shopsBeanList.size(); i++) {
                            mAllMessageEntityList.add(null);
                        }
                    } else {
                        for (int i = 0; i < shopsBeanList.size(); i++) {
                            ConfirmOrderInfoEntity.ShopsBean shopsBean = shopsBeanList.get(i);
                            ShopMaiEntity maiEntity = mAllMessageEntityList.get(i);
                            if (maiEntity != null) {
                                shopsBean.setMessAge(maiEntity.getMessage());
                            }
                        }
                    }


                    // A new adapter is built on each response, so the list is rebuilt rather than
                    // updated in place.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter = new ConfirmOrderAdapter(R.layout.item_confirm_order1, shopsBeanList);
                    recyclerView.setAdapter(adapter);


                }
            }

            @Override
            public void onError(Response<ResponseBean<ConfirmOrderInfoEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                // Status 13 is set even when the body is null and no message is shown.
                mLoadDataLayout.setStatus(13);
            }
        });
    }

    //提交订单
    private void submitOrder(String password) {
        // Non-null entries become ShopMaiEntity2 (shop id, message, delivery type, user coupon id)
        // and are sent as order_info.
        ArrayList<ShopMaiEntity2> shopMaiEntities = new ArrayList<>();
        for (int i = 0; i < mAllMessageEntityList.size(); i++) {
            ShopMaiEntity entity = mAllMessageEntityList.get(i);
            if (entity != null) {
                shopMaiEntities.add(new ShopMaiEntity2(entity.getShop_id(), entity.getMessage(), entity.getDeliver_type(), entity.getUser_coupon_id()));
            }
        }
        String order_info = new Gson().toJson(shopMaiEntities);  //订单说明转成json
        // The loading view is hidden on error, on a null-data success, or later inside payOrder; a
        // non-null success leaves it showing across the second request.
        showLoading();
        HttpParams params = new HttpParams();

        // Both branches send address_id, pay_way, order_info and an optional user_coupon_id. The
        // activity branch also sends sku_id, activity_goods_id, buy_num and group_id; group_id is
        // sent only here, not in the settlement request.
        if (activityType == null) {   //普通下单
            params.put("address_id", addressId);
            params.put("cart_ids", goodsId);
            if (userCouponId != 0) {
                params.put("user_coupon_id", userCouponId);
            }
            String payWay;
            if (mCbWx.isChecked()) {
                payWay = "wxpay";
            } else if (cbYe.isChecked()) {
                payWay = "balance";
            } else {
                payWay = "alipay";
            }
            params.put("pay_way", payWay);
            params.put("order_info", order_info);
        } else { //活动商品下单
            params.put("address_id", addressId);
            params.put("goods_id", goodsId);
            if (userCouponId != 0) {
                params.put("user_coupon_id", userCouponId);
            }
            String payWay;
            if (mCbWx.isChecked()) {
                payWay = "wxpay";
            } else if (cbYe.isChecked()) {
                payWay = "balance";
            } else {
                payWay = "alipay";
            }
            params.put("pay_way", payWay);
            params.put("order_info", order_info);
            params.put("sku_id", skuId);
            params.put("activity_goods_id", activityType);
            params.put("buy_num", buyNum);
            params.put("group_id", groupId);
        }
        HttpUtils.post(context, OrderApi.ORDER_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<PayOrderIdEntity>>() {
            @Override
            public void onData(ResponseBean<PayOrderIdEntity> entity) {
                if (entity.data != null) {
                    // Chains the charge request with the new order id and the password entered,
                    // then posts EventBus code 14.
                    payOrder(entity.data.getOrder_id(), password);
                    EventBusUtil.post(new EventMessage(14));
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<ResponseBean<PayOrderIdEntity>> response) {
                super.onError(response);
                hideLoading();
                if(response.body()!=null){
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }


    /**
     * Requests payment parameters for a created order and hands them to the chosen payment path;
     * pwd is the dialog's password for balance and empty otherwise.
     */
    private void payOrder(String orderId, String pwd) {
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        String payWay;
        if (mCbWx.isChecked()) {
            payWay = "wxpay";
        } else if (cbYe.isChecked()) {
            payWay = "balance";
        } else {
            payWay = "alipay";
        }
        params.put("pay_way", payWay);
        params.put("pay_password", pwd);
        HttpUtils.post(context, OrderApi.ORDER_CHARGE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<PayParamsEntity>>() {
            @Override
            public void onData(ResponseBean<PayParamsEntity> entity) {
                hideLoading();
                if (entity.data == null) {
                    // Without parameters the order already exists, so the user is sent to the
                    // order list at tab 0 and this screen closes.
                    ToastUtils.showToastText("获取支付参数失败");
                    MyOrderActivity.start(context, 0);
                    closeActivity(context);
                    return;
                }
                // Stored before branching so EventBus codes 1 and 2 can query this order's result
                // later.
                payOrderId = orderId;
                if (mCbWx.isChecked()) {
                    PayParamsEntity data = entity.data;
                    WxPayManager.getInstance().pay((Activity) context, data);
                    return;
                } else if (cbYe.isChecked())
                {
                    // Balance needs no external step, so the result is queried at once.
                    initWindow();
                } else {
                    // A missing sign object yields an empty string for pay2 instead of a null
                    // dereference here.
                    String sign = entity.data.getSign() == null ? "" : entity.data.getSign().getSign();
                    AlipayHelper.getInstance().pay2((Activity) context, sign);
                    return;
                }
            }

            @Override
            public void onError(Response<ResponseBean<PayParamsEntity>> response) {
                super.onError(response);
                hideLoading();
                if(response.body()!=null){
                    ToastUtils.showToastText(response.body().msg);
                }
                // On a failed charge this screen closes even when the server sent no message.
                closeActivity(context);
            }
        });
    }

    /**
     * Despite its name, queries the payment result of payOrderId and routes to a success screen.
     */
    private void initWindow() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("order_id", payOrderId);
        HttpUtils.get(context, OrderApi.ORDER_PAY_RESULT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ResultEntity>>() {
            @Override
            public void onData(ResponseBean<ResultEntity> entity) {
                hideLoading();
                ResultEntity data = entity.data;
                // is_pay 1 counts as paid; any other value shows a failure toast and keeps this
                // screen open.
                if (data.getIs_pay() == 1) {  //支付成功
                    ToastUtils.showToastText("订单支付成功");
                    // This screen is closed before the next one starts, so Back from the success
                    // screen does not return here.
                    closeActivity(context);
                    if (activityType != null)  //活动商品
                    {
                        // An activity order started with isPt goes to OrderOk2Activity and skips
                        // the group-buy check below.
                        if (isPt != null) {   //普通商品拼团
                            Intent intent = new Intent(context, OrderOk2Activity.class);
                            intent.putExtra("data", data);
                            startActivityWith(intent);
                            return;
                        }
                        // A left count of 0 opens OrderOk1Activity; any other count, for example
                        // 2, opens OrderOkActivity. A null groupon_info would throw here.
                        if (data.getGroupon_info().getLeft_count() == 0)
                        {
                            Intent intent = new Intent(context, OrderOk1Activity.class);
                            intent.putExtra("data", data);
                            startActivityWith(intent);
                        } else {
                            Intent intent = new Intent(context, OrderOkActivity.class);
                            intent.putExtra("data", data);
                            startActivityWith(intent);
                        }

                    } else {  //普通下单
                        // Cart orders use the same OrderOk2Activity as isPt activity orders.
                        Intent intent = new Intent(context, OrderOk2Activity.class);
                        intent.putExtra("data", data);
                        startActivityWith(intent);
                    }
                } else {
                    ToastUtils.showToastText("支付失败");
                }
            }

            @Override
            public void onError(Response<ResponseBean<ResultEntity>> response) {
                super.onError(response);
                hideLoading();
                if(response.body()!=null){
                    ToastUtils.showToastText(response.body().msg);
                }
                closeActivity(context);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initFromBundle so no event reaches a destroyed screen.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onReload(View view, int status) {
        // Resets to status 10 and repeats the settlement request with the current address and
        // coupons.
        mLoadDataLayout.setStatus(10);
        initTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 with an intent is handled; missing extras read as 0, and a
        // userCouponId of 0 is later left out of the order request.
        if (resultCode == 102 && data != null) {
            couponId = data.getIntExtra("couponId", 0);
            userCouponId = data.getIntExtra("usercouponid", 0);
            // Refreshes the settlement after the coupon choice.
            initTitleBar();
        }
    }
}
