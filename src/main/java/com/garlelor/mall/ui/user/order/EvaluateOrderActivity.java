/*
 * Screen for writing an evaluation of a single goods item in an order: a required text, a
 * three-way evaluation status, and up to six photos. initFromBundle reads the order, type and
 * goods ids from the intent and sets up a three-column photo grid whose list mirrors the static
 * selectedMedia, plus one trailing empty LocalMedia that acts as the add slot. Picker results come
 * back through onActivityResult, which rebuilds that grid list. On submit, any selected photos are
 * uploaded first and the returned file list is sent with the evaluation; with no photos the
 * evaluation is sent directly. Success shows a dialog whose buttons post event 15 carrying typeId
 * and close the screen.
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
import com.garlelor.mall.adapter.EvaluateOrderAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.EvaluateDialog;
import com.garlelor.mall.entity.FileEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.PictureHelper;
import com.garlelor.mall.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluateOrderActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel_order_et)
    EditText cancelOrderEt;
    @BindView(R.id.personal_info_outLogin)
    StateTextView personalInfoOutLogin;
    @BindView(R.id.pingjia_img1)
    ImageView pingjiaImg1;
    @BindView(R.id.pingjia_img2)
    ImageView pingjiaImg2;
    @BindView(R.id.pingjia_img3)
    ImageView pingjiaImg3;
    @BindView(R.id.pingjia_item1)
    LinearLayout pingjiaItem1;
    @BindView(R.id.pingjia_item2)
    LinearLayout pingjiaItem2;
    @BindView(R.id.pingjia_item3)
    LinearLayout pingjiaItem3;
    @BindView(R.id.cancel_order_img)
    ImageView cancelOrderImg;
    private String orderId;
    private String typeId;
    private String goodsId;
    /**
     * Set to 1, 2 or 3 by the three option rows in onViewClicked and sent as evaluate_status; it
     * stays 1 unless the user picks another row.
     */
    private int evaluateStatus = 1;
    private float defaultScore = 5.0f;
    private float rating = defaultScore;

    private EvaluateOrderAdapter adapter;

    /**
     * Grid data: the selected images in the same order as selectedMedia, followed by an empty
     * placeholder whenever fewer than 6 are selected, so index i of a real image matches index i
     * in selectedMedia.
     */
    private ArrayList<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Static, so it outlives any one instance of this screen and is shared with whatever reads it
     * while the screen is open.
     */
    public static List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void initFromBundle(Bundle bundle) {
        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeid");
        orderId = intent.getStringExtra("orderid");
        goodsId = intent.getStringExtra("goods_id");
        String urlImg = intent.getStringExtra("img");
        ImageLoader.load(context, urlImg, cancelOrderImg);
        setTitle("");

        // A fresh list is needed here because the field is static and would otherwise still hold
        // the previous screen's photos.
        selectedMedia = new ArrayList<>(); // 上一次评价选的图片不带到这次
        // The grid starts with just the placeholder item, i.e. only the add slot.
        mediaList.add(new LocalMedia());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new EvaluateOrderAdapter(R.layout.item_cancel_order, mediaList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_cancel_order_sc:
                        // Removing the same index from both lists relies on real images sharing
                        // indices in mediaList and selectedMedia.
                        mediaList.remove(position);
                        selectedMedia.remove(position);
                        //如果没有加按钮 加上
                        if (selectedMedia.size() == 5) {
                            mediaList.add(new LocalMedia());
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.item_cancel_order_img:
                        // 点击的是图片
                        if (mediaList.size() - 1 == position && selectedMedia.size() < 6) {
                            // 打开选择器选择图片
                            PictureHelper.openPickerWithSelection(EvaluateOrderActivity.this, 6, selectedMedia);
                        } else {
                            LocalMedia media = mediaList.get(position);
                            // The preview indexes into selectedMedia with a grid position, which
                            // is valid because real images keep the same index in both lists.
                            PictureSelector.create(EvaluateOrderActivity.this)
                                    .themeStyle(R.style.picture_white_style)
                                    .openExternalPreview(position, selectedMedia);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_order;
    }

    /**
     * Filled by the upload callback and read by submitEvaluate; it stays null when no photos were
     * uploaded.
     */
    private List<FileEntity.ListBean> uploadedFiles;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // An empty or null result returns early and leaves the grid as it was.
                    if (selectedMedia == null || selectedMedia.size() < 1) {
                        // 没有图片
                        return;
                    }
                    mediaList.clear();
                    mediaList.addAll(selectedMedia);
                    // Adds the add slot only below the cap: 4 picked gives 5 grid items, while 6
                    // picked gives 6 items and no add slot.
                    if (selectedMedia.size() < 6) {
                        mediaList.add(new LocalMedia());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @OnClick({R.id.personal_info_outLogin, R.id.pingjia_item1, R.id.pingjia_item2, R.id.pingjia_item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pingjia_item1:
                evaluateStatus = 1;
                pingjiaImg1.setImageResource(R.mipmap.xuanz_p);
                pingjiaImg2.setImageResource(R.mipmap.xuanz_n);
                pingjiaImg3.setImageResource(R.mipmap.xuanz_n);
                break;
            case R.id.pingjia_item2:
                evaluateStatus = 2;
                pingjiaImg1.setImageResource(R.mipmap.xuanz_n);
                pingjiaImg2.setImageResource(R.mipmap.xuanz_p);
                pingjiaImg3.setImageResource(R.mipmap.xuanz_n);
                break;
            case R.id.pingjia_item3:
                evaluateStatus = 3;
                pingjiaImg1.setImageResource(R.mipmap.xuanz_n);
                pingjiaImg2.setImageResource(R.mipmap.xuanz_n);
                pingjiaImg3.setImageResource(R.mipmap.xuanz_p);
                break;
            case R.id.personal_info_outLogin:
                // The waiting indicator goes up before branching; every failure path below, and
                // the success path, calls hideLoading.
                showWaiting();
                // The empty-text check is repeated here so photos are not uploaded when the
                // evaluation would be rejected anyway; the no-photo path relies on the same check
                // inside submitEvaluate.
                if (selectedMedia.size() > 0) {
                    String content = cancelOrderEt.getText().toString().trim();
                    if (content.equals("")) {
                        ToastUtils.showToastText("");
                        hideLoading();
                        return;
                    }
                    // 上传图片
                    uploadImages();
                } else {
                    // 提交评价
                    submitEvaluate();
                }
                break;
        }
    }

    /**
     * 上传图片获取到图片返回的地址
     */
    private void uploadImages() {
        HttpParams httpParams = new HttpParams();
        // Each photo is sent as its own multipart field, files[0], files[1] and so on, in
        // selection order.
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia localMedia = selectedMedia.get(i);
            File file = new File(localMedia.getPath());
            httpParams.put("files[" + i + "]", file);
        }
        httpParams.put("is_only_url", "0");
        HttpUtils.post(context, ApiEndpoints.OrderApi.UPLOAD_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<FileEntity>>() {
            @Override
            public void onData(ResponseBean<FileEntity> responseBean) {
                FileEntity fileEntity = responseBean.data;
                // The loading indicator stays up, because submitEvaluate runs next and hides it
                // when it finishes.
                uploadedFiles = fileEntity.getList();
                submitEvaluate();
            }

            @Override
            public void onError(Response<ResponseBean<FileEntity>> response) {
                super.onError(response);
                hideLoading();
                // The error response body can be null, so a message is shown only when one was
                // parsed.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * 提交评价
     */
    private void submitEvaluate() {
        String content = cancelOrderEt.getText().toString().trim();
        if (content.equals("")) {
            ToastUtils.showToastText("");
            hideLoading();
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("content", content);
        // Uploaded file entries are sent as a JSON array; with no upload, images is sent as an
        // empty string.
        if (uploadedFiles != null && uploadedFiles.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(uploadedFiles);
            httpParams.put("images", json);
        } else {
            httpParams.put("images", "");
        }
        httpParams.put("order_id", orderId);
        // The evaluation is always filed against the goods item, using goodsId as its id.
        httpParams.put("evaluate_type", "goods");
        httpParams.put("evaluate_type_id", goodsId);
        httpParams.put("evaluate_status", evaluateStatus);
        HttpUtils.post(context, ApiEndpoints.OrderApi.ORDER_EVALUATE_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> responseBean) {
                // The indicator is hidden before the dialog so the dialog is not covered.
                hideLoading();
                EvaluateDialog dialog = new EvaluateDialog(context);
                dialog.setOnEvaluateListener(new EvaluateDialog.OnEvaluateListener() {
                    @Override
                    public void onConfirm() {
                        // Both buttons post the same event 15 with typeId so listeners can
                        // refresh; only confirm also opens the user's evaluations list.
                        EventMessage eventMessage = new EventMessage<>(15);
                        eventMessage.setData(typeId);
                        EventBusUtil.post(eventMessage);
                        // 跳转查看评价
                        startActivityOf(MyEvaluateActivity.class);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        EventMessage eventMessage = new EventMessage<>(15);
                        eventMessage.setData(typeId);
                        EventBusUtil.post(eventMessage);
                        finish();
                    }
                });
                dialog.show();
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
}
