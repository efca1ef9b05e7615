/*
 * Shows one filtered, paged list of the user's orders in a pull-to-refresh RecyclerView and turns
 * each row's buttons into order actions: details, cancel, ship reminder, receipt confirmation,
 * payment, evaluation, refund details and logistics. loadOrders fetches pages of 20 for the status
 * chosen by orderType, while onRefresh and onLoadMoreRequested only move the shared page counter
 * before calling it. Payment runs from PayDialog through an optional PayPasswordDialog to
 * requestPay, then on to WxPayManager, AlipayHelper or confirmPayment. Actions that change an
 * order post EventMessage codes, and onEventThread turns those codes back into refreshes or
 * payment checks. orderType must be set before initViews runs, because initViews loads the first
 * page at once.
 */
package com.garlelor.mall.ui.user.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.DateUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.MyOrderFragmentAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.dialog.CancelOrderDialog;
import com.garlelor.mall.dialog.PayDialog;
import com.garlelor.mall.dialog.PayPasswordDialog;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.entity.OrderInfoEntity;
import com.garlelor.mall.entity.OrderListEntity;
import com.garlelor.mall.entity.PayParamsEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.ui.user.me.paypass.ForgetPayPassActivity;
import com.garlelor.mall.util.AlipayHelper;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.WxPayManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the swipe-refresh listener and the adapter's load-more listener, so swiping, paging
 * and reload all end in the same loadOrders call.
 */
