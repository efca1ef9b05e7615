/*
 * Lets the user submit a cancel or refund request for an order, or edit an existing refund
 * request, with a reason, a refund type, optional remarks or amount, and up to three photos. The
 * starting intent's extras pick the mode: typeid "1" loads the existing refund through
 * loadRefundDetail and later submits through initWindow; any other value lists the order's goods
 * through loadOrderGoods and submits through initTitleBar. The photo grid is driven by imagePaths,
 * which is shared with the adapter and ends in an empty "add" slot while fewer than three photos
 * are shown. On submit, newly picked photos are uploaded first by uploadImages, whose success
 * callback then calls the matching submit method. Otherwise the submit method is called directly
 * with the current refundImages.
 */
package com.garlelor.mall.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.util.ImageLoader;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.state_view.StateTextView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.CancelOrderAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.util.PictureHelper;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.FileEntity;
import com.garlelor.mall.entity.OrderInfoEntity;
import com.garlelor.mall.entity.OrderOtherInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife and are read in initFromBundle, so the base class is expected to
 * bind them before calling it.
 */
public class CancelOrderActivity extends BaseActivity {
    @BindView(R.id.cancel_order_tag_1)
    TextView cancelOrderTag1;
    @BindView(R.id.cancel_order_tag_2)
    TextView cancelOrderTag2;
    @BindView(R.id.cancel_order_tag_3)
    TextView cancelOrderTag3;
    @BindView(R.id.cancel_order_sm)
    LinearLayout cancelOrderSm;
    @BindView(R.id.cancel_order_qian)
    LinearLayout cancelOrderQian;
    @BindView(R.id.cancel_order_sm1)
    LinearLayout cancelOrderSm1;
    @BindView(R.id.personal_info_outLogin)
    StateTextView personalInfoOutLogin;
    @BindView(R.id.cancel_order_et)
    EditText cancelOrderEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel_order_cm)
    EditText cancelOrderCm;
    @BindView(R.id.cancel_order_money)
    TextView cancelOrderMoney;
    @BindView(R.id.cancel_order_money1)
    TextView cancelOrderMoney1;
    @BindView(R.id.my_order_info_item)
    LinearLayout myOrderInfoItem;
    /**
     * List shared by reference with the adapter, so every change here must be followed by
     * notifyDataSetChanged. Entries are local compressed paths or server URLs, plus a trailing ""
     * placeholder slot when fewer than three photos are shown.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private CancelOrderAdapter adapter;
    /**
     * Server-side image records sent as JSON in the "images" field. After loadRefundDetail its
     * entries line up index for index with imagePaths, which the delete branch relies on.
     */
    private List<FileEntity.ListBean> refundImages = new ArrayList<>();
    private int refundType = 1;//退款类型，对应选中的标签
    private boolean imagesChanged;//图片是否修改了
    /**
     * Photos picked in the picker; while empty, the grid is showing server images instead.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Sent as order_id for a new request and as refund_id for an edit, and appended to the detail
     * URLs.
     */
    private String orderId;
    /**
     * Selects which refund-type tags are visible: "1", "2", or anything else (including null).
     */
    private String type;
    /**
     * "1" selects the edit-existing-refund path; any other value, including null, selects the
     * new-request path.
     */
    private String typeId;

    @Override
    public void initFromBundle(Bundle bundle) {
        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        typeId = intent.getStringExtra("typeid");
        cancelOrderMoney.setText(money);
        cancelOrderMoney1.setText("退款均采用原路退回，最多可退￥" + money);
        orderId = intent.getStringExtra("orderid");
        type = intent.getStringExtra("type");
        if (type != null && type.equals("1")) {
            cancelOrderTag2.setVisibility(View.GONE);
            cancelOrderTag3.setVisibility(View.GONE);
        } else if (type != null && type.equals("2")) {
            cancelOrderTag2.setVisibility(View.VISIBLE);
            cancelOrderTag3.setVisibility(View.GONE);
            cancelOrderSm.setVisibility(View.VISIBLE);
        } else {
            // With neither type "1" nor "2" every tag is hidden and refundType 0 means the submit
            // methods send neither return_remark nor refund_money.
            refundType = 0;
            cancelOrderTag1.setVisibility(View.GONE);
            cancelOrderTag2.setVisibility(View.GONE);
            cancelOrderTag3.setVisibility(View.GONE);
        }
        setTitle("");
        // Seeds the grid with the single "add" placeholder so the user can open the picker before
        // any photo exists.
        imagePaths.add("");
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CancelOrderAdapter(R.layout.item_cancel_order, imagePaths);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_cancel_order_img:
                        int size = selectedMedia.size();
                        // Opens the picker only from the last cell and only while fewer than three
                        // photos are picked. Example: two picked gives [a, b, ""], so tapping
                        // position 2 opens it; tapping 0 or 1 does nothing.
                        if (size != 3 && imagePaths.size() - 1 == position) {
                            PictureHelper.openPickerWithSelection(CancelOrderActivity.this, 3, selectedMedia);
                        }
                        break;
                    case R.id.item_cancel_order_sc:
                        // Server images are kept as parallel lists, so the same position is
                        // removed from both refundImages and imagePaths; imagesChanged stays false
                        // so submit reuses the shortened refundImages without uploading.
                        if (selectedMedia.isEmpty()) { // 服务器上已有的售后图片
                            refundImages.remove(position);
                            imagePaths.remove(position);
                            CancelOrderActivity.this.adapter.notifyDataSetChanged();
                            break;
                        }
                        // Picked photos are rebuilt from selectedMedia after the removal rather
                        // than edited in place, so the placeholder is re-added only when the count
                        // drops below three.
                        imagePaths.clear();
                        selectedMedia.remove(position);
                        for (LocalMedia media : selectedMedia) {
                            String path = media.getCompressPath();
                            imagePaths.add(path);
                        }
                        int size1 = selectedMedia.size();
                        if (size1 != 3) {
                            imagePaths.add("");
                        }
                        CancelOrderActivity.this.adapter.notifyDataSetChanged();
                        // Marks the picked set as changed so submit uploads it before sending the
                        // request.
                        imagesChanged = true;
                        break;
                }
            }
        });
        // Editing mode preselects a tag to match type, using the same styling as onViewClicked,
        // then fills the form from the stored refund.
        if (typeId != null && typeId.equals("1")) {
            if (type != null && type.equals("1")) {
                refundType = 1;
                cancelOrderSm1.setVisibility(View.VISIBLE);
                cancelOrderSm.setVisibility(View.GONE);
                cancelOrderQian.setVisibility(View.VISIBLE);
                cancelOrderTag1.setTextColor(getResources().getColor(R.color.text_color_blue));
                cancelOrderTag2.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag3.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag1.setBackgroundResource(R.drawable.shape_bk_blue_fillet);
                cancelOrderTag2.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
                cancelOrderTag3.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
            } else {
                refundType = 2;
                cancelOrderSm1.setVisibility(View.VISIBLE);
                cancelOrderSm.setVisibility(View.GONE);
                cancelOrderQian.setVisibility(View.VISIBLE);
                cancelOrderTag2.setTextColor(getResources().getColor(R.color.text_color_blue));
                cancelOrderTag1.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag3.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag2.setBackgroundResource(R.drawable.shape_bk_blue_fillet);
                cancelOrderTag1.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
                cancelOrderTag3.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
            }
            loadRefundDetail();
        } else {
            loadOrderGoods();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the picker's request code is handled; cancelling the
        // picker leaves the grid unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // An empty result returns before imagePaths is touched, so the grid keeps showing its
            // previous cells.
            if (selectedMedia == null || selectedMedia.size() < 1) {
                return;
            }
            // Replaces the whole grid with the new selection, since the picker was opened with the
            // current selection and returns the full set, not just additions.
            imagePaths.clear();
            for (LocalMedia media : selectedMedia) {
                String path = media.getCompressPath();
                imagePaths.add(path);
            }
            int size = selectedMedia.size();
            if (size != 3) {
                imagePaths.add("");
            }
            adapter.notifyDataSetChanged();
            imagesChanged = true;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        // Builds indexed multipart fields files[0], files[1], … from the grid's local paths.
        HttpParams params = new HttpParams();
        int size = selectedMedia.size();
        // With three photos there is no placeholder, so every entry is a file; otherwise the last
        // entry is the "" slot and is skipped. Example: [a, b, ""] sends files[0]=a and
        // files[1]=b.
        if (size == 3) {
            for (int i = 0; i < imagePaths.size(); i++) {
                String path = imagePaths.get(i);
                File file = new File(path);
                params.put("files[" + i + "]", file);
            }
        } else {
            for (int i = 0; i < imagePaths.size() - 1; i++) {
                String path = imagePaths.get(i);
                File file = new File(path);
                params.put("files[" + i + "]", file);
            }
        }
        // Sent with the value "0" on every upload.
        params.put("is_only_url", "0");
        HttpUtils.post(context, ApiEndpoints.OrderApi.UPLOAD_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<FileEntity>>() {

            @Override
            public void onData(ResponseBean<FileEntity> data) {
                // The uploaded images' server records replace refundImages entirely, then the same
                // typeid test as the submit button picks update or create. The loading indicator
                // stays up until that submit finishes.
                FileEntity entity = data.data;
                refundImages.clear();
                refundImages = entity.getList();
                if (typeId != null && typeId.equals("1")) {
                    initWindow();
                } else {
                    initTitleBar();
                }
            }

            @Override
            public void onError(Response<ResponseBean<FileEntity>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * Creates a new refund request for orderId. It is reached from the submit button or after an
     * upload, and it repeats the reason check because it can be called from either place.
     */
    private void initTitleBar() {
        String reason = cancelOrderEt.getText().toString().trim();
        if (reason.equals("")) {
            ToastUtils.showToastText("请填写原因和备注");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("refund_reason", reason);
        // A null or empty image list is sent as an empty string rather than an empty JSON array.
        if (refundImages != null && refundImages.size() > 0) {
            String toJson = new Gson().toJson(refundImages);
            params.put("images", toJson);
        } else {
            params.put("images", "");
        }
        params.put("order_id", orderId);
        params.put("refund_type", refundType);
        // Only type 3 sends return_remark and only types 1 and 2 send refund_money, so type 0
        // sends neither field. The amount is taken from the displayed text set from the "money"
        // extra.
        if (refundType == 3) {
            String cmTxt = cancelOrderCm.getText().toString().trim();
            if (cmTxt.equals("")) {
                ToastUtils.showToastText("");
            }
            params.put("return_remark", cmTxt);
        }
        if (refundType == 1 || refundType == 2) {
            //退款金额
            String money = cancelOrderMoney.getText().toString().trim();
            if (money.equals("")) {
                ToastUtils.showToastText("");
            }
            params.put("refund_money", money);
        }
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_REFUND_LIST_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                hideLoading();
                ToastUtils.showToastText(data.msg);
                EventBusUtil.post(new EventMessage(15));
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });

    }

    /**
     * Updates an existing refund: it sends orderId as refund_id, a fixed type "1" and an empty
     * refuse_reason, and otherwise builds the same fields as initTitleBar before posting to the
     * update endpoint.
     */
    private void initWindow() {
        String reason = cancelOrderEt.getText().toString().trim();
        if (reason.equals("")) {
            ToastUtils.showToastText("请填写取消的原因");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("refund_reason", reason);
        params.put("refuse_reason", "");
        if (refundImages != null && refundImages.size() > 0) {
            String toJson = new Gson().toJson(refundImages);
            params.put("images", toJson);
        } else {
            params.put("images", "");
        }
        params.put("refund_id", orderId);
        params.put("refund_type", refundType);
        params.put("type", "1");
        if (refundType == 3) {
            String cmTxt = cancelOrderCm.getText().toString().trim();
            if (cmTxt.equals("")) {
                ToastUtils.showToastText("");
            }
            params.put("return_remark", cmTxt);
        }
        if (refundType == 1 || refundType == 2) {
            //退款金额
            String money = cancelOrderMoney.getText().toString().trim();
            if (money.equals("")) {
                ToastUtils.showToastText("");
            }
            params.put("refund_money", money);
        }
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_REFUND_UPDATE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                // Same success handling as a new request: hide loading, show the server message,
                // post event 15, then finish.
                hideLoading();
                ToastUtils.showToastText(data.msg);
                EventBusUtil.post(new EventMessage(15));
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });

    }

    /**
     * 售后页面加载订单详情
     */
    private void loadRefundDetail() {
        // The refund is addressed by appending orderId directly to the endpoint path, with no
        // query parameters.
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_REFUND_URL + "" + orderId, context.hashCode(), params, new ResponseCallback<ResponseBean<OrderOtherInfoEntity>>() {
            @Override
            public void onData(ResponseBean<OrderOtherInfoEntity> data) {
                OrderOtherInfoEntity otherInfoEntity = data.data;
                cancelOrderEt.setText(otherInfoEntity.getRefund_reason());
                List<OrderOtherInfoEntity.ImagesBean> images = otherInfoEntity.getImages();
                // Both lists are cleared and refilled together so index i in refundImages matches
                // index i in imagePaths for the delete branch. Example: two server images give
                // imagePaths [u1, u2, ""] and two records.
                refundImages.clear();
                imagePaths.clear();
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    OrderOtherInfoEntity.ImagesBean imagesBean = images.get(i);
                    String url = imagesBean.getUrl();
                    FileEntity.ListBean listBean = new FileEntity.ListBean(url, imagesBean.getWidth(), imagesBean.getHeight());
                    refundImages.add(listBean);
                    imagePaths.add(url);
                }
                // The placeholder is appended even when three server images are loaded. Because
                // selectedMedia is still empty, its size is 0, so the tap check lets the last cell
                // open the picker.
                imagePaths.add("");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ResponseBean<OrderOtherInfoEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * 加载订单详情
     */
    private void loadOrderGoods() {
        HttpParams params = new HttpParams();
        // Loads the order itself so its goods can be listed above the form; nothing in the form is
        // filled from it.
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_LIST_URL + "" + orderId, context.hashCode(), params, new ResponseCallback<ResponseBean<OrderInfoEntity>>() {
            @Override
            public void onData(ResponseBean<OrderInfoEntity> data) {
                OrderInfoEntity orderInfoEntity = data.data;
                List<OrderInfoEntity.OrderGoodsBean> goodsBeans = orderInfoEntity.getOrder_goods();
                int size = goodsBeans.size();
                for (int i = 0; i < size; i++) {
                    OrderInfoEntity.OrderGoodsBean orderGoodsBean = goodsBeans.get(i);
                    String goods_name = orderGoodsBean.getGoods_name();
                    String image = orderGoodsBean.getImage();
                    String price = orderGoodsBean.getPrice();
                    int quantity = orderGoodsBean.getQuantity();
                    // Each goods item gets its own inflated row appended to myOrderInfoItem.
                    // Inflating with no parent means the row's root layout parameters from the XML
                    // are not applied.
                    View itemQuescom = CancelOrderActivity.this.getLayoutInflater().inflate(R.layout.my_order_info_item, null);
                    ImageView imageView = itemQuescom.findViewById(R.id.my_order_info_item_image);
                    TextView itemGoodsName = itemQuescom.findViewById(R.id.my_order_info_item_goods_name);
                    TextView itemBq1 = itemQuescom.findViewById(R.id.my_order_info_item_price);
                    TextView cyNum = itemQuescom.findViewById(R.id.my_order_info_item_quantity);
                    TextView itemBq2 = itemQuescom.findViewById(R.id.my_order_info_item_desc);
                    itemGoodsName.setText(goods_name);
                    itemBq1.setText("" + price);
                    cyNum.setText("" + quantity);
                    itemBq2.setText("" + orderGoodsBean.getSku_spec());
                    //加载图片
                    ImageLoader.loadImage(context, image, imageView);
                    myOrderInfoItem.addView(itemQuescom);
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

    @OnClick({R.id.cancel_order_tag_1, R.id.cancel_order_tag_2, R.id.cancel_order_tag_3, R.id.personal_info_outLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_order_tag_1:
                refundType = 1;
                cancelOrderSm1.setVisibility(View.VISIBLE);
                cancelOrderSm.setVisibility(View.GONE);
                cancelOrderQian.setVisibility(View.VISIBLE);
                cancelOrderTag1.setTextColor(getResources().getColor(R.color.text_color_blue));
                cancelOrderTag2.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag3.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag1.setBackgroundResource(R.drawable.shape_bk_blue_fillet);
                cancelOrderTag2.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
                cancelOrderTag3.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
                break;
            case R.id.cancel_order_tag_2:
                refundType = 2;
                cancelOrderSm1.setVisibility(View.VISIBLE);
                cancelOrderSm.setVisibility(View.GONE);
                cancelOrderQian.setVisibility(View.VISIBLE);
                cancelOrderTag2.setTextColor(getResources().getColor(R.color.text_color_blue));
                cancelOrderTag1.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag3.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag2.setBackgroundResource(R.drawable.shape_bk_blue_fillet);
                cancelOrderTag1.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
                cancelOrderTag3.setBackgroundResource(R.drawable.shape_bk_gray_fillet);

                break;
            case R.id.cancel_order_tag_3:
                refundType = 3;
                cancelOrderSm1.setVisibility(View.VISIBLE);
                cancelOrderSm.setVisibility(View.VISIBLE);
                cancelOrderQian.setVisibility(View.GONE);
                cancelOrderTag3.setTextColor(getResources().getColor(R.color.text_color_blue));
                cancelOrderTag2.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag1.setTextColor(getResources().getColor(R.color.text_color_black));
                cancelOrderTag3.setBackgroundResource(R.drawable.shape_bk_blue_fillet);
                cancelOrderTag2.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
                cancelOrderTag1.setBackgroundResource(R.drawable.shape_bk_gray_fillet);
                break;
            case R.id.personal_info_outLogin:
                // Editing only requires a reason; the new-request path also checks the remark or
                // amount fields for the current type, showing a toast but not stopping the submit
                // when they are empty.
                if (typeId != null && typeId.equals("1")) {
                    String canReason = cancelOrderEt.getText().toString().trim();
                    if (canReason.equals("")) {
                        ToastUtils.showToastText("请填写取消的原因");
                        return;
                    }
                } else {
                    //取消的原因
                    String reason = cancelOrderEt.getText().toString().trim();
                    if (reason.equals("")) {
                        ToastUtils.showToastText("请填写原因和备注");
                        return;
                    }
                    if (refundType == 3) {
                        //备注
                        String cmTxt = cancelOrderCm.getText().toString().trim();
                        if (cmTxt.equals("")) {
                            ToastUtils.showToastText("");
                        }
                    }
                    if (refundType == 1 || refundType == 2) {
                        //退款金额
                        String money = cancelOrderMoney.getText().toString().trim();
                        if (money.equals("")) {
                            ToastUtils.showToastText("");
                        }
                    }
                }
                // Shows the waiting indicator before any request starts. Every path that follows
                // reaches a request whose callbacks hide it, because the reason was already
                // checked above.
                showWaiting();
                // The upload runs only for a changed set of picked photos with at least one real
                // entry. Example: [a, ""] has size 2 and uploads; after deleting the last picked
                // photo, [""] has size 1 and skips straight to submitting the current
                // refundImages.
                if (imagesChanged && imagePaths.size() > 1) {
                    uploadImages();
                } else { //未操作图片
                    if (typeId != null && typeId.equals("1")) {
                        initWindow();
                    } else {
                        initTitleBar();
                    }
                }
                break;
        }
    }
}
