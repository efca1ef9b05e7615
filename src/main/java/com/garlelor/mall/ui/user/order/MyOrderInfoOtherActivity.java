/*
 * Shows one refund record, fetched by the refund id from the launching intent, and lets the user
 * act on it. onResume calls loadOrderInfo on every resume. Its callback fills the texts, image
 * thumbnails, goods rows, return address and tracking section, then passes the entity to
 * updateStatusViews, which picks the visible action bars. onViewClicked reads fields that callback
 * stores (refundId, orderId, orderStatus, money, expressNo, imageUrls), so the actions rely on a
 * finished load. Submitting a tracking number or refusing posts to the server, then on success
 * sends EventMessage 15 through EventBusUtil and finishes the activity.
 */
package com.garlelor.mall.ui.user.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.util.ImageLoader;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.CancelDialog;
import com.garlelor.mall.dialog.ExpressDialog;
import com.garlelor.mall.entity.OrderOtherInfoEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.previewpictures.ImageGalleryActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.widget.SquareImageView;

import java.util.List;

/**
 * The bound views come from activity_my_order_info_other through ButterKnife. The plain fields
 * after them hold values copied from the last loaded refund, plus the user's express choice.
 */
public class MyOrderInfoOtherActivity extends BaseActivity {
    @BindView(R.id.my_order_info_choose)
    LinearLayout myOrderInfoChoose;
    @BindView(R.id.my_order_info_wl)
    LinearLayout myOrderInfoWl;
    @BindView(R.id.my_order_info_message)
    TextView myOrderInfoMessage;
    @BindView(R.id.my_order_info_img_bar)
    LinearLayout myOrderInfoImgBar;
    @BindView(R.id.my_order_info_address)
    TextView myOrderInfoAddress;
    @BindView(R.id.my_order_info_isAddress)
    LinearLayout myOrderInfoIsAddress;
    @BindView(R.id.my_order_info_total_price)
    TextView myOrderInfoTotalPrice;
    @BindView(R.id.my_order_info_total_price_t)
    TextView myOrderInfoTotalPriceT;
    @BindView(R.id.my_order_info_deliver_money)
    TextView myOrderInfoDeliverMoney;
    @BindView(R.id.my_order_info_message_change)
    TextView myOrderInfoMessageChange;
    @BindView(R.id.my_order_info_message_cancel)
    TextView myOrderInfoMessageCancel;
    @BindView(R.id.my_order_info_message_bar1)
    LinearLayout myOrderInfoMessageBar1;
    @BindView(R.id.my_order_info_order_sno)
    TextView myOrderInfoOrderSno;
    @BindView(R.id.my_order_info_type)
    TextView myOrderInfoType;
    @BindView(R.id.my_order_info_gs)
    TextView myOrderInfoGs;
    @BindView(R.id.my_order_info_sno)
    EditText myOrderInfoSno;
    @BindView(R.id.my_order_info_copy)
    TextView myOrderInfoCopy;
    @BindView(R.id.my_order_info_wuliu)
    TextView myOrderInfoWuliu;
    @BindView(R.id.my_order_info_into)
    ImageView myOrderInfoInto;
    @BindView(R.id.my_order_info_item)
    LinearLayout myOrderInfoItem;
    @BindView(R.id.my_order_info_type_message)
    TextView myOrderInfoTypeMessage;
    @BindView(R.id.my_order_info_phone)
    TextView myOrderInfoPhone;
    @BindView(R.id.my_order_info_message_bar2)
    StateTextView myOrderInfoMessageBar2;
    @BindView(R.id.item_my_evaluate_img1)
    SquareImageView itemMyEvaluateImg1;
    @BindView(R.id.item_my_evaluate_img2)
    SquareImageView itemMyEvaluateImg2;
    @BindView(R.id.item_my_evaluate_img3)
    SquareImageView itemMyEvaluateImg3;
    /**
     * Set only when the user picks an entry in ExpressDialog, as the picked position in text form
     * (position 3 becomes "3"). initTitleBar refuses to submit while it is null or empty.
     */
    private String expressId;
    /**
     * Written by updateStatusViews. Inside the load callback a local variable with the same name
     * hides this field.
     */
    private int status;
    /**
     * Tracking number from the last load. The copy button puts it on the clipboard.
     */
    private String expressNo;
    /**
     * Id of the order the refund belongs to. It is sent as "orderid" only by the second message
     * bar, while the change button sends refundId under that key.
     */
    private int orderId;
    /**
     * Picks the CancelOrderActivity "type" extra: 0 gives "1" and 1 gives "2". Any other value
     * makes both buttons that use it do nothing.
     */
    private int orderStatus;
    private String money;
    /**
     * One URL per refund image, rebuilt on each load, so its length equals the image count. It
     * stays null until the first successful load.
     */
    private String[] imageUrls;
    /**
     * Read from the "orderid" extra. It is appended to the refund URL and sent as refund_id in
     * both posts.
     */
    private String refundId;
    /**
     * Type 1 hides the return address and skips the status-0 tracking section. Types other than 1
     * and 2 replace the amount with the return remark.
     */
    private int refundType;

