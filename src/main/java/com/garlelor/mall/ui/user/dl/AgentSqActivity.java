/*
 * Collects an agent's application form, uploads two identity-card photos and then posts every
 * field to the server. On start the screen fetches the current agent record only to learn its
 * agent_id. The submit click checks each input in a fixed order, uploads the two chosen images in
 * one multipart request, and then posts the full form using the returned URLs. Sex and region come
 * from option pickers. The region data is parsed from a cached JSON string on an IO thread into
 * three parallel nested lists. The photo picker's result is routed to the front or back slot by a
 * flag set just before the picker is opened.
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.AgentDataEntity;
import com.garlelor.mall.entity.FileEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.main.MeFragment;
import com.garlelor.mall.util.PictureHelper;
import com.garlelor.mall.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description :代理商资料填写
 */
public class AgentSqActivity extends BaseActivity {
    //姓名
    @BindView(R.id.et_name)
    EditText etName;

    //身份证号码
    @BindView(R.id.et_sfz)
    EditText etSfz;

    //银行卡号
    @BindView(R.id.et_address)
    EditText etAddress;

    //门店名称
    @BindView(R.id.et_gsmc)
    EditText etGsmc;

    //所在地区
    @BindView(R.id.tv_area)
    TextView mTvArea;

    //联系电话
    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * Email input; its text is copied into email at submit and must not be blank.
     */
    @BindView(R.id.et_yx)
    EditText etYx;

    /**
     * Bank name input, copied into bankName at submit and sent as bank_name.
     */
    @BindView(R.id.et_code_name)
    EditText etCodeName;

