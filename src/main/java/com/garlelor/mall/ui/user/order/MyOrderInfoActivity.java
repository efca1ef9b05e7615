/*
 * Shows the detail of one order and runs the actions a buyer can take on it: cancel, refund, pay,
 * confirm receipt, remind delivery, review, copy the order number and view shipping.
 * initFromBundle reads the order id and type from the Intent and calls initWindow. initWindow
 * fetches the detail, fills the views and then calls showOrderStatus, which picks the labels,
 * visible rows and status image for the group-buy and plain cases. The click handler reads the
 * fields that this load sets (refundId, realMoney, orderGoods, cancelReasons, payTimeMillis,
 * remainTime), so the actions depend on the load having finished. Payment goes through payOrder
 * and, for the balance path or an EventBus code 1 or 2, through notifyPaid, which reports the
 * result and closes the screen.
 */
package com.garlelor.mall.ui.user.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.DateUtils;
import com.caltezo.util.ImageLoader;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.CancelOrderDialog;
import com.garlelor.mall.dialog.GroupSuccessDialog;
import com.garlelor.mall.dialog.PayDialog;
import com.garlelor.mall.dialog.PayPasswordDialog;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.entity.GoodsInfoEntity;
import com.garlelor.mall.entity.OrderInfoEntity;
import com.garlelor.mall.entity.PayParamsEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.ui.user.me.paypass.ForgetPayPassActivity;
import com.garlelor.mall.util.AlipayHelper;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.WxPayManager;
import com.garlelor.mall.widget.PersonLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderInfoActivity extends BaseActivity {


    /**
     * ButterKnife binds these views from R.layout.activity_my_order_info by id. initWindow fills
     * them with detail data, and showOrderStatus shows or hides them for each order status.
     */
    @BindView(R.id.my_order_info_username)
    TextView myOrderInfoUsername;
    @BindView(R.id.my_order_info_mobile)
    TextView myOrderInfoMobile;
    @BindView(R.id.my_order_info_address)
    TextView myOrderInfoAddress;
    @BindView(R.id.my_order_info_order_sno)
    TextView myOrderInfoOrderSno;
    @BindView(R.id.my_order_info_order_copy)
    TextView myOrderInfoOrderCopy;
    @BindView(R.id.my_order_info_img)
    ImageView myOrderInfoImg;
    @BindView(R.id.my_order_info_type)
    TextView myOrderInfoType;
    @BindView(R.id.my_order_info_time)
    TextView myOrderInfoTime;
    @BindView(R.id.my_order_info_shop_name)
    TextView myOrderInfoShopName;
    @BindView(R.id.my_order_info_shop_address)
    TextView myOrderInfoShopAddress;
    @BindView(R.id.my_order_info_shop)
    TextView myOrderInfoShop;
    @BindView(R.id.my_order_info_item)
    LinearLayout myOrderInfoItem;
    @BindView(R.id.my_order_info_order_payway)
    TextView my_order_info_order_payway;
    @BindView(R.id.my_order_info_total_price)
    TextView myOrderInfoTotalPrice;
    @BindView(R.id.my_order_info_coupon_money)
    TextView myOrderInfoCouponMoney;
    @BindView(R.id.my_order_info_deliver_money)
    TextView myOrderInfoDeliverMoney;
    @BindView(R.id.my_order_info_real_money)
    TextView myOrderInfoRealMoney;
    @BindView(R.id.my_order_info_order_jf)
    TextView myOrderInfoOrderJf;
    @BindView(R.id.my_order_info_expected_delivery_time)
    TextView myOrderInfoExpectedDeliveryTime;
    @BindView(R.id.my_order_info_order_msg)
    TextView myOrderInfoOrderMsg;
    @BindView(R.id.my_order_info_order_time)
    TextView myOrderInfoOrderTime;
    @BindView(R.id.my_order_info_order_item1_t)
    TextView myOrderInfoOrderItem1T;
    @BindView(R.id.my_order_info_order_item2_t)
    TextView myOrderInfoOrderItem2T;
    @BindView(R.id.my_order_info_order_item3_t)
    TextView myOrderInfoOrderItem3T;
    @BindView(R.id.my_order_info_order_item5_t)
    TextView myOrderInfoOrderItem5T;
    @BindView(R.id.my_order_info_cancel_order)
    Button myOrderInfoCancelOrder;
    @BindView(R.id.my_order_info_pay_order)
    Button myOrderInfoPayOrder;
    @BindView(R.id.my_order_info_close_time)
    TextView myOrderInfoCloseTime;
    @BindView(R.id.my_order_info_close_time_img)
    ImageView myOrderInfoCloseTimeImg;
    @BindView(R.id.my_order_info_close_time_click)
    LinearLayout myOrderInfoCloseTimeClick;
    @BindView(R.id.my_order_info_order_refund)
    TextView myOrderInfoOrderRefund;


    /**
     * showOrderStatus toggles the item rows by status. item6 is hidden for status 0 when
     * payTimeMillis is under 12, in the pending group case, in the failed group case and for
     * reviewed orders.
     */
    @BindView(R.id.my_order_info_order_item1)
    LinearLayout myOrderInfoOrderItem1;
    @BindView(R.id.my_order_info_order_item2)
    LinearLayout myOrderInfoOrderItem2;
    @BindView(R.id.my_order_info_order_item3)
    LinearLayout myOrderInfoOrderItem3;
    @BindView(R.id.my_order_info_order_item4)
    LinearLayout myOrderInfoOrderItem4;
    @BindView(R.id.my_order_info_order_item5)
    LinearLayout myOrderInfoOrderItem5;
    @BindView(R.id.my_order_info_order_item6)
    LinearLayout myOrderInfoOrderItem6;

    /**
     * The shipping row holds the express number and the tvWuliuLook link, which opens
     * WuLiuActivity for this order.
     */
    @BindView(R.id.tv_wuliu_look)
    TextView tvWuliuLook;
    @BindView(R.id.tv_wuliu_sno)
    TextView tvWuliuSno;
    @BindView(R.id.tv_wuliu)
    LinearLayout tvWuliu;
    //剩余付款时间
    @BindView(R.id.countdownView)
    CountdownView mCountView;

    /**
     * Group-buy bar views. initWindow fills them only when grouponInfo has a nonzero id, and hides
     * the bar again when the group status is 2.
     */
    @BindView(R.id.dialog_assemble_next_person)
    PersonLayout dialogAssembleNextPerson;

    @BindView(R.id.dialog_assemble_next_img)
    ImageView dialogAssembleNextImg;

    @BindView(R.id.dialog_assemble_next_t1)
    TextView dialogAssembleNextT1;

    @BindView(R.id.dialog_assemble_next_t2)
    TextView dialogAssembleNextT2;

    @BindView(R.id.dialog_assemble_next_t3)
    TextView dialogAssembleNextT3;

    @BindView(R.id.dialog_assemble_next_bar)
    LinearLayout dialogAssembleNextBar;
    /**
     * Label beside the paid amount. It is hidden together with myOrderInfoRealMoney in most status
     * branches, and INVISIBLE keeps its space in the layout.
     */
    @BindView(R.id.my_order_info_real_money_ts)
    View my_order_info_real_money_ts;

    //加载时，传入的数据
    private String orderType;
    /**
     * Read from the int "orderid" extra and 0 when the extra is missing. This is why the payment
     * events check for 0 before calling notifyPaid. Other screens get it as a String extra;
     * WuLiuActivity gets it as an int.
     */
    private int orderId;
    /**
     * Set by showOrderStatus from the detail response and 0 until then. The refund link sends it
     * as a String extra to MyOrderInfoOtherActivity.
     */
    private int refundId;



    /**
     * Compared in the onViewClicked branches to choose an action; each status branch of
     * showOrderStatus reassigns it.
     */
    private String hint = "";
    /**
     * Order number from the detail. The copy link puts it on the clipboard; it is null until the
     * detail arrives.
     */
    private String orderSno;
    /**
     * Payable amount as a String from the detail. It is shown in two views, passed as "money" to
     * CancelOrderActivity, and handed to PayDialog.
     */
    private String realMoney;
    /**
     * Built on the first pay tap and kept, so its listener is attached only once.
     */
    private PayDialog payDialog;

    /**
     * Cancel reasons supplied by the server; CancelOrderDialog gets null if cancel is tapped
     * before the detail loads.
     */
    private List<OrderInfoEntity.CancelOrderReasonOptionBean> cancelReasons;

    /**
     * Holds what DateUtils.hoursSince returns for the pay time. The delivery reminder needs it
     * above 11, and showOrderStatus hides item6 when it is below 12.
     */
    private long payTimeMillis;
    private String payTime;
    //订单信息
    private OrderInfoEntity orderInfo;
    /**
     * Seconds left to pay, from the detail; it is multiplied by 1000 before it goes to the
     * countdown, which takes milliseconds.
     */
    private int remainTime;
//拼团信息
    private OrderInfoEntity.GrouponInfoBean grouponInfo;
//支付
    private int payWay;
    /**
     * Filled by PayPasswordDialog and sent in every pay request. After a balance attempt it keeps
     * its value for later attempts, because nothing clears it.
     */
    private String payPassword = "";

    //商品列表
    private List<OrderInfoEntity.OrderGoodsBean> orderGoods;
    /**
     * Avatars of participants whose is_master is not 1. They are appended on each detail load and
     * then handed to the PersonLayout.
     */
    private ArrayList<String> participantAvatars = new ArrayList<>();
    @Override
    public void initFromBundle(Bundle bundle) {
        // Pairs with the unregister in onDestroy; events posted while the screen is alive reach
        // onEventThread.
        EventBusUtil.register(this);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderid",0);
        orderType = intent.getStringExtra("type");
        setTitle("");
        // Starts the detail request at once. Until it answers, the views show their layout
        // defaults and the action fields are unset.
        initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_info;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown, so no bus event is handled while the activity is
        // being destroyed.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the cases below may touch views and
     * show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EventMessage message)
    {
        switch (message.getCode())
        {
            // cancelOrder posts code 15, so every registered detail screen closes when any order
            // is cancelled.
            case 15:
                finish();
                break;
            // Codes 1 and 2 both confirm payment with the server through notifyPaid. This happens
            // only for a loaded order id; with 0 the event is ignored.
            case 1:
            case 2:
                if (orderId != 0){
                    notifyPaid();
                }
                break;
            case 3:
                ToastUtils.showToastText("");
                break;
            // Asks for the pay password, then pays with payType 3, which makes payOrder's success
            // handler call notifyPaid. The pay_way sent still comes from the payWay field, not
            // from this 3.
            case 13:
                PayPasswordDialog passwordDialog = new PayPasswordDialog(context);
                passwordDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordComplete(String password) {
                        payPassword = password;
                        payOrder(3);
                    }
                });
                passwordDialog.show();
                break;
        }
    }

    /**
     * Dispatches on the view id. An id without a case below falls to default and does nothing.
     */
    @OnClick({2131297907, 2131296483, 2131297090, 2131297050, 2131297093, 2131297053, 2131297076})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            // The chosen reason string goes to cancelOrder, which posts it as "content".
            case R.id.my_order_info_cancel_order:
                if (hint.equals("")){
                    CancelOrderDialog cancelDialog = new CancelOrderDialog(context);
                    cancelDialog.setReasons(cancelReasons);
                    cancelDialog.setOnConfirmListener(new CancelOrderDialog.OnReasonConfirmListener() {
                        @Override
                        public void onReasonConfirm(String reason) {
                            cancelOrder(reason);
                        }
                    });
                    cancelDialog.show();
                }
                break;
            case R.id.my_order_info_order_copy:
                // "Label" is only the clip description; the copied text is orderSno, which is null
                // if the detail has not loaded yet.
                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Label", orderSno);
                clipboardManager.setPrimaryClip(data);
                ToastUtils.showToastText("");
                break;
            case R.id.my_order_info_order_refund:
                //订单已经申请
                if (myOrderInfoOrderRefund.getText().toString().equals("")) {
                    Intent intent = new Intent(context, MyOrderInfoOtherActivity.class);
                    intent.putExtra("orderid", refundId + "");
                    startActivity(intent);
                   return;
                }
                // Each block below shows a confirmation. On confirm it starts CancelOrderActivity
                // with the money, the order id and the order type. The blocks differ only in the
                // "type" extra: "1" for the first and "2" for the second.
                TipsDialog tipsDialog = null;
                //退款
                if (hint.equals("")){
                    tipsDialog = new TipsDialog(this);
                    tipsDialog.setListener((new TipsDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent1 = new Intent(context, CancelOrderActivity.class);
                            intent1.putExtra("money",realMoney);
                            intent1.putExtra("orderid",orderId+"");
                            intent1.putExtra("typeid",orderType);
                            intent1.putExtra("type","1");
                            startActivityWith(intent1);
                        }
                    }));
                    tipsDialog.showMessage("是否取消订单？");
                }
               //取消
                if (hint.equals("")) {
                    tipsDialog = new TipsDialog(this);
                    tipsDialog.setListener((new TipsDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent1 = new Intent(context, CancelOrderActivity.class);
                            intent1.putExtra("money",realMoney);
                            intent1.putExtra("orderid",orderId+"");
                            intent1.putExtra("typeid",orderType);
                            intent1.putExtra("type","2");
                            startActivityWith(intent1);
                        }
                    }));
                    tipsDialog.showMessage("是否取消订单？");
                }
                break;
            case R.id.my_order_info_pay_order:
                //催促发货
                if (hint.equals("")){
                    // The reminder goes out only when the value is above 11. For example, 12 calls
                    // remindDelivery, while 11 shows the "not yet" toast. The branch returns
                    // either way, so later branches are not reached from here.
                    long sendDeliveryTime = payTimeMillis;
                    if (sendDeliveryTime > 11) {
                        remindDelivery();
                    }else{
                        ToastUtils.showToastText("提醒时间未到，商家正在备货");
                    }
                    return;
                }
                if (hint.equals("")){
                    // Confirms receipt. initTitleBar posts ORDER_CONFIRM and closes the screen on
                    // success.
                    initTitleBar();
                    return;
                }
                //付款
                if (hint.equals("")){
                    // The dialog and its listener are created lazily on the first pay tap and
                    // reused afterwards.
                    if (payDialog == null) {
                        payDialog = new PayDialog(context);
                        payDialog.setOnPayListener(new PayDialog.OnPayListener() {
                            @Override
                            public void onPaySelected(int payType, String reason) {
                                payWay = payType;
                                // Choice 3 needs the pay password. When
                                // MeFragment.payPasswordState is 1, the password dialog collects
                                // it and then pays. Any other state sends the user to
                                // ForgetPayPassActivity with type "1", and no request is made.
                                if (payWay == 3){
                                    int payPasswordState =  MeFragment.payPasswordState;
                                    if (payPasswordState == 1){
                                        PayPasswordDialog passwordDialog = new PayPasswordDialog(context);
                                        passwordDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                                            @Override
                                            public void onPasswordComplete(String password) {
                                                payPassword = password;
                                                payOrder(payType);
                                            }
                                        });
                                        passwordDialog.show();
                                    }else{
                                        Intent intent = new Intent(context, ForgetPayPassActivity.class);
                                        intent.putExtra("type","1");
                                        startActivity(intent);
                                    }
                                }else{
                                    // Other choices pay at once. payWay was set just above, so
                                    // payOrder sends the pay_way that matches payType.
                                    payOrder(payType);
                                }
                            }
                        });
                    }
                    // Reset on every tap, so a reused dialog shows the current amount and order
                    // id.
                    payDialog.setAmountAndOrder(realMoney, orderId + "");
                    payDialog.show();
                    return;
                }
                //评价
                if (hint.equals("")){
                    // A single goods line goes straight to EvaluateOrderActivity with its goods id
                    // and image. Zero lines or several lines open EvsluateListActivity. If
                    // orderGoods is null because the detail has not loaded, nothing opens.
                    if (orderGoods != null){
                        if (orderGoods.size() == 1){
                            OrderInfoEntity.OrderGoodsBean orderGoodsBean = orderGoods.get(0);
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("orderid",orderId+"");
                            intent.putExtra("typeid",orderType);
                            intent.putExtra("goods_id",""+orderGoodsBean.getGoods_id());
                            intent.putExtra("img",orderGoodsBean.getImage());
                            startActivityWith(intent);
                        }else{
                            Intent intent = new Intent(context, EvsluateListActivity.class);
                            intent.putExtra("orderid",orderId+"");
                            startActivityWith(intent);
                        }
                    }
                    return;
                }
                if (hint.equals("")){
                    return;
                }
                break;
            case R.id.tv_wuliu_look:
                Intent intent = new Intent(context, WuLiuActivity.class);
                // Sent as an int here, while the cancel and review screens receive the order id as
                // a String.
                intent.putExtra("orderid",orderId);
                startActivityWith(intent);
                break;
            default:
                break;
        }
    }

    private void cancelOrder(String reason) {
        // Blocks the screen with the waiting view until the cancel request answers; both callbacks
        // hide it.
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        params.put("content", reason);
        // All requests here carry context.hashCode() as their tag and use the per-endpoint path
        // from ApiEndpoints.OrderApi.
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_CANCEL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                hideLoading();
                ToastUtils.showToastText(data.msg);
                // Broadcasts code 15 with the order type before finishing. Any registered
                // listener, including other open detail screens, reacts to it, for example with
                // finish() in onEventThread.
                EventMessage eventMessage = new EventMessage<>(15);
                eventMessage.setData(orderType);
                EventBusUtil.post(eventMessage);
                MyOrderInfoActivity.this.finish();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                // On failure the screen stays open, and the server message is shown only when the
                // response carries a body.
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    //  催发货
    private void remindDelivery() {
        // Unlike cancelOrder, no waiting view is shown; either callback just toasts the server
        // message, and the screen stays open.
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_REMIND,
                context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onData(ResponseBean<Void> data) {
                        ToastUtils.showToastText(data.msg);
                    }
                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            ToastUtils.showToastText(response.body().msg);
                        }
                    }
                });
    }
    //提交订单操作，成功后关闭页面
    private void initTitleBar() {
        // Posts ORDER_CONFIRM for this order. Success toasts and finishes; failure keeps the
        // screen and toasts the server message when a body exists.
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_CONFIRM,context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                ToastUtils.showToastText(data.msg);
                finish();
            }
            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }
    //初始化订单
    private void initWindow() {
        // The params are empty because the id travels in the path. For example, orderId 57
        // requests ORDER_DETAIL + "57".
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_DETAIL + "" + orderId,context.hashCode(), params, new ResponseCallback<ResponseBean<OrderInfoEntity>>() {
            @Override
            public void onData(ResponseBean<OrderInfoEntity> data) {
                //订单信息
                OrderInfoEntity order = data.data;
                payTime = order.getPay_time();
                // ":00" is appended to the pay time before it goes to DateUtils.hoursSince. The
                // result gates the delivery reminder and the item6 row.
                payTimeMillis = DateUtils.hoursSince(payTime + ":00");
                orderInfo = order;
                //获取剩余时间
                remainTime = order.getRemain_time();
                myOrderInfoUsername.setText(order.getAddress().getUsername());
                myOrderInfoMobile.setText(order.getAddress().getMobile());
                myOrderInfoAddress.setText(order.getAddress().getAddress());
                orderSno = order.getOrder_sno();
                myOrderInfoOrderSno.setText(orderSno);
                String orderTime = order.getOrder_time();
                GoodsInfoEntity.ShopBean shop = order.getShop();
                //物流单号
                String express_number = order.getExpress_number();
                tvWuliuSno.setText(express_number);
                String shopName = shop.getName();
                myOrderInfoTime.setText(orderTime);
                myOrderInfoShop.setText(shopName);
                myOrderInfoOrderTime.setText(order.getOrder_time());
                // Concatenating with "" turns each value into a String, so TextView.setText treats
                // it as text and not as a resource id.
                myOrderInfoTotalPrice.setText(order.getTotal_price() + "");
                myOrderInfoCouponMoney.setText(order.getCoupon_money() + "");
                myOrderInfoDeliverMoney.setText(order.getDeliver_money() + "");
                realMoney = order.getReal_money();
                myOrderInfoRealMoney.setText(realMoney + "");
                myOrderInfoOrderJf.setText(order.getDeduction_point() + "");
                myOrderInfoOrderMsg.setText(order.getMessage());
                // Row item1 repeats the payable amount, while rows 2, 3 and 5 show the pay time,
                // the express number and the close time.
                myOrderInfoOrderItem1T.setText(realMoney + "");
                myOrderInfoOrderItem2T.setText(order.getPay_time());
                myOrderInfoOrderItem3T.setText(order.getExpress_number());
                myOrderInfoOrderItem5T.setText(order.getClose_time());
                orderGoods = order.getOrder_goods();
                //商品信息
                for (int i = 0; i < orderGoods.size(); i++) {
                    OrderInfoEntity.OrderGoodsBean orderGoodsBean = orderGoods.get(i);
                    String goodsName = orderGoodsBean.getGoods_name();
                    String imgUrl = orderGoodsBean.getImage();
                    String price = orderGoodsBean.getPrice();
                    int quantity = orderGoodsBean.getQuantity();
                    View view = getLayoutInflater().inflate(R.layout.my_order_info_item, null);
                    ImageView img = view.findViewById(R.id.my_order_info_item_image);
                    TextView name = view.findViewById(R.id.my_order_info_item_goods_name);
                    TextView priceV = view.findViewById(R.id.my_order_info_item_price);
                    TextView quantityV = view.findViewById(R.id.my_order_info_item_quantity);
                    name.setText(goodsName);
                    priceV.setText(price + "");
                    // quantity is an int; without the concatenation, setText(int) would look it up
                    // as a string resource id.
                    quantityV.setText(quantity + "");
                    ImageLoader.loadImage(context, imgUrl, img);
                    myOrderInfoItem.addView(view);
                }
                cancelReasons = order.getCancel_order_reason_option();

                //拼团中订单
                grouponInfo = order.getGroupon_info();

                // grouponInfo is kept in a field because showOrderStatus, called at the end, reads
                // it there to choose between the group and plain layouts. The bar shows only when
                // the group exists with a nonzero id.
                if (grouponInfo != null && grouponInfo.getId() != 0) {
                    dialogAssembleNextBar.setVisibility(View.VISIBLE);
                    int id = grouponInfo.getId();
                    //依据团的状态显示
                    int status = grouponInfo.getStatus();
                    // Status 2 hides the bar again and skips the click handler and the avatar
                    // setup.
                    if (status == 2) {
                        dialogAssembleNextBar.setVisibility(View.GONE);
                    }else{
                        // The click handler captures status and order from this callback. Status 0
                        // opens the goods detail with the share info so friends can join; any
                        // other status shows GroupSuccessDialog for this group.
                        dialogAssembleNextT3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //参团中
                                if (status == 0) {
                                    OrderInfoEntity.ShareInfoBean shareInfo = order.getShare_info();
                                    //进入好友参团
                                    GoodDetailActivity.startWithShare(context, grouponInfo.getGoods_id(), shareInfo);
                                } else {
                                    //拼团或开团人数满
                                    GroupSuccessDialog successDialog = new GroupSuccessDialog(context);
                                    successDialog.setGrouponInfo(grouponInfo);
                                    successDialog.show();
                                }
                            }
                        });
                    //头像
                    OrderInfoEntity.GrouponInfoBean.UserBean user = grouponInfo.getUser();
                    String username = user.getUsername();
                    String userAvatar = user.getAvatar();
                    int left_count = grouponInfo.getLeft_count();
                    // The group user's avatar goes in the single image; the PersonLayout below
                    // gets the participant avatars.
                    ImageLoader.loadAvatar(context, userAvatar, dialogAssembleNextImg);
                    List<OrderInfoEntity.GrouponInfoBean.ParticipateUserBean> participate_user = grouponInfo.getParticipate_user();
                    // Status 0 invites with the remaining count: a left_count of 2 yields "2人，
                    // 赶快邀请好友来拼单吧". Other statuses show how many participants there are.
                    if (status == 0) {
                        dialogAssembleNextT3.setText("邀请好友拼单");
                        dialogAssembleNextT2.setText(left_count + "人， 赶快邀请好友来拼单吧");
                    }else{
                        dialogAssembleNextT3.setText("");
                        dialogAssembleNextT2.setText(participate_user.size() + "");
                    }
                    //获取头像
                    for (int i = 0; i < participate_user.size(); i++) {
                        OrderInfoEntity.GrouponInfoBean.ParticipateUserBean participateUser = participate_user.get(i);
                        int isMaster = participateUser.getIs_master();
                        if (isMaster != 1){
                            String avatar = participateUser.getAvatar();
                            participantAvatars.add(avatar);
                        }
                    }
                    dialogAssembleNextPerson.setData(participantAvatars);
                }
                }else{
                    // With no group, or a group id of 0, the bar is hidden and showOrderStatus
                    // takes the plain-order path.
                    dialogAssembleNextBar.setVisibility(View.GONE);
                }
                //显示订单状态
                showOrderStatus(order);
            }

            @Override
            public void onError(Response<ResponseBean<OrderInfoEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }
    //显示订单状态
    private void showOrderStatus(OrderInfoEntity orderInfo) {
        // Only the three listed values change the text; any other pay way leaves the view as it is
        // in the layout.
        String payWay = orderInfo.getPay_way();
        if (payWay.equals("wxpay")) {
            my_order_info_order_payway.setText("");
        } else if (payWay.equals("alipay")) {
            my_order_info_order_payway.setText("");
        } else if (payWay.equals("balance")) {
            my_order_info_order_payway.setText("");
        }

        // Stored here for the refund link in onViewClicked. A value above 0 also changes the link
        // text in the branches below, and that text decides whether a tap opens the record or a
        // new request.
        refundId = orderInfo.getRefund_id();
        //0表示团未处理，1表示团处理成功，2表示团未成功

        //属于团
        if (grouponInfo != null && grouponInfo.getId() != 0) {
            // The group status picks the top-level branch: 0 is still gathering, 1 is formed (the
            // order status then decides further), and any other value shows the failed-group image
            // and message.
            int j = grouponInfo.getStatus();
            if (j == 0) {
                myOrderInfoType.setText("");
                // While the group is gathering, cancel and pay are hidden and only the refund link
                // stays actionable.
                myOrderInfoCancelOrder.setVisibility(View.GONE);
                myOrderInfoPayOrder.setText("");
                hint = "";
                myOrderInfoImg.setImageResource(R.mipmap.pd_2);
                myOrderInfoImg.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem1.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem2.setVisibility(View.VISIBLE);
                myOrderInfoOrderRefund.setVisibility(View.VISIBLE);
                myOrderInfoPayOrder.setVisibility(View.GONE);
                myOrderInfoOrderItem6.setVisibility(View.GONE);
                if (refundId > 0) {
                    myOrderInfoOrderRefund.setText("");
                }
            } else if (j == 1) {
                //拼团成功
                myOrderInfoImg.setImageResource(R.mipmap.pd_1);
                myOrderInfoImg.setVisibility(View.VISIBLE);
                //订单状态
                int status = orderInfo.getStatus();
                //评价状态
                int isComment = orderInfo.getIs_comment();
                //退款状态
                int refundStatus = orderInfo.getRefund_status();
                // Review state is checked before the order status, so a reviewed order shows as
                // finished whatever its status value.
                if (isComment == 1) {
                    myOrderInfoType.setText("拼单成功,已完成");
                    myOrderInfoPayOrder.setVisibility(View.GONE);
                    myOrderInfoCancelOrder.setVisibility(View.GONE);
                    myOrderInfoCloseTime.setVisibility(View.GONE);
                    myOrderInfoOrderItem5.setVisibility(View.VISIBLE);
                    myOrderInfoOrderItem4.setVisibility(View.GONE);
                    myOrderInfoOrderItem6.setVisibility(View.GONE);
                    tvWuliu.setVisibility(View.VISIBLE);

                } else if (status == 0) {
                    //等待处理
                    myOrderInfoType.setText("拼单成功,等待发货");
                    myOrderInfoCancelOrder.setVisibility(View.GONE);
                    myOrderInfoPayOrder.setText("");
                    hint = "";
                    myOrderInfoOrderItem1.setVisibility(View.VISIBLE);
                    myOrderInfoOrderItem2.setVisibility(View.VISIBLE);
                    myOrderInfoOrderRefund.setVisibility(View.VISIBLE);
                    my_order_info_real_money_ts.setVisibility(View.INVISIBLE);
                    myOrderInfoRealMoney.setVisibility(View.INVISIBLE);
                    // item6 is hidden only below 12. For example, a value of 5 hides it, while 12
                    // leaves it as the layout set it.
                    if (payTimeMillis < 12) {
                        myOrderInfoOrderItem6.setVisibility(View.GONE);
                    }

                    if (refundId > 0) {
                        myOrderInfoOrderRefund.setText("");
                    }
                } else if (status == 1) {
                    myOrderInfoType.setText("拼单成功,待收货");
                    myOrderInfoPayOrder.setText("");
                    myOrderInfoCancelOrder.setVisibility(View.GONE);
                    hint = "";
                    myOrderInfoOrderItem1.setVisibility(View.VISIBLE);
                    myOrderInfoOrderItem2.setVisibility(View.VISIBLE);
                    myOrderInfoOrderItem3.setVisibility(View.VISIBLE);
                    my_order_info_real_money_ts.setVisibility(View.INVISIBLE);
                    myOrderInfoRealMoney.setVisibility(View.INVISIBLE);

                    myOrderInfoOrderRefund.setVisibility(View.VISIBLE);
                    tvWuliu.setVisibility(View.VISIBLE);
                    if (refundId > 0) {
                        myOrderInfoOrderRefund.setText("");
                    }
                } else if (status == 2) {
                    myOrderInfoType.setText("拼单成功,交易完成");
                    myOrderInfoPayOrder.setText("");
                    myOrderInfoCancelOrder.setVisibility(View.GONE);
                    my_order_info_real_money_ts.setVisibility(View.INVISIBLE);
                    myOrderInfoRealMoney.setVisibility(View.INVISIBLE);
                    myOrderInfoOrderRefund.setVisibility(View.GONE);
                    tvWuliu.setVisibility(View.VISIBLE);
                    hint = "";
                } else if (status == -2) {
                    myOrderInfoType.setText("拼单成功,待付款");
                    myOrderInfoCancelOrder.setText("");
                    myOrderInfoPayOrder.setText("");
                    myOrderInfoOrderCopy.setVisibility(View.GONE);

                    // remainTime is in seconds; for example, 900 starts a 900000 ms countdown,
                    // which is 15 minutes. Any exception from the countdown is swallowed, so the
                    // rest of the status setup still runs.
                    try {
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(remainTime * 1000);
                    } catch (Exception e) {
                    }
                    hint = "";
                } else {
                    myOrderInfoType.setText("拼单成功,已取消");
                    // INVISIBLE keeps the cancel button's space in the layout, while GONE removes
                    // the pay button's space.
                    myOrderInfoCancelOrder.setVisibility(View.INVISIBLE);
                    myOrderInfoPayOrder.setVisibility(View.GONE);
                    my_order_info_real_money_ts.setVisibility(View.INVISIBLE);
                    myOrderInfoRealMoney.setVisibility(View.INVISIBLE);
                    myOrderInfoPayOrder.setText("");
                    hint = "";
                    myOrderInfoCloseTime.setVisibility(View.GONE);
                }
            } else {
                // The group did not form: the failure image and message replace the status, and
                // item6 is hidden.
                myOrderInfoImg.setImageResource(R.mipmap.pd_3);
                myOrderInfoImg.setVisibility(View.VISIBLE);
                myOrderInfoType.setText("");
                myOrderInfoCloseTime.setText("已超过付款时间，人数未满");
                myOrderInfoOrderItem6.setVisibility(View.GONE);
            }
        } else {
            // Plain orders go through the same order of checks as formed groups: review state
            // first, then status 0, 1, 2 and -2, then everything else.
            int status = orderInfo.getStatus();
            //评价状态
            int isComment = orderInfo.getIs_comment();
            //退款状态
            int refundStatus = orderInfo.getRefund_status();
            if (isComment == 1) {
                myOrderInfoType.setText("");
                myOrderInfoPayOrder.setVisibility(View.GONE);
                myOrderInfoCancelOrder.setVisibility(View.GONE);
                myOrderInfoCloseTime.setVisibility(View.GONE);
                myOrderInfoImg.setImageResource(R.mipmap.order_3);
                myOrderInfoImg.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem5.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem4.setVisibility(View.GONE);
                myOrderInfoOrderItem6.setVisibility(View.GONE);
                tvWuliu.setVisibility(View.VISIBLE);
            } else if (status == 0) {
                //等待处理
                myOrderInfoType.setText("");
                myOrderInfoCancelOrder.setVisibility(View.GONE);
                myOrderInfoPayOrder.setText("");
                // Same threshold as the group branch: the item6 row stays hidden until the value
                // reaches 12.
                if (payTimeMillis < 12) {
                    myOrderInfoOrderItem6.setVisibility(View.GONE);
                }
                hint = "";
                myOrderInfoImg.setImageResource(R.mipmap.order_2);
                myOrderInfoImg.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem1.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem2.setVisibility(View.VISIBLE);
                myOrderInfoOrderRefund.setVisibility(View.VISIBLE);
                my_order_info_real_money_ts.setVisibility(View.INVISIBLE);
                myOrderInfoRealMoney.setVisibility(View.INVISIBLE);

                if (refundId > 0) {
                    myOrderInfoOrderRefund.setText("");
                }
            } else if (status == 1) {

                myOrderInfoType.setText("");
                myOrderInfoPayOrder.setText("");
                myOrderInfoCancelOrder.setVisibility(View.GONE);
                my_order_info_real_money_ts.setVisibility(View.INVISIBLE);
                myOrderInfoRealMoney.setVisibility(View.INVISIBLE);
                hint = "";
                myOrderInfoImg.setImageResource(R.mipmap.order_4);
                myOrderInfoImg.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem1.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem2.setVisibility(View.VISIBLE);
                myOrderInfoOrderItem3.setVisibility(View.VISIBLE);
                myOrderInfoOrderRefund.setVisibility(View.VISIBLE);
                tvWuliu.setVisibility(View.VISIBLE);
                // Changes the refund link text once a refund record exists, so the next tap opens
                // the record.
                if (refundId > 0) {
                    myOrderInfoOrderRefund.setText("");
                }
            } else if (status == 2) {
                myOrderInfoType.setText("");
                myOrderInfoPayOrder.setText("");
                myOrderInfoCancelOrder.setVisibility(View.GONE);
                myOrderInfoImg.setImageResource(R.mipmap.order_3);
                my_order_info_real_money_ts.setVisibility(View.INVISIBLE);
                myOrderInfoRealMoney.setVisibility(View.INVISIBLE);
                myOrderInfoImg.setVisibility(View.VISIBLE);
                myOrderInfoOrderRefund.setVisibility(View.GONE);
                tvWuliu.setVisibility(View.VISIBLE);
                hint = "";
            } else if (status == -2) {
                myOrderInfoType.setText("");
                myOrderInfoCancelOrder.setText("");
                myOrderInfoPayOrder.setText("");
                myOrderInfoOrderCopy.setVisibility(View.GONE);
                myOrderInfoImg.setImageResource(R.mipmap.order_1);
                myOrderInfoImg.setVisibility(View.VISIBLE);
                // Same seconds-to-milliseconds conversion as the group branch; exceptions from the
                // countdown are ignored.
                try {
                    mCountView.setVisibility(View.VISIBLE);
                    mCountView.start(remainTime * 1000);
                } catch (Exception e) {
                }
                hint = "";
            } else {
                // Every other status lands here and gets the order_5 image. Shipping and
                // close-time rows are removed, and pay and cancel are hidden.
                myOrderInfoType.setText("");
                myOrderInfoCancelOrder.setVisibility(View.INVISIBLE);
                myOrderInfoPayOrder.setVisibility(View.GONE);
                my_order_info_real_money_ts.setVisibility(View.INVISIBLE);
                myOrderInfoRealMoney.setVisibility(View.INVISIBLE);
                myOrderInfoPayOrder.setText("");
                hint = "";
                myOrderInfoCloseTime.setVisibility(View.GONE);
                tvWuliu.setVisibility(View.GONE);
                myOrderInfoImg.setImageResource(R.mipmap.order_5);
                myOrderInfoImg.setVisibility(View.VISIBLE);
            }
        }
    }
    //支付
    private void payOrder(final int payType) {
        // The server gets pay_way from the payWay field, while payType chooses the client-side
        // follow-up. They agree when PayDialog calls this, because the listener sets payWay first.
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        if (payWay == 1) {
            params.put("pay_way", "wxpay");
        } else if (payWay == 2) {
            params.put("pay_way", "alipay");
        } else {
            params.put("pay_way", "balance");
        }
        // Sent even for WeChat and Alipay, where it may hold an empty string or an earlier
        // password.
        params.put("pay_password", payPassword);
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_PAY,
                context.hashCode(), params, new ResponseCallback<ResponseBean<PayParamsEntity>>() {
                    @Override
                    public void onData(ResponseBean<PayParamsEntity> data) {
                        MyOrderInfoActivity.this.hideLoading();
                        // A response without payment data toasts, opens the order list at index 0
                        // and closes this screen.
                        if (data.data == null){
                            ToastUtils.showToastText("");
                            MyOrderActivity.start(context,0);
                            closeActivity(context);
                        }else{
                            if (payType == 1) {
                                // payType 1 hands the returned parameters to WxPayManager. payType
                                // 2 passes the sign string to AlipayHelper.pay2, or an empty
                                // string when the sign object is null. Any other payType skips a
                                // third-party flow and confirms at once through notifyPaid.
                                WxPayManager.getInstance().pay((Activity)context,data.data);
                            } else if (payType == 2) {
                                AlipayHelper.getInstance().pay2((Activity)context,data.data.getSign() == null ? "" :data.data.getSign().getSign());
                                //余额
                            } else {
                                notifyPaid();
                            }
                        }
                    }
                    @Override
                    public void onError(Response<ResponseBean<PayParamsEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        if (response.body() != null){
                            ToastUtils.showToastText(response.body().msg);
                        }
                        // A failed pay request toasts the server message when there is a body and
                        // closes the screen as well.
                        closeActivity(context);
                    }
                });
    }

    //支付成功，通知服务器
    private void notifyPaid() {
        // Asks ORDER_PAY_RESULT to record the payment. Success toasts, posts code 4 on the bus for
        // other listeners and closes. Failure keeps the screen open and shows the server message
        // when there is a body.
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_PAY_RESULT,context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                hideLoading();
                ToastUtils.showToastText("订单支付成功");
                EventBusUtil.post(new EventMessage<>(4));
                closeActivity(context);
            }
            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                MyOrderInfoActivity.this.hideLoading();
                if (response.body() != null){
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }
}
