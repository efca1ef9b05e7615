/*
 * Collects a merchant's application details, three photos and a province-city-district choice,
 * then submits them in two network steps. When the screen opens it fetches the agent record to get
 * agentId, which must be non-zero before submit does anything. Tapping a photo slot sets pickType
 * and opens the image picker, and onActivityResult stores the returned path in the slot pickType
 * names. The area bar loads region data on an IO thread, flattens it into parallel name lists and
 * shows a picker whose selection fills the province, city and district names and ids. Submit
 * checks every field in turn, uploads the three images in one request, and only when that succeeds
 * posts the form with the returned URLs.
 */
package com.garlelor.mall.ui.user.dl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.bean.ProvinceCityDistEntity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.AreaJsonUtils;
import com.caltezo.util.ImageLoader;
import com.caltezo.http.json.JsonUtils;
import com.caltezo.util.StringUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.picker.builder.OptionsPickerBuilder;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;
import com.caltezo.widget.state_view.StateTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.AgentDataEntity;
import com.garlelor.mall.entity.FileEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.PictureHelper;
import com.garlelor.mall.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 代理申请 - 提交资料
 */
public class AgentSq1Activity extends BaseActivity {

    /**
     * Each text field is read only when submit is tapped, and its text is copied into the matching
     * String field before the blank check.
     */
    @BindView(R.id.shop_name)
    EditText shopName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_area_bar)
    LinearLayout tvAreaBar;
    @BindView(R.id.et_des1)
    EditText etDes1;
    @BindView(R.id.et_des2)
    EditText etDes2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_code_name)
    EditText etCodeName;
    @BindView(R.id.et_code_hang)
    EditText etCodeHang;
    @BindView(R.id.et_kefu)
    EditText etKefu;
    @BindView(R.id.et_yx)
    EditText etYx;

    /**
     * Each photo slot has a paired _s view, which onActivityResult hides once a picture has been
     * chosen for that slot.
     */
    @BindView(R.id.img_yyzz)
    ImageView imgYyzz;
    @BindView(R.id.img_yyzz_s)
    ImageView imgYyzzS;
    @BindView(R.id.img_sfz1)
    ImageView imgSfz1;
    @BindView(R.id.img_sfz1_s)
    ImageView imgSfz1S;
    @BindView(R.id.img_sfz2)
    ImageView imgSfz2;
    @BindView(R.id.img_sfz2_s)
    ImageView imgSfz2S;

    @BindView(R.id.tv_submit)
    StateTextView tvSubmit;

    /**
     * Set from the agent-info response. While it is still 0, submit returns without any message,
     * so the form cannot be sent until that first request succeeds.
     */
    private int agentId;
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * Ids start at "0" and names start empty until a picker selection overwrites them. A city with
     * no districts sets districtId back to "0" and districtName to empty.
     */
    private String provinceId = "0";
    private String cityId = "0";
    private String districtId = "0";
    /**
     * Form values captured during submit validation and read later by submitAgentInfo, after the
     * image upload round trip.
     */
    private String addressDetail;
    private String shopNameValue;
    private String areaText;
    private String shopDesc;
    private String realName;
    private String mobile;
    private String bankCardNumber;
    private String bankName;
    private String bankOpen;
    private String kefuPhone;
    private String email;
    /**
     * Local image paths set by onActivityResult. Each one must be non-blank before uploadImages is
     * called.
     */
    private String licensePath;
    private String idFrontPath;
    private String idBackPath;

    //0营业执照  1正面  2反面
    private int pickType;

    // 省市区选择器
    private OptionsPickerView areaPicker;
    /**
     * The three lists are parallel: cityNames.get(i) holds the city names of provinces.get(i), and
     * districtNames.get(i).get(c) holds the district names of city c in that province, as the
     * picker's three wheels require.
     */
    private ArrayList<ProvinceCityDistEntity> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    /**
     * Holds the area-loading observer so that onDestroy can dispose of it if the screen closes
     * mid-load.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_sq1;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("商户资料填写");
        // The agent id is requested as soon as the screen opens, because submit is blocked until
        // it arrives.
        loadAgentData();
    }

    private void loadAgentData() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AgentApi.AGENT_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AgentDataEntity>>() {
            @Override
            public void onData(ResponseBean<AgentDataEntity> bean) {
                final AgentDataEntity data = bean.data;
                // Only the id is kept from the response; the rest of the agent record is not used
                // on this screen.
                agentId = data.getAgent_id();
            }

            @Override
            public void onError(Response<ResponseBean<AgentDataEntity>> response) {
                super.onError(response);
                showToast("获取资料失败");
            }
        });
    }

    /**
     * All five clickable views route here. The photo cases set pickType before opening the picker
     * so that the result lands in the right slot.
     */
    @OnClick({R.id.img_yyzz, R.id.img_sfz1, R.id.img_sfz2, R.id.tv_area_bar, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_yyzz:
                pickType = 0;
                PictureHelper.openSinglePicker(this,false);
                break;
            case R.id.img_sfz1:
                pickType = 1;
                PictureHelper.openSinglePicker(this,false);
                break;
            case R.id.img_sfz2:
                pickType = 2;
                PictureHelper.openSinglePicker(this,false);
                break;
            case R.id.tv_area_bar:
                // The first tap loads the region data, and the observer's onComplete then shows
                // the picker. Later taps reuse the lists that are already filled.
                if (provinces.size() == 0) {
                    loadAreaData();
                } else {
                    showAreaPicker();
                }
                break;
            case R.id.tv_submit:
                // A zero id means the agent-info request has not succeeded yet, so the tap is
                // ignored.
                if (agentId == 0) {
                    return;
                }
                // Fields are checked in screen order, and the first blank one stops submission
                // with its own prompt.
                shopNameValue = shopName.getText().toString();
                if (StringUtils.isBlank(shopNameValue)) {
                    showToast("请输入您的商户名称");
                    return;
                }
                // The area is validated through the label text, which the picker selection writes,
                // rather than through the id fields.
                areaText = tvArea.getText().toString();
                if (StringUtils.isBlank(areaText)) {
                    showToast("请输入您的门店所在地区");
                    return;
                }
                addressDetail = etDes1.getText().toString();
                if (StringUtils.isBlank(addressDetail)) {
                    showToast("请输入您的详细地址");
                    return;
                }
                shopDesc = etDes2.getText().toString();
                if (StringUtils.isBlank(shopDesc)) {
                    showToast("请输入您的商户简介");
                    return;
                }
                realName = etName.getText().toString();
                if (StringUtils.isBlank(realName)) {
                    showToast("请输入您的法人姓名");
                    return;
                }
                mobile = etMobile.getText().toString();
                if (StringUtils.isBlank(mobile)) {
                    showToast("请输入您的联系方式");
                    return;
                }
                bankCardNumber = etCode.getText().toString();
                if (StringUtils.isBlank(bankCardNumber)) {
                    showToast("请输入您的银行卡号");
                    return;
                }
                bankName = etCodeName.getText().toString();
                if (StringUtils.isBlank(bankName)) {
                    showToast("请输入您的银行名称");
                    return;
                }
                bankOpen = etCodeHang.getText().toString();
                if (StringUtils.isBlank(bankOpen)) {
                    showToast("请输入您的开户行");
                    return;
                }
                kefuPhone = etKefu.getText().toString();
                if (StringUtils.isBlank(kefuPhone)) {
                    showToast("请输入您的客服电话");
                    return;
                }
                email = etYx.getText().toString();
                if (StringUtils.isBlank(email)) {
                    showToast("请输入您的邮箱");
                    return;
                }
                // Image checks come last, so a missing text field is reported before a missing
                // photo.
                if (StringUtils.isBlank(licensePath)) {
                    showToast("请选择营业执照");
                    return;
                }
                if (StringUtils.isBlank(idFrontPath)) {
                    showToast("请选择身份证正面照");
                    return;
                }
                if (StringUtils.isBlank(idBackPath)) {
                    showToast("请选择身份证反面照");
                    return;
                }
                // The argument order is licence, front, back, and onData in uploadImages reads the
                // URLs back by those same indices.
                uploadImages(licensePath, idFrontPath, idBackPath);
                break;
        }
    }

    /**
     * 后台读取省市区数据，完成后弹出选择器
     */
    private void loadAreaData() {
        // Reads the area JSON off the main thread. If the text is empty or parses to null, only
        // onComplete fires, so the picker still opens with whatever the lists already hold. An
        // exception thrown here goes to onError, which only hides the loader and does not open the
        // picker.
        Observable<List<ProvinceCityDistEntity>> o = Observable.create(new ObservableOnSubscribe<List<ProvinceCityDistEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceCityDistEntity>> e) throws Exception {
                String city = AreaJsonUtils.getInstance().readJson(context);
                if (!TextUtils.isEmpty(city)){
                    ArrayList<ProvinceCityDistEntity> p = JsonUtils.jsonToList(city, ProvinceCityDistEntity.class);
                    if (p != null) {
                        e.onNext(p);
                    }
                }
                e.onComplete();
            }
        });

        DisposableObserver<List<ProvinceCityDistEntity>> s = new DisposableObserver<List<ProvinceCityDistEntity>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Runs when subscribe is called on the main thread, before the IO work starts.
                showWaiting();
            }

            @Override
            public void onNext(List<ProvinceCityDistEntity> o) {
                bindProvinces(o);
            }

            @Override
            public void onError(Throwable t) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                // The picker is shown here and not in onNext. onNext has already filled the lists
                // by this point, and the empty-data case still reaches this call.
                showAreaPicker();
                hideLoading();
            }

            // Flattens the entity tree into the name lists the picker wheels take. For example,
            // two provinces with 3 and 1 cities add inner lists of sizes 3 and 1 to both cityNames
            // and districtNames, and each district list holds at least one entry.
            public void bindProvinces(List<ProvinceCityDistEntity> p) {
                if (p != null && p.size() > 0) {
                    provinces.clear();
                    provinces.addAll(p);
                    for (int i = 0; i < provinces.size(); i++) {//遍历省
                        ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<ArrayList<String>> area_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                        // Each city adds one name to the second wheel and exactly one district
                        // list to the third, which keeps the index c aligned across both lists.
                        for (int c = 0; c < provinces.get(i).getCities().size(); c++) {//遍历该省份的所有城市
                            String CityName = provinces.get(i).getCities().get(c).getCity();
                            cityList.add(CityName);//添加城市

                            ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                            //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                            if (provinces.get(i).getCities().get(c).getDistrict() == null
                                    || provinces.get(i).getCities().get(c).getDistrict().size() == 0) {
                                city_AreaList.add("");
                            } else {
                                for (int d = 0; d < provinces.get(i).getCities().get(c).getDistrict().size(); d++) {//该城市对应地区所有数据
                                    city_AreaList.add(provinces.get(i).getCities().get(c).getDistrict().get(d).getArea());
                                }

                            }

                            area_AreaList.add(city_AreaList);//添加该省所有地区数据
                        }

                        /**
                         * 添加城市数据
                         */
                        cityNames.add(cityList);

                        /**
                         * 添加地区数据
                         */
                        districtNames.add(area_AreaList);
                    }
                }
            }
        };

        // The work runs on the IO scheduler and the callbacks run on the main thread, where the
        // fields, the dialog and the picker may be touched.
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s);
        // Added here so that the clear in onDestroy disposes of the subscription.
        disposables.add(s);
    }

    /**
     * 弹出选择器
     */
    private void showAreaPicker() {
        // The picker is built once, on first show, and keeps the three list objects. Later calls
        // only show it again.
        if (areaPicker == null) {
            areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    provinceName = provinces.get(options1).getPickerViewText();
                    cityName = provinces.get(options1).getCities().get(options2).getCity();
                    // A city without districts was given a placeholder "" in the third wheel, so
                    // options3 would not index a real district. hasDistrict picks an empty name
                    // and id "0" for that case instead.
                    boolean hasDistrict = provinces.get(options1).getCities().get(options2).getDistrict() != null
                            && provinces.get(options1).getCities().get(options2).getDistrict().size() > 0;
                    districtName = hasDistrict ? provinces.get(options1).getCities().get(options2).getDistrict().get(options3).getArea() : "";
                    provinceId = provinces.get(options1).getProvinceid();
                    cityId = provinces.get(options1).getCities().get(options2).getCityid();
                    districtId = hasDistrict ? provinces.get(options1).getCities().get(options2).getDistrict().get(options3).getAreaid() : "0";

                    // For example, province A with city B and no districts gives "A-B-". This text
                    // is what the submit check tests for blank.
                    tvArea.setText(provinceName + "-" + cityName + "-" + districtName);
                }
            }).setTitleText("城市选择").setSubmitColor(getResources().getColor(R.color.theme_color)).
                    setTitleSize(16).setButtonTextSize(15)
                    .setCancelColor(Color.parseColor("#9E9E9E")).setTitleColor(Color.parseColor("#9E9E9E")).
                    setDividerColor(getResources().getColor(R.color.line_color)).
                    setTextColorCenter(Color.BLACK).setContentTextSize(18).build();
            areaPicker.setPicker(provinces, cityNames, districtNames);
        }
        areaPicker.show();
    }

    /**
     * 上传图片
     * @param path 0营业执照  1正面  2反面
     */
    private void uploadImages(String... path) {
        // The waiting dialog stays up across the upload and the following submit. It is hidden on
        // either request's error or after the final success.
        showWaiting();
        HttpParams params = new HttpParams();
        final File m = new File(path[0]);
        final File f = new File(path[1]);
        final File b = new File(path[2]);
        // The indexed keys fix the file order, and onData maps the URLs back by the same indices
        // 0, 1 and 2.
        params.put("files[0]", m);
        params.put("files[1]", f);
        params.put("files[2]", b);
        params.put("is_only_url", "0");
        HttpUtils.post(context, ApiEndpoints.OrderApi.UPLOAD_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<FileEntity>>() {
            @Override
            public void onData(ResponseBean<FileEntity> bean) {
                // This needs at least three entries, in the order the files were sent: licence,
                // front, back.
                final List<FileEntity.ListBean> list = bean.data.getList();
                final String mUrl = list.get(0).getUrl();
                final String fUrl = list.get(1).getUrl();
                final String bUrl = list.get(2).getUrl();
                // The loader is not hidden here; submitAgentInfo hides it when its own request
                // finishes.
                submitAgentInfo(mUrl,fUrl,bUrl);
            }

            @Override
            public void onError(Response<ResponseBean<FileEntity>> response) {
                super.onError(response);
                hideLoading();
                // The server message is shown only when a body exists. Otherwise the only visible
                // effect is the loader disappearing.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * 提交资料
     * @param m 营业执照
     * @param f 正面
     * @param b 反面
     */
    private void submitAgentInfo(String m, String f, String b) {
        // Sends the text values captured at submit time, the picker's ids and names, the three
        // uploaded URLs, and the agentId fetched on open.
        HttpParams params = new HttpParams();
        params.put("agent_id", agentId);
        params.put("realname", realName);
        params.put("mobile", mobile);
        params.put("bank_card_number", bankCardNumber);
        params.put("shop_province_id", provinceId);
        params.put("shop_city_id", cityId);
        params.put("shop_area_id", districtId);
        params.put("shop_province_name", provinceName);
        params.put("shop_city_name", cityName);
        params.put("shop_area_name", districtName);
        params.put("business_license_pic", m);
        params.put("card_pic", f);
        params.put("card_pic_back", b);
        params.put("address", addressDetail);
        params.put("shop_name", shopNameValue);
        params.put("email", email);
        params.put("bank_name", bankName);
        params.put("bank_open", bankOpen);
        params.put("kefu_phone", kefuPhone);
        params.put("shop_desc", shopDesc);

        HttpUtils.post(context, ApiEndpoints.AgentApi.AGENT_UPLOAD_MSG_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AgentDataEntity>>() {
            @Override
            public void onData(ResponseBean<AgentDataEntity> bean) {
                hideLoading();
                showToast("资料提交成功");
                // Posts EventMessage 26 on the event bus, then opens AgentShActivity and closes
                // this screen.
                EventBusUtil.post(new EventMessage(26));
                startActivityOf(AgentShActivity.class);
                closeActivity(context);
            }

            @Override
            public void onError(Response<ResponseBean<AgentDataEntity>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 and RESULT_OK are handled. Cancelling the picker
        // leaves the slot unchanged.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty or missing selection also leaves every path untouched.
            if (selectList == null || selectList.size() < 1) {
                return;
            }
            // The compressed path is preferred, falling back to the original path when no
            // compressed path is set.
            String imgPath = selectList.get(0).getCompressPath();
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = selectList.get(0).getPath();
            }
            // pickType was set when the slot was tapped. Any value other than 0 or 1 fills the
            // back-side slot.
            if (pickType == 0) { // 营业执照
                licensePath = imgPath;
                ImageLoader.loadImage(context, imgPath, imgYyzz);
                imgYyzzS.setVisibility(View.GONE);
            } else if (pickType == 1) { // 身份证正面照
                idFrontPath = imgPath;
                ImageLoader.loadImage(context, imgPath, imgSfz1);
                imgSfz1S.setVisibility(View.GONE);
            } else { // 身份证反面照
                idBackPath = imgPath;
                ImageLoader.loadImage(context, imgPath, imgSfz2);
                imgSfz2S.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes of the area loader so that its callbacks stop after the screen is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