    /**
     * Branch input, copied into bankBranch at submit and sent as bank_open.
     */
    @BindView(R.id.et_code_hang)
    EditText etCodeHang;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_sq;
    }

    //性别
    @BindView(R.id.sex_boy_text)
    TextView sexBoyText;

    //性别选择
    @BindView(R.id.sex_boy)
    LinearLayout sexBoy;

    /**
     * Row whose click opens the region picker, loading the region data first if it has not been
     * loaded yet.
     */
    @BindView(R.id.tv_area_bar)
    LinearLayout tvAreaBar;
    /**
     * Submit button; its click runs the validation chain in onViewClicked and, if every check
     * passes, the upload.
     */
    @BindView(R.id.tv_submit)
    StateTextView tvSubmit;

    //正面图片
    @BindView(R.id.img_sfz1)
    ImageView imgSfz1;

    /**
     * Companion view of the front-photo slot; onActivityResult sets it GONE once a front image is
     * chosen.
     */
    @BindView(R.id.img_sfz1_s)
    ImageView imgSfz1S;

    /**
     * Back-photo slot; clicking it opens the picker with frontCardSelected set to false.
     */
    @BindView(R.id.img_sfz2)
    ImageView imgSfz2;

    /**
     * Companion view of the back-photo slot; it is set GONE once a back image is chosen.
     */
    @BindView(R.id.img_sfz2_s)
    ImageView imgSfz2S;

    //详细地址
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * These values are copied from the inputs only when submit is pressed, so between presses they
     * hold the last attempted values, not the live text.
     */
    private java.lang.String realName;    //真实姓名
    private java.lang.String mobile;      //手机号
    private java.lang.String idCard;      //身份证号
    private java.lang.String areaText;      //所在地区
    /**
     * Read at submit from the field bound to et_address and sent as bank_card_number.
     */
    private java.lang.String bankCardNumber;     //银行卡号
    /**
     * Local file paths set by onActivityResult; both must be non-blank before the upload starts.
     */
    private java.lang.String cardFrontPath;  //身份证正面照路径
    private java.lang.String cardBackPath;  //身份证反面照路径
    private java.lang.String address;  //店铺详细地址
    private java.lang.String email;  //email
    private java.lang.String shopName;  //店铺名称
    private java.lang.String bankName;  //银行名称
    private java.lang.String bankBranch;  //开户行名称
    /**
     * Filled from the agent-info response; while it is still 0, the submit click returns without
     * doing anything.
     */
    private int agentId;

    /**
     * Set by the photo click before the picker opens, so onActivityResult knows which slot gets
     * the image: front when true, back when false.
     */
    private boolean frontCardSelected;
    /**
     * This default is sent if the user never opens the sex picker.
     */
    private int sex = 1;    //1 男, 2 女

    @Override
    public void initFromBundle(Bundle bundle) {
        // agentType 1 selects the provincial-agent title; any other value selects the city-agent
        // title.
        if (MeFragment.agentType == 1) {
            setTitle("省代理商资料填写");
        } else {
            setTitle("市代理商资料填写");
        }

        // The sex picker reads this list by selected index, and its listener maps the text 男 to 1
        // and anything else to 2.
        sexes.add("男");
        sexes.add("女");
        // Submit stays blocked until this request sets agentId.
        loadAgentData();
    }

    /**
     * 获取代理商资料
     */
    private void loadAgentData() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AgentApi.AGENT_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AgentDataEntity>>() {
            @Override
            public void onData(ResponseBean<AgentDataEntity> bean) {
                AgentDataEntity data = bean.data;
                // Only the id is kept from the record; the form is not pre-filled from it.
                agentId = data.getAgent_id();
            }

            @Override
            public void onError(Response<ResponseBean<AgentDataEntity>> response) {
                super.onError(response);
                // On failure agentId stays 0, so later submit clicks return early.
                showToast("获取资料失败");
            }
        });
    }

    /**
     * Called only from the upload success callback with the server URLs of the front and back
     * photos; it sends them together with all the validated fields.
     */
    private void submitApply(String cardFrontUrl, String cardBackUrl) {
        HttpParams params = new HttpParams();
        params.put("agent_id", agentId);
        params.put("realname", realName);
        params.put("mobile", mobile);
        params.put("id_card", idCard);
        params.put("sex", sex);
        params.put("bank_card_number", bankCardNumber);
        // Region ids and names come from the area picker; until a choice is made they keep their
        // defaults of "0" and the empty string.
        params.put("shop_province_id", provinceId);
        params.put("shop_city_id", cityId);
        params.put("shop_area_id", districtId);
        params.put("shop_province_name", provinceName);
        params.put("shop_city_name", cityName);
        params.put("shop_area_name", districtName);
        params.put("card_pic", cardFrontUrl);
        params.put("card_pic_back", cardBackUrl);
        params.put("address", address);
        params.put("shop_name", shopName);
        params.put("email", email);
        params.put("bank_name", bankName);
        params.put("bank_open", bankBranch);
        HttpUtils.post(context, ApiEndpoints.AgentApi.AGENT_UPLOAD_MSG_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<AgentDataEntity>>() {
            @Override
            public void onData(ResponseBean<AgentDataEntity> bean) {
                // Hides the waiting indicator that uploadCardImages showed; it stays up across
                // both requests.
                hideLoading();
                showToast("资料提交成功");
                // Posts event code 26 to EventBus subscribers, then opens AgentShActivity and
                // closes this screen.
                EventBusUtil.post(new EventMessage(26));
                startActivityOf(AgentShActivity.class);
                closeActivity(context);
            }

            @Override
            public void onError(Response<ResponseBean<AgentDataEntity>> response) {
                super.onError(response);
                hideLoading();
                // The server's message is shown only when an error body was parsed.
                if (response.body() != null)
                    ToastUtils.showToastText(response.body().msg);
            }
        });
    }

    @OnClick({R.id.img_sfz1, R.id.img_sfz2, R.id.sex_boy, R.id.tv_area_bar, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sfz1:
                // The flag must be set before the picker opens, because the result arrives later
                // in onActivityResult.
                frontCardSelected = true;
                PictureHelper.openSinglePicker(this, false);
                break;
            case R.id.img_sfz2:
                frontCardSelected = false;
                PictureHelper.openSinglePicker(this, false);
                break;
            case R.id.sex_boy:
                showSexPicker();
                break;
            case R.id.tv_area_bar:

                // The region lists are empty until the first load. After that, the picker built on
                // first use is shown again without re-reading the cache.
                if (provinces.size() == 0) {
                    initTitleBar();
                } else {
                    initWindow();
                }

                break;
            case R.id.tv_submit:
                // Ignores submit until the agent record has loaded.
                if (agentId == 0) {
                    return;
                }
                //获取真实姓名
                realName = etName.getText().toString();
                if (StringUtils.isBlank(realName)) {
                    showToast("请输入您的真实姓名");
                    return;
                }
                //获取联系电话
                mobile = etMobile.getText().toString();
                if (StringUtils.isBlank(mobile)) {
                    showToast("请输入您的联系电话");
                    return;
                }
                //获取身份证号
                idCard = etSfz.getText().toString();
                if (StringUtils.isBlank(idCard)) {
                    showToast("请输入您的身份证号码");
                    return;
                }
                //获取所在地区
                areaText = mTvArea.getText().toString();
                if (StringUtils.isBlank(areaText)) {
                    showToast("请输入您的门店所在地区");
                    return;
                }
                //获取银行卡号
                bankCardNumber = etAddress.getText().toString();
                if (StringUtils.isBlank(bankCardNumber)) {
                    showToast("请输入您的银行卡号");
                    return;
                }

                // The photos are checked by their local paths, which are set in onActivityResult.
                if (StringUtils.isBlank(cardFrontPath)) {
                    showToast("请选择身份证正面照");
                    return;
                }

                if (StringUtils.isBlank(cardBackPath)) {
                    showToast("请选择身份证反面照");
                    return;
                }
                //输入银行名称
                bankName = etCodeName.getText().toString();
                if (StringUtils.isBlank(bankName)) {
                    showToast("请输入您的银行名称");
                    return;
                }

                //输入开户行
                bankBranch = etCodeHang.getText().toString();
                if (StringUtils.isBlank(bankBranch)) {
                    showToast("请输入您的开户行");
                    return;
                }

                address = etContent.getText().toString();
                if (StringUtils.isBlank(address)) {
                    showToast("请输入您的详细地址");
                    return;
                }

                shopName = etGsmc.getText().toString();
                if (StringUtils.isBlank(shopName)) {
                    showToast("请输入您的门店名称");
                    return;
                }

                email = etYx.getText().toString();
                if (StringUtils.isBlank(email)) {
                    showToast("请输入您的邮箱");
                    return;
                }

                // Both photos are uploaded first; submitApply runs only after the upload returns
                // their URLs.
                uploadCardImages(cardFrontPath, cardBackPath);

                break;
        }
    }

    /**
     * Selected region; ids start as "0" and names as empty until the area picker reports a choice.
     */
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    private String provinceId = "0";
    private String cityId = "0";
    private String districtId = "0";

    /**
     * Parallel picker data: cities.get(i) lists the city names of provinces.get(i), and
     * districts.get(i).get(j) lists the district names of that city.
     */
    private ArrayList<ProvinceCityDistEntity> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    /**
     * Holds the region-loading observer so that onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 从缓存读取省市区数据，读取完成后弹出地区选择
     */
    private void initTitleBar() {

        // Runs on the IO thread. It reads the cached region JSON, emits the parsed list once when
        // the text is non-empty and parses to a non-null list, and completes whenever nothing
        // throws.
        Observable<List<ProvinceCityDistEntity>> observable = Observable.create(new ObservableOnSubscribe<List<ProvinceCityDistEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceCityDistEntity>> emitter) throws Exception {
                String cacheAddressStr = AreaJsonUtils.getInstance().readJson(context);
                if (!TextUtils.isEmpty(cacheAddressStr)) {
                    ArrayList<ProvinceCityDistEntity> addressList = JsonUtils.jsonToList(
                            cacheAddressStr, ProvinceCityDistEntity.class);
                    if (addressList != null) {
                        emitter.onNext(addressList);
                    }
                }
                emitter.onComplete();
            }
        });

        DisposableObserver<Object> observer = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // The observer is typed Object, so the emitted list is cast back here.
                List<ProvinceCityDistEntity> list = (List<ProvinceCityDistEntity>) o;
                // A null or empty list leaves all the picker data untouched.
                if (list != null && list.size() > 0) {
                    provinces.clear();
                    provinces.addAll(list);
                    for (int i = 0; i < provinces.size(); i++) {
                        ArrayList<String> childrenCity = new ArrayList<>();
                        ArrayList<ArrayList<String>> childDistrictsCity = new ArrayList<>();
                        for (int j = 0; j < provinces.get(i).getCities().size(); j++) {
                            childrenCity.add(provinces.get(i).getCities().get(j).getCity());
                            ArrayList<String> childCityDist = new ArrayList<>();
                            // A city without districts gets one empty-string entry, so every city
                            // has a third-level list. For example, cities [A, B] where B has no
                            // districts give the row [[a1, a2], [""]].
                            if (provinces.get(i).getCities().get(j).getDistrict() == null || provinces.get(i).getCities().get(j).getDistrict().size() == 0) {
                                childCityDist.add("");
                            } else {
                                for (int m = 0; m < provinces.get(i).getCities().get(j).getDistrict().size(); m++) {
                                    childCityDist.add(provinces.get(i).getCities().get(j).getDistrict().get(m).getArea());
                                }
                            }
                            childDistrictsCity.add(childCityDist);
                        }
                        cities.add(childrenCity);
                        districts.add(childDistrictsCity);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                // Shows the picker even when nothing was emitted, so an empty cache leads to a
                // picker built from empty lists.
                initWindow();
                hideLoading();
            }

            // Runs on subscription, before the IO work starts, to show the waiting indicator;
            // onComplete or onError hides it.
            @Override
            protected void onStart() {
                super.onStart();
                showWaiting();
            }
        };
        // Parsing happens on Schedulers.io(); the results and the UI calls come back on the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        disposables.add(observer);

    }

    /**
     * Built once on first use and kept; its data is bound only when it is built.
     */
    private OptionsPickerView areaPicker; //选项选择器

    private void initWindow() {
        if (areaPicker == null) {
            areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    provinceName = provinces.get(options1).getPickerViewText();
                    cityName = provinces.get(options1).getCities().get(options2).getCity();
                    provinceId = provinces.get(options1).getProvinceid();
                    cityId = provinces.get(options1).getCities().get(options2).getCityid();
                    // A city without districts shows only the empty placeholder, so the name ""
                    // and the id "0" are stored instead of reading the district list.
                    if (provinces.get(options1).getCities().get(options2).getDistrict() == null || provinces.get(options1).getCities().get(options2).getDistrict().size() == 0) {
                        districtName = "";
                        districtId = "0";
                    } else {
                        districtName = provinces.get(options1).getCities().get(options2).getDistrict().get(options3).getArea();
                        districtId = provinces.get(options1).getCities().get(options2).getDistrict().get(options3).getAreaid();
                    }

                    // For example, province P and city C with no district give "P-C-"; this is the
                    // text the area check reads at submit.
                    mTvArea.setText(provinceName + "-" + cityName + "-" + districtName);
                }
            })
                    .setTitleText("城市选择")
                    .setSubmitColor(getResources().getColor(R.color.theme_color))
                    .setSubmitTextSize(16)
                    .setContentTextSize(15)
                    .setCancelColor(Color.parseColor("#9E9E9E"))
                    .setTitleColor(Color.parseColor("#9E9E9E"))
                    .setDividerColor(getResources().getColor(R.color.line_color))
                    .setTextColorCenter(Color.BLACK)
                    .setTitleSize(18).build();

            areaPicker.setPicker(provinces, cities, districts);
        }


        areaPicker.show();
    }

    private void showSexPicker() {
        // Built lazily on first use and reused after that, so sexes must already be filled when it
        // is built.
        if (sexPicker == null) {
            sexPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String s = sexes.get(options1);
                    sexBoyText.setText(s);
                    // Maps the chosen label to the code sent as sex: 男 gives 1, anything else
                    // gives 2.
                    if (s.equals("男")) {
                        sex = 1;
                    } else {
                        sex = 2;
                    }
                }
            })
                    .setTitleText("")
                    .setSubmitColor(getResources().getColor(R.color.theme_color))
                    .setSubmitTextSize(16)
                    .setContentTextSize(15)
                    .setCancelColor(Color.parseColor("#9E9E9E"))
                    .setTitleColor(Color.parseColor("#9E9E9E"))
                    .setDividerColor(getResources().getColor(R.color.line_color))
                    .setTextColorCenter(Color.BLACK)
                    .setTitleSize(18).build();
            sexPicker.setPicker(sexes);
        }
        sexPicker.show();
    }

    private OptionsPickerView sexPicker;
    private ArrayList<String> sexes = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Disposes the region-loading observer so that its callbacks do not touch this screen
        // after it is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful result of the PictureSelector choose request; a cancelled pick
        // leaves the current paths unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(data);
            if (selectedImages == null || selectedImages.size() < 1) {
                return;
            }
            // Prefers the compressed path and falls back to the original path when no compressed
            // file exists.
            String imgPath = selectedImages.get(0).getCompressPath();
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = selectedImages.get(0).getPath();
            }

            // frontCardSelected was set by the click that opened the picker and decides which path
            // and image view are updated.
            if (frontCardSelected) {
                cardFrontPath = imgPath;
                ImageLoader.loadImage(context, imgPath, imgSfz1);
                imgSfz1S.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(context, imgPath, imgSfz2);
                imgSfz2S.setVisibility(View.GONE);
                cardBackPath = imgPath;
            }
        }
    }

    /**
     * 上传身份证正反面照片，成功后提交资料
     */
    private void uploadCardImages(String... paths) {
        // The waiting indicator stays up until submitApply's callback or an upload error hides it.
        showWaiting();
        HttpParams params = new HttpParams();
        File file0 = new File(paths[0]);
        File file1 = new File(paths[1]);
        // The front photo goes as files[0] and the back as files[1]; the success handler reads the
        // returned list by the same indexes, so the two orders must stay in step.
        params.put("files[0]", file0);
        params.put("files[1]", file1);
        params.put("is_only_url", "0");
        HttpUtils.post(context, ApiEndpoints.OrderApi.UPLOAD_URL,
                context.hashCode(),
                params,
                new ResponseCallback<ResponseBean<FileEntity>>() {
                    @Override
                    public void onData(ResponseBean<FileEntity> bean) {

                        // The returned URLs are taken by position, so the list must hold at least
                        // two entries.
                        List<FileEntity.ListBean> list = bean.data.getList();
                        String cardFront = list.get(0).getUrl();
                        String cardBack = list.get(1).getUrl();
                        submitApply(cardFront, cardBack);
                    }

                    @Override
                    public void onError(Response<ResponseBean<FileEntity>> response) {
                        super.onError(response);
                        hideLoading();
                        if (response.body() != null)
                            ToastUtils.showToastText(response.body().msg);
                    }
                });
    }
}