public class MyOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private int clickedPosition;

    @Override
    protected void initViews(View view) {
        // Registration here is paired with the unregister in onDestroy; between the two,
        // onEventThread receives EventMessage posts on the main thread.
        EventBusUtil.register(this);
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyOrderFragmentAdapter(R.layout.item_myorderfragment, orderList);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, as long as
        // loadOrders has not called loadMoreEnd.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The listener's own adapter parameter hides the field, so the field is reached
                // through MyOrderFragment.this; every row holds an OrderListEntity.ListBean.
                final OrderListEntity.ListBean bean = (OrderListEntity.ListBean) MyOrderFragment.this.adapter.getData().get(position);
                int id = view.getId();
                switch (id) {
                    case R.id.item_myorderfragment_item:
                        clickedPosition = position;
                        Intent intent = new Intent(context, MyOrderInfoActivity.class);
                        // The orderid extra keeps the getter's own type here, while most other
                        // intents in this class pass it as a String.
                        intent.putExtra("orderid", bean.getOrder_id());
                        intent.putExtra("type", orderType + "");
                        startActivity(intent);
                        break;
                    case R.id.item_myorderfragment_btn_cancel:
                        // The clicked view is this button, and View.findViewById returns the view
                        // itself when its own id matches, so this reads the button's current
                        // label.
                        String oprateBtnText = ((TextView) view.findViewById(R.id.item_myorderfragment_btn_cancel)).getText().toString();
                        if (oprateBtnText.equals("")) {
                            // Each reason is copied into an OrderInfoEntity bean that keeps only
                            // its content, because CancelOrderDialog takes that type; a null
                            // reason list would throw at size().
                            List<OrderListEntity.ListBean.CancelOrderReasonOptionBean> fromOrderCancelReasons = bean.getCancel_order_reason_option();
                            ArrayList<OrderInfoEntity.CancelOrderReasonOptionBean> reasons = new ArrayList<>();
                            for (int i = 0; i < fromOrderCancelReasons.size(); i++) {
                                OrderListEntity.ListBean.CancelOrderReasonOptionBean fromBean = fromOrderCancelReasons.get(i);
                                reasons.add(new OrderInfoEntity.CancelOrderReasonOptionBean(fromBean.getContent()));
                            }
                            CancelOrderDialog cancelDialog = new CancelOrderDialog(context);
                            cancelDialog.setReasons(reasons);
                            cancelDialog.setOnConfirmListener(new CancelOrderDialog.OnReasonConfirmListener() {
                                @Override
                                public void onReasonConfirm(String content) {
                                    // The reason chosen in the dialog is sent with the row's order
                                    // id, and a successful cancel refreshes the list through event
                                    // code 15.
                                    cancelOrder(bean.getOrder_id() + "", content);
                                }
                            });
                            cancelDialog.show();
                        }
                        break;
                    case R.id.item_myorderfragment_btn:
                        // 按钮文字决定点击后的操作
                        String btnText = ((TextView) view.findViewById(R.id.item_myorderfragment_btn)).getText().toString();
                        if (btnText.equals("")) {
                            // ":00" is appended to the pay time before it is parsed. A result of
                            // 12 hours or more sends the reminder; at 11 hours or fewer only a
                            // toast appears and no request is made.
                            long reminderHours = DateUtils.hoursSince(bean.getPay_time() + ":00");
                            if (reminderHours > 11) {
                                remindShip(bean.getOrder_id() + "");
                            } else {
                                ToastUtils.showToastText("提醒时间未到，商家正在备货");
                            }
                        } else if (btnText.equals("邀请好友拼单")) {
                            OrderInfoEntity.GrouponInfoBean betweenGrouponInfoBean = bean.getGroupon_info();
                            OrderInfoEntity.ShareInfoBean shareInfo = bean.getShare_info();
                            // Opens the goods page with the order's share info; groupon_info must
                            // not be null here.
                            GoodDetailActivity.startWithShare(context, betweenGrouponInfoBean.getGoods_id(), shareInfo);
                        } else if (btnText.equals("")) {
                            OrderInfoEntity.GrouponInfoBean betweenGrouponInfoBean = bean.getGroupon_info();
                            int goods_id = betweenGrouponInfoBean.getGoods_id();
                            GoodDetailActivity.start(context, goods_id);
                        } else if (btnText.equals("")) {
                            confirmReceipt(bean.getOrder_id() + "");
                        } else if (btnText.equals("")) {
                            // Refund details are keyed by the refund id, not the order id.
                            Intent refundIntent = new Intent(context, MyOrderInfoOtherActivity.class);
                            refundIntent.putExtra("orderid", bean.getRefund_id() + "");
                            startActivity(refundIntent);
                        } else if (btnText.equals("")) {
                            String realMoney = bean.getReal_money();
                            // The field is stored because the pay listener is built once and reads
                            // orderId when a type is picked, so it always pays the most recently
                            // clicked order.
                            orderId = bean.getOrder_id();
                            // The dialog and its listener are created on the first pay click only;
                            // later clicks just update the amount and order shown.
                            if (payWayDialog == null) {
                                payWayDialog = new PayDialog(context);
                                payWayDialog.setOnPayListener(new PayDialog.OnPayListener() {
                                    @Override
                                    public void onPaySelected(int type, String selected) {
                                        // payWay is what requestPay sends as pay_way, while
                                        // payType decides how requestPay handles the response.
                                        final int payType = type;
                                        payWay = type;
                                        // Type 3 needs a password. When payPasswordState is 1 the
                                        // password dialog opens; for any other value
                                        // ForgetPayPassActivity opens with type "1", and no
                                        // payment request is sent.
                                        if (payWay == 3) {
                                            if (MeFragment.payPasswordState == 1) {
                                                final PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                                                payPasswordDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                                                    @Override
                                                    public void onPasswordComplete(String psw) {
                                                        payPassword = psw;
                                                        requestPay(payType, orderId + "");
                                                    }
                                                });
                                                payPasswordDialog.show();
                                            } else {
                                                Intent balanceActivity = new Intent(context, ForgetPayPassActivity.class);
                                                balanceActivity.putExtra("type", "1");
                                                startActivity(balanceActivity);
                                            }
                                        } else {
                                            requestPay(payType, orderId + "");
                                        }
                                    }
                                });
                            }
                            payWayDialog.setAmountAndOrder(realMoney, orderId + "");
                            payWayDialog.show();
                        } else if (btnText.equals("")) {
                            // This local hides the orderId field, so the field used by payment and
                            // cancel is left as it was.
                            int orderId = bean.getOrder_id();
                            openEvaluate(orderId + "");
                        } else if (btnText.equals("")) {
                            final String money = bean.getReal_money();
                            // The field is read inside onConfirm when the user confirms, not
                            // captured here.
                            orderId = bean.getOrder_id();
                            // Nothing happens until the user confirms; only then does
                            // CancelOrderActivity open, with the money, the order id and orderType
                            // all passed as Strings.
                            TipsDialog tipsDialog = new TipsDialog(getActivity());
                            tipsDialog.setListener(new TipsDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent cancelIntent = new Intent(context, CancelOrderActivity.class);
                                    cancelIntent.putExtra("money", money);
                                    cancelIntent.putExtra("orderid", orderId + "");
                                    cancelIntent.putExtra("typeid", orderType + "");
                                    startActivity(cancelIntent);
                                }
                            });
                            tipsDialog.showMessage("是否取消订单？");
                        } else if (btnText.equals("")) {
                            Intent reedontIntent = new Intent(context, MyOrderInfoOtherActivity.class);
                            reedontIntent.putExtra("orderid", bean.getRefund_id() + "");
                            startActivity(reedontIntent);
                        }
                        break;
                    case R.id.item_myorderfragment_btn1://物流
                        // Opens the logistics screen, passing the order id in the getter's own
                        // type.
                        Intent intent2 = new Intent(context, WuLiuActivity.class);
                        intent2.putExtra("orderid", bean.getOrder_id());
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        });
        mLoadDataView.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // A reload sets the layout to status 10 and then reloads from page 1.
                mLoadDataView.setStatus(10);
                onRefresh();
            }
        });
        mLoadDataView.setEmptyImage(R.mipmap.dingdan_empty);
        mLoadDataView.setEmptyText("您的订单为空");
        // The first page is requested immediately, using whatever orderType holds at this point.
        loadOrders();
    }

    /**
     * Posts the charge request for the given order. The payWay field picks pay_way: 1 is wxpay, 2
     * is alipay and any other value is balance. payPassword is always sent and holds the last
     * password entered, or its initial value if none was entered.
     */
    private void requestPay(final int type, String orderId) {
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        if (payWay == 1) {
            params.put("pay_way", "wxpay");
        } else if (payWay == 2) {
            params.put("pay_way", "alipay");
        } else {
            params.put("pay_way", "balance");
        }
        params.put("pay_password", payPassword);
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_CHARGE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<PayParamsEntity>>() {
            @Override
            public void onData(ResponseBean<PayParamsEntity> result) {
                dismissLoadingDialog();
                // If no pay data is returned, a toast shows, MyOrderActivity is reopened with 0
                // and the host activity finishes.
                if (result.data == null) {
                    ToastUtils.showToastText("");
                    MyOrderActivity.start(context, 0);
                    getActivity().finish();
                } else if (type == 1) {
                    WxPayManager.getInstance().pay((Activity) context, result.data);
                } else if (type == 2) {
                    // The token is read from the nested sign object; when getSign() is null, the
                    // initial value is passed to pay2 instead.
                    String token = "";
                    if (result.data.getSign() == null) {
                        token = "";
                    } else {
                        token = result.data.getSign().getSign();
                    }
                    AlipayHelper.getInstance().pay2((Activity) context, token);
                } else {
                    // Any type other than 1 or 2 goes straight to confirmPayment, which checks the
                    // result for the orderId field.
                    confirmPayment();
                }
            }

            @Override
            public void onError(Response<ResponseBean<PayParamsEntity>> response) {
                super.onError(response);
                dismissLoadingDialog();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
                // A charge error does the same as missing pay data: it reopens MyOrderActivity
                // with 0 and finishes the host activity.
                MyOrderActivity.start(context, 0);
                getActivity().finish();
            }
        });
    }

    /**
     * Checks the payment result for the orderId field, not for an argument. Event codes 1 and 2
     * also arrive here. On success it posts code 4 and finishes the host activity; on error it
     * only shows the server message.
     */
    private void confirmPayment() {
        showWaitDialog();
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_PAY_RESULT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> result) {
                dismissLoadingDialog();
                ToastUtils.showToastText("订单支付成功");
                // Code 4 reloads any registered fragment whose orderType is 0, 1 or 2.
                EventBusUtil.post(new EventMessage(4));
                getActivity().finish();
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
     * Sends no loading dialog, and the server's msg is shown on both success and error.
     */
    private void remindShip(String orderid) {
        HttpParams params = new HttpParams();
        params.put("order_id", orderid);
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_REMIND_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> result) {
                ToastUtils.showToastText(result.msg);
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

    private void confirmReceipt(String orderid) {
        HttpParams params = new HttpParams();
        params.put("order_id", orderid);
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_CONFIRM_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> result) {
                ToastUtils.showToastText(result.msg);
                // page is reset before code 15 is posted; this fragment's handler for that code
                // calls onRefresh, which reloads from page 1.
                page = 1;
                EventBusUtil.post(new EventMessage(15));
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

    @Override
    public void onDestroy() {
        //注销订阅者
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //订阅方式，在主线程
    public void onEventThread(EventMessage event) {
        int msgType = event.getCode();
        switch (msgType) {
            case 1:
                confirmPayment();
                break;
            case 2:
                confirmPayment();
                break;
            case 3:
                ToastUtils.showToastText("");
                break;
            case 4:
                // Only the lists for orderType 0, 1 and 2 reload on code 4; the other lists keep
                // what they show.
                if (orderType == 0 || orderType == 1 || orderType == 2) {
                    onRefresh();
                }
                break;
            case 13://输入支付密码后发起支付
                // Code 13 asks for the password, then calls requestPay with type 3 for the order
                // held in the orderId field.
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                payPasswordDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordComplete(String psw) {
                        payPassword = psw;
                        requestPay(3, orderId + "");
                    }
                });
                payPasswordDialog.show();
                break;
            case 15:
                // Code 15 is posted after a receipt confirmation or a cancel, and reloads this
                // list from page 1.
                onRefresh();
                break;
            default:
        }

    }

    Unbinder unbinder5;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.loadDataView)
    LoadDataLayout mLoadDataView;

    /**
     * This is the adapter's first backing list; it stays empty until the first page arrives.
     */
    private ArrayList<OrderListEntity.ListBean> orderList = new ArrayList<>();
    private MyOrderFragmentAdapter adapter;
    private View emptyView;
    /**
     * Chooses the status filter for loadOrders; it is set through setOrderType or restored from
     * saved state.
     */
    private int orderType;
    /**
     * A page counter that starts at 1. Refresh resets it, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private PayDialog payWayDialog;
    /**
     * The order a pay or cancel action works on. Row clicks write it and later dialog and network
     * callbacks read it.
     */
    private int orderId;
    /**
     * The last type picked in PayDialog, which requestPay maps to pay_way.
     */
    private int payWay;
    private String payPassword = "";

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onData replace the adapter's data rather than add to it.
        page = 1;
        loadOrders();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request; onError lowers it again if this page fails.
        page++;
        loadOrders();
    }

    private void loadOrders() {
        String status = "";
        // orderType 0 to 3 each map to their own status value, and any other value falls through
        // to "7".
        if (orderType == 0) {
            status = "";
        } else if (orderType == 1) {
            status = "-2";
        } else if (orderType == 2) {
            status = "0";
        } else if (orderType == 3) {
            status = "1";
        } else {
            status = "7";
        }
        HttpParams params = new HttpParams();
        params.put("status", status);
        params.put("page", page);
        params.put("page_size", "20");
        // The page is captured so that stale answers are dropped. For example, if a refresh sets
        // page to 1 while page 2 is still loading, the page-2 answer finds 2 != 1 and is ignored.
        final int requestPage = page;
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_LIST_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<OrderListEntity>>() {
            @Override
            public void onData(ResponseBean<OrderListEntity> result) {
                if (requestPage != page) {
                    return;
                }
                // result.data is used without a null check.
                List<OrderListEntity.ListBean> list = result.data.getList();
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // A full page of 20 rows means another page may exist. Fewer rows, or a null list,
                // ends load-more, or sets status 12 when page 1 comes back empty.
                if (null != list && list.size() == 20) {
                    adapter.loadMoreComplete();
                    mLoadDataView.setStatus(11);
                } else {
                    if (page == 1 && (null == list || list.size() == 0)) {
                        mLoadDataView.setStatus(12);
                    } else {
                        adapter.loadMoreEnd();
                        mLoadDataView.setStatus(11);
                    }
                }
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<OrderListEntity>> response) {
                super.onError(response);
                if (requestPage != page) {
                    return;
                }
                // A failure on page 1 sets status 13. A failure on a later page lowers the
                // counter, so the next load-more asks for the same page again; for example, a
                // failed page 3 leaves page at 2, and the next request is for 3.
                if (page == 1) {
                    mLoadDataView.setStatus(13);
                } else {
                    page--;
                    mLoadDataView.setStatus(11);
                    adapter.loadMoreFail();
                }
                refreshview.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the value saved under "order_type", or keeps the current one if that key is
            // missing, so a recreated fragment loads the same list.
            orderType = savedInstanceState.getInt("order_type", orderType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("order_type", orderType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    /**
     * Shows a wait dialog while the cancel request runs. On success it posts code 15, which
     * reloads the list from page 1.
     */
    private void cancelOrder(String orderId, String content) {
        showWaitDialog();
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        params.put("content", content);
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_CANCEL_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> result) {
                dismissLoadingDialog();
                ToastUtils.showToastText(result.msg);
                EventBusUtil.post(new EventMessage(15));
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

    private void openEvaluate(final String orderId) {
        HttpParams params = new HttpParams();
        // The order's details are fetched by appending orderId to the list URL, with no query
        // parameters.
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_LIST_URL + "" + orderId, context.hashCode(), params, new ResponseCallback<ResponseBean<OrderInfoEntity>>() {
            @Override
            public void onData(ResponseBean<OrderInfoEntity> result) {
                List<OrderInfoEntity.OrderGoodsBean> goodsBeans = result.data.getOrder_goods();
                if (null != goodsBeans) {
                    // An order with exactly one goods opens EvaluateOrderActivity with that goods'
                    // id and image, and passes typeid as an int rather than a String. Zero or
                    // several goods open the list screen instead, and a null goods list does
                    // nothing.
                    if (goodsBeans.size() == 1) {
                        OrderInfoEntity.OrderGoodsBean bean = goodsBeans.get(0);
                        Intent intent = new Intent(context, EvaluateOrderActivity.class);
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("typeid", orderType);
                        intent.putExtra("goods_id", bean.getGoods_id() + "");
                        intent.putExtra("img", bean.getImage());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, EvsluateListActivity.class);
                        intent.putExtra("orderid", orderId);
                        startActivity(intent);
                    }
                }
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
}