    @Override
    public void initFromBundle(Bundle bundle) {
        // The values come from the intent, not from the bundle argument.
        Intent intent = getIntent();
        refundId = intent.getStringExtra("orderid"); //退单id
        intent.getStringExtra("isCancel");
        // Shows a loading indicator before onResume starts the first request.
        showLoadingMessage("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_info_other;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not once at creation, means changes made in screens started from this
        // one appear when the user comes back.
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        HttpParams params = new HttpParams();
        // The URL is the refund endpoint constant with refundId appended. The params are empty, so
        // all input travels in the path.
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_REFUND_URL + "" + refundId
                , context.hashCode(), params, new ResponseCallback<ResponseBean<OrderOtherInfoEntity>>() {
                    @Override
                    public void onData(ResponseBean<OrderOtherInfoEntity> data) {
                        final OrderOtherInfoEntity entity = data.data;
                        // orderId and money are kept in fields because the click handlers read
                        // them after this callback returns.
                        orderId = entity.getOrder_id();
                        myOrderInfoOrderSno.setText(entity.getRefund_sno() + "");
                        money = entity.getMoney();
                        myOrderInfoTotalPrice.setText(money + "");
                        myOrderInfoMessage.setText(entity.getRefund_reason());
                        myOrderInfoTypeMessage.setText(entity.getStatus_desc());
                        refundType = entity.getType();
                        // Types 1 and 2 only clear the delivery fee text. Any other type also
                        // clears the price label and puts the return remark into the price view,
                        // overwriting the amount set just above.
                        if (refundType == 1) {
                            myOrderInfoDeliverMoney.setText("");

                        } else if (refundType == 2) {
                            myOrderInfoDeliverMoney.setText("");

                        } else {
                            String return_remark = entity.getReturn_remark();
                            myOrderInfoDeliverMoney.setText("");
                            myOrderInfoTotalPriceT.setText("");
                            myOrderInfoTotalPrice.setText(return_remark);
                        }
                        List<OrderOtherInfoEntity.ImagesBean> images = entity.getImages();
                        // Sized from the list, so a refund with no images leaves an empty array
                        // and hides the image bar.
                        imageUrls = new String[images.size()];
                        if (images.size() == 0) {
                            myOrderInfoImgBar.setVisibility(View.GONE);
                        } else {
                            myOrderInfoImgBar.setVisibility(View.VISIBLE);
                            for (int i = 0; i < images.size(); i++) {
                                String url = images.get(i).getUrl();
                                imageUrls[i] = url;
                                // Indexes 0 and 1 fill the first two thumbnails, and every index
                                // from 2 upward loads into the third.
                                if (i == 0) {
                                    ImageLoader.loadImage(context, url, itemMyEvaluateImg1);
                                } else if (i == 1) {
                                    ImageLoader.loadImage(context, url, itemMyEvaluateImg2);
                                } else {
                                    ImageLoader.loadImage(context, url, itemMyEvaluateImg3);
                                }
                            }
                        }


                        // Clearing first keeps rows from piling up, because onResume reloads and
                        // this loop adds one inflated row per goods entry each time.
                        myOrderInfoItem.removeAllViews();
                        List<OrderOtherInfoEntity.OrderGoodsBean> goods = entity.getOrder_goods();
                        for (int i = 0; i < goods.size(); i++) {
                            OrderOtherInfoEntity.OrderGoodsBean orderGoodsBean = goods.get(i);
                            String goodsName = orderGoodsBean.getGoods_name();
                            String goodsPic = orderGoodsBean.getImage();
                            String price = orderGoodsBean.getPrice();
                            int amount = orderGoodsBean.getQuantity();
                            View itemView = getLayoutInflater().inflate(R.layout.my_order_info_item, null);
                            ImageView imageView = itemView.findViewById(R.id.my_order_info_item_image);
                            TextView goods_name = itemView.findViewById(R.id.my_order_info_item_goods_name);
                            TextView priced = itemView.findViewById(R.id.my_order_info_item_price);
                            TextView amounted = itemView.findViewById(R.id.my_order_info_item_quantity);
                            TextView desc = itemView.findViewById(R.id.my_order_info_item_desc);
                            goods_name.setText(goodsName);
                            priced.setText(price + "");
                            amounted.setText(amount + "");
                            desc.setText(orderGoodsBean.getSku_spec() + "");
                            ImageLoader.loadImage(context, goodsPic, imageView);
                            myOrderInfoItem.addView(itemView);
                        }

                        // The address block shows only when the server sends one. The check below
                        // hides it again for type 1 or status -2 whether or not an address came.
                        OrderOtherInfoEntity.ReturnAddressBean return_address = entity.getReturn_address();
                        if (return_address != null) {
                            myOrderInfoIsAddress.setVisibility(View.VISIBLE);
                            String phone = return_address.getPhone();
                            String detail = return_address.getDetail();
                            myOrderInfoPhone.setText(phone);
                            myOrderInfoAddress.setText(detail);
                        }
                        // Same value that updateStatusViews then stores in the status field.
                        int status = entity.getStatus();
                        if (refundType == 1 || (status == -2)) {
                            myOrderInfoIsAddress.setVisibility(View.GONE);
                        }


                        // Runs after the address handling so its hides for statuses 1, 3 and
                        // unknown values win. It runs before the tracking block so that block can
                        // still hide the cancel button.
                        updateStatusViews(entity);


                        expressNo = entity.getExpress_sno();
                        String expressName = entity.getExpress_name();
                        // Once a tracking number exists, the tracking section is shown with copy
                        // and the other view button. Hiding the arrow view also blocks the express
                        // picker, because the choose click checks that arrow's visibility.
                        if (!expressNo.equals("")) {
                            myOrderInfoWl.setVisibility(View.VISIBLE);
                            myOrderInfoGs.setText(expressName);
                            myOrderInfoSno.setText(expressNo);
                            myOrderInfoCopy.setVisibility(View.VISIBLE);
                            myOrderInfoInto.setVisibility(View.GONE);
                            myOrderInfoWuliu.setVisibility(View.VISIBLE);
                            myOrderInfoMessageCancel.setVisibility(View.GONE);
                        }
                    }

                    // Only the base callback runs on failure, so the views keep whatever the
                    // previous load set.
                    @Override
                    public void onError(Response<ResponseBean<OrderOtherInfoEntity>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Statuses 0 and 2 hide both bars, and -2 shows only bar 1. Status 3 shows only bar 2 and
     * hides the address, while 1 and any unknown status hide the address too. After that, status 0
     * with a type other than 1 forces the tracking section and bar 1 on and bar 2 and cancel off.
     * For example, status 0 with type 2 ends with bar 1 visible, while status 0 with type 1 ends
     * with both bars gone.
     */
    private void updateStatusViews(OrderOtherInfoEntity entity) {
        status = entity.getStatus();
        orderStatus = entity.getOrder_status();
        if (status == 0) {
            myOrderInfoType.setText("");
            myOrderInfoMessageBar1.setVisibility(View.GONE);
            myOrderInfoMessageBar2.setVisibility(View.GONE);

        } else if (status == 1) {
            myOrderInfoType.setText("");
            myOrderInfoMessageBar1.setVisibility(View.GONE);
            myOrderInfoMessageBar2.setVisibility(View.GONE);
            myOrderInfoIsAddress.setVisibility(View.GONE);
        } else if (status == 2) {
            myOrderInfoType.setText("");
            myOrderInfoMessageBar1.setVisibility(View.GONE);
            myOrderInfoMessageBar2.setVisibility(View.GONE);
        } else if (status == -2) {
            myOrderInfoType.setText("");
            myOrderInfoMessageBar2.setVisibility(View.GONE);
            myOrderInfoMessageBar1.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            myOrderInfoType.setText("");
            myOrderInfoMessageBar1.setVisibility(View.GONE);
            myOrderInfoMessageBar2.setVisibility(View.VISIBLE);
            myOrderInfoIsAddress.setVisibility(View.GONE);
        } else {
            myOrderInfoType.setText("");
            myOrderInfoMessageBar1.setVisibility(View.GONE);
            myOrderInfoMessageBar2.setVisibility(View.GONE);
            myOrderInfoIsAddress.setVisibility(View.GONE);
        }
        // This override runs after the chain above, so for status 0 it replaces that branch's
        // visibility choices.
        if (status == 0 && refundType != 1) {
            myOrderInfoWl.setVisibility(View.VISIBLE);
            myOrderInfoMessageBar1.setVisibility(View.VISIBLE);
            myOrderInfoMessageBar2.setVisibility(View.GONE);
            myOrderInfoMessageChange.setText("");
            myOrderInfoMessageCancel.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.item_my_evaluate_img1, R.id.item_my_evaluate_img2, R.id.item_my_evaluate_img3,
            R.id.my_order_info_choose, R.id.my_order_info_wuliu, R.id.my_order_info_copy,
            R.id.my_order_info_message_bar2, R.id.my_order_info_message_cancel, R.id.my_order_info_message_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each thumbnail opens the gallery on the whole URL array, starting at its own index.
            case R.id.item_my_evaluate_img1:
                ImageGalleryActivity.start(context, imageUrls, 0);
                break;
            case R.id.item_my_evaluate_img2:
                ImageGalleryActivity.start(context, imageUrls, 1);
                break;
            case R.id.item_my_evaluate_img3:
                ImageGalleryActivity.start(context, imageUrls, 2);
                break;
            case R.id.my_order_info_choose:
                // The picker opens only while the arrow is visible, which stops once the load has
                // found a tracking number.
                if (myOrderInfoInto.getVisibility() == View.VISIBLE) {
                    ExpressDialog expressDialog = new ExpressDialog(this);
                    expressDialog.setListener(new ExpressDialog.ExpressSelectListener() {
                        @Override
                        public void onExpressSelected(int position, String name) {
                            // The list position, not a server-side id from the dialog, becomes
                            // express_id in the later submit.
                            expressId = position + "";
                            myOrderInfoGs.setText(name);
                        }
                    });
                    expressDialog.show();
                }

                break;
            case R.id.my_order_info_wuliu:
                // The refund id is passed under the "orderid" key, the same key this activity
                // reads its own refund id from.
                Intent wuLiuIntent = new Intent(context, WuLiuActivity.class);
                wuLiuIntent.putExtra("orderid", refundId);
                startActivityWith(wuLiuIntent);
                break;
            case R.id.my_order_info_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tracking number the last load stored.
                ClipData mClipData = ClipData.newPlainText("Label", expressNo);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToastText("");
                break;
            case R.id.my_order_info_message_cancel:
                // The refusal reason typed in the dialog goes straight to refuseRefund on confirm.
                CancelDialog cancelDialog = new CancelDialog(context);
                cancelDialog.setOnConfirmListener(new CancelDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        //拒绝退货
                        refuseRefund(message);
                    }
                });
                cancelDialog.show();
                break;
            case R.id.my_order_info_message_change:
                // The label is compared with the same literal updateStatusViews writes for status
                // 0 with a type other than 1. A match submits the tracking data; otherwise
                // orderStatus picks the CancelOrderActivity mode.
                if (myOrderInfoMessageChange.getText().toString().equals("")) {
                    initTitleBar();
                } else if (orderStatus == 0) {
                    // The two branches below differ only in "type": "1" for orderStatus 0, "2" for
                    // 1. Both send refundId as "orderid" with typeid "1".
                    Intent cancelIntent = new Intent(context, CancelOrderActivity.class);
                    cancelIntent.putExtra("money", money);
                    cancelIntent.putExtra("orderid", refundId);
                    cancelIntent.putExtra("typeid", "1");
                    cancelIntent.putExtra("type", "1");
                    startActivity(cancelIntent);
                } else if (orderStatus == 1) {
                    Intent cancelIntent = new Intent(context, CancelOrderActivity.class);
                    cancelIntent.putExtra("money", money);
                    cancelIntent.putExtra("orderid", refundId);
                    cancelIntent.putExtra("typeid", "1");
                    cancelIntent.putExtra("type", "2");
                    startActivity(cancelIntent);
                }
                break;
            case R.id.my_order_info_message_bar2:
                // Unlike the change button, this sends the order id, not the refund id, and adds
                // no typeid extra.
                if (orderStatus == 0) {
                    Intent cancelIntent = new Intent(context, CancelOrderActivity.class);
                    cancelIntent.putExtra("money", money);
                    cancelIntent.putExtra("orderid", orderId + "");
                    cancelIntent.putExtra("type", "1");
                    startActivity(cancelIntent);

                } else if (orderStatus == 1) {
                    Intent cancelIntent = new Intent(context, CancelOrderActivity.class);
                    cancelIntent.putExtra("money", money);
                    cancelIntent.putExtra("orderid", orderId + "");
                    cancelIntent.putExtra("type", "2");
                    startActivity(cancelIntent);
                }
                break;
        }
    }

    // Submits the chosen express company and tracking number for the refund
    private void initTitleBar() {
        // Both checks return before showWaiting, so a rejected submit never leaves a waiting
        // indicator up.
        String sno = myOrderInfoSno.getText().toString().trim();
        if (sno.equals("")) {
            ToastUtils.showToastText("");
            return;
        }
        if (expressId == null || expressId.equals("")) {
            ToastUtils.showToastText("\u8bf7\u9009\u62e9\u7269\u6d41\u516c\u53f8");
            return;
        }
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("express_id", expressId);
        params.put("express_sno", sno);
        params.put("refund_id", refundId);
        // Sends the chosen express position, the trimmed tracking number and the refund id. On
        // success it shows the server message, broadcasts event 15 and closes the screen.
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_REFUND_DELIVER_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                hideLoading();
                ToastUtils.showToastText(data.msg);
                EventBusUtil.sendEvent(new EventMessage<>(15));
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                // Hiding here as well as in onData ensures the waiting indicator started above
                // ends on either outcome.
                hideLoading();
                ToastUtils.showToastText(response.body().msg);
            }
        });
    }


    /**
     * Posts a refusal with type "2", fixed refund_reason and images values, and the typed text as
     * refuse_reason. Success handling matches the tracking submit: server message, event 15, then
     * finish.
     */
    private void refuseRefund(String message) {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("refund_reason", "");
        params.put("images", "");
        params.put("refund_id", refundId);
        params.put("refuse_reason", message);
        params.put("type", "2");
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_REFUND_UPDATE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                hideLoading();
                ToastUtils.showToastText(data.msg);
                EventBusUtil.sendEvent(new EventMessage(15));
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                // Without this the waiting indicator shown before the post would stay after a
                // failed request.
                hideLoading();
                ToastUtils.showToastText(response.body().msg);
            }
        });
    }

}
