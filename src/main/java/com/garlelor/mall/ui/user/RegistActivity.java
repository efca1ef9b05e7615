/*
 * Runs the registration screen. The user enters a mobile number and requests an SMS code, then
 * enters that code and a 6–12 character password, and may add a referrer number and a
 * province/city. After ticking the agreement box the user submits. The code request and the
 * registration are posted through HttpUtils, and each ResponseCallback hides the waiting indicator
 * and toasts the server message on failure. Province/city data is parsed from a local JSON cache
 * on an IO thread into three parallel lists that feed a picker built on first use. The picker's
 * selection fills the name and id fields that registration sends, and onDestroy disposes the area
 * load through a CompositeDisposable.
 */
package com.garlelor.mall.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.util.LinkClickSpan;
import com.caltezo.http.json.JsonUtils;
import com.caltezo.util.AreaJsonUtils;
import com.caltezo.http.bean.ProvinceCityDistEntity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.state_view.StateTextView;
import com.caltezo.widget.picker.builder.OptionsPickerBuilder;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.entity.LoginUserEntity;
import com.garlelor.mall.ui.sys.WebDataViewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_getCode)
    TextView            mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView       mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText       mEtMobile;
    @BindView(R.id.et_code)
    EditText            mEtCode;
    @BindView(R.id.et_pass)
    EditText            mEtPass;
    @BindView(R.id.et_tjr_phone)
    EditText            etTjrPhone;
    @BindView(R.id.tv_regist)
    StateTextView       tvRegist;
    @BindView(R.id.et_area)
    TextView            etArea;
    /**
     * The CheckBox's own text carries the agreement links, and registration is refused unless it
     * is checked.
     */
    @BindView(R.id.tv_disclaimer)
    CheckBox tv_disclaimer;
    @BindView(R.id.tv_role)
    View mTvRole;

    /**
     * Fully opaque ARGB colour given to every LinkClickSpan that setClickableSpan creates; no
     * other method in this class reads it.
     */
    static final int highlightColor = 0xFF00C482;
    /**
     * Duration handed to CountdownView.start after a code is sent: 60 * 1_000L = 60,000 ms, with
     * the long literal keeping the product in long arithmetic.
     */
    private long countdownMillis = 60 * 1_000L; //倒计时60秒

    /**
     * Parallel area tables filled by loadAreaData: for province index i, cities.get(i) lists that
     * province's city names and districts.get(i).get(c) lists the district names of city c, so the
     * picker indices p1 and p2 address all three tables the same way.
     */
    private ArrayList<ProvinceCityDistEntity> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new
            ArrayList<>();
    /**
     * Selection state written by the picker callback and read by regist; until a pick is made the
     * names stay empty and the ids stay "0", and regist sends those defaults.
     */
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    private String provinceId = "0";
    private String cityId = "0";
    private String districtId = "0";
    /**
     * Built on the first call to showAreaPicker and reused afterwards, so it keeps the option
     * lists it was given when it was created.
     */
    private OptionsPickerView areaPicker;
    /**
     * Holds the area-loading observer so onDestroy can dispose it; clear() disposes the contents
     * but leaves the container usable.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("注册");
        // Swaps the countdown back for the get-code button, undoing what sendVerifyCode's success
        // handler does; without this listener the button would stay hidden after the 60 seconds
        // run out.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
        setDisclaimerText();
    }

    /**
     * 绑定点击事件
     */
    @OnClick({R.id.tv_getCode, R.id.tv_regist, R.id.et_area
            , R.id.tv_login, R.id.tv_role})
    public void onViewClick(View view) {
        // Each check returns on its first failure, so only one toast shows and no request is sent
        // until every field passes.
        switch (view.getId()) {
            case R.id.tv_getCode://获取验证码
                String telNumber = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(telNumber)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                sendVerifyCode(telNumber);
                break;
            case R.id.tv_regist://注册
                telNumber = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(telNumber)) {
                    ToastUtils.showToastText(getString(R.string.please_input_cell_phone));
                    return;
                }
                String verifyCode = mEtCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }
                String pass = mEtPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.showToastText("请输入登录密码");
                    return;
                }
                // The bounds are inclusive: 6 and 12 characters pass, while 5 or 13 characters are
                // rejected.
                if (pass.length() < 6 || pass.length() > 12) {
                    ToastUtils.showToastText("请输入6-12位的登录密码");
                    return;
                }
                // The agreement check comes last, so a user with empty fields sees those messages
                // before this one.
                if(!tv_disclaimer.isChecked()){
                    showToast("请勾选协议");
                    return;
                }
                regist(telNumber, verifyCode, pass);
                break;
            case R.id.et_area:
                // An empty province list means the cache has not been parsed yet, so it is loaded
                // first. The load opens the picker when it completes with data.
                if (provinces.size() == 0) {
                    loadAreaData();
                } else {
                    showAreaPicker();
                }
                break;
            // Only finishes this screen through closeActivity; nothing is passed back.
            case R.id.tv_login:
                closeActivity(this);
                break;
            case R.id.tv_role:
                WebDataViewActivity.start(context,"平台协议","platform_agreement");
                break;
        }
    }

    /**
     * Asks the server to send a registration code (type "register_mobile") to telNumber. On
     * success the get-code button is hidden and the countdown runs for countdownMillis, so another
     * request can only be made after the end listener in initFromBundle restores the button.
     */
    private void sendVerifyCode(String telNumber) {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("type","register_mobile");
        params.put("account",telNumber);
        HttpUtils.post(context, ApiEndpoints.AuthApi.SEND_CODE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> responseBean) {
                hideLoading();
                ToastUtils.showToastText("验证码获取成功");
                //倒计时重置
                mTvGetCode.setVisibility(View.GONE);
                mCountView.setVisibility(View.VISIBLE);
                mCountView.start(countdownMillis);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                // A null body gets no toast here, leaving any feedback to super.onError.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * Posts the validated number, code and password together with the referrer field and the
     * current area selection; the referrer text is sent as promo_code even when empty. On success
     * the access token, user id and im_token value are stored through UserUtil.saveLogin and the
     * screen closes. On failure the server message is toasted, as in sendVerifyCode.
     */
    private void regist(String telNumber, String verifyCode, String pass) {
        showWaiting();
        String tjrPhone = etTjrPhone.getText().toString();
        HttpParams params = new HttpParams();
        params.put("code",verifyCode);
        params.put("mobile",telNumber);
        params.put("password",pass);
        params.put("promo_code",tjrPhone);
        params.put("province_id",provinceId);
        params.put("city_id",cityId);
        params.put("province_name",provinceName);
        params.put("city_name",cityName);
        HttpUtils.post(context, ApiEndpoints.AuthApi.REGISTER_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<LoginUserEntity>>() {
            @Override
            public void onData(ResponseBean<LoginUserEntity> responseBean) {
                hideLoading();
                ToastUtils.showToastText("注册成功");
                // responseBean.data is read without a null check, so a success reply must carry
                // the login entity.
                UserUtil.saveLogin(responseBean.data.getAccessToken(),responseBean.data.getUserId(),responseBean.data.getIm_token());
                closeActivity(RegistActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    /**
     * 设置文字可点击
     *
     * @param textView      文字框
     * @param wholeStr      整段文字
     * @param highlightStr  想设置点击事件的文字
     * @param clickListener 点击事件
     */
    public static void setClickableSpan(TextView textView, String wholeStr, String highlightStr, View.OnClickListener clickListener) {
        // Turning off the highlight colour hides the tap background, and LinkMovementMethod routes
        // taps to the spans; without it the links would not react.
        textView.setClickable(true);
        textView.setHighlightColor(0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(wholeStr);
        // highlightStr is compiled as a regular expression, so regex metacharacters in it keep
        // their special meaning, and every match in wholeStr gets its own span, not just the
        // first.
        Matcher matcher = Pattern.compile(highlightStr).matcher(spannableString);
        // Example: wholeStr "a-b-a" with highlightStr "a" gets two clickable spans, at 0–1 and
        // 4–5.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            LinkClickSpan linkMovementMethod = new LinkClickSpan(highlightColor, false, clickListener);
            spannableString.setSpan(linkMovementMethod, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 从本地缓存加载省市区数据
     */
    private void loadAreaData() {
        // The cache is read and parsed on the IO scheduler. A list is emitted only when the cached
        // text is non-empty and parses to non-null, and onComplete follows either way, so an empty
        // cache ends without onNext. An exception thrown while reading or parsing goes to onError
        // instead.
        Observable<List<ProvinceCityDistEntity>> observable = Observable.create(new ObservableOnSubscribe<List<ProvinceCityDistEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceCityDistEntity>> e) throws Exception {
                String jsonCache = AreaJsonUtils.getInstance().readJson(context);
                if (!TextUtils.isEmpty(jsonCache)) {
                    ArrayList<ProvinceCityDistEntity> areas = JsonUtils.jsonToList(jsonCache, ProvinceCityDistEntity.class);
                    if (areas != null) {
                        e.onNext(areas);
                    }
                }
                e.onComplete();
            }
        });
        DisposableObserver<List<ProvinceCityDistEntity>> observer = new DisposableObserver<List<ProvinceCityDistEntity>>() {
                    @Override
                    public void onNext(List<ProvinceCityDistEntity> responseBean) {
                        handleAreas(responseBean);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaiting();
                    }

                    // Flattens the entity tree into cities and districts at the same indices as
                    // provinces. A city with a null or empty district list gets a single "" entry,
                    // so every inner list has at least one item. For example, a province with two
                    // cities, the second without districts, yields [[d1, d2], [""]]. A null or
                    // empty input leaves all three tables untouched.
                    public void handleAreas(List<ProvinceCityDistEntity> responseBean) {
                        if (responseBean != null && responseBean.size() > 0) {
                            provinces.clear();
                            provinces.addAll(responseBean);
                            for (int i = 0; i < provinces.size(); i++) {
                                ArrayList<String> city = new ArrayList<>();

                                ArrayList<ArrayList<String>> areas = new ArrayList<>();
                                for (int c = 0; c < provinces.get(i).getCities().size(); c++) {
                                    city.add(provinces.get(i).getCities().get(c).getCity());
                                    ArrayList<String> areaArr = new ArrayList<>();
                                    if (provinces.get(i).getCities().get(c).getDistrict() == null || provinces.get(i).getCities().get(c).getDistrict().size() == 0) {
                                        areaArr.add("");
                                    } else {
                                        for (int a = 0; a < provinces.get(i).getCities().get(c).getDistrict().size(); a++) {
                                            areaArr.add(provinces.get(i).getCities().get(c).getDistrict().get(a).getArea());
                                        }
                                    }
                                    areas.add(areaArr);
                                }
                                cities.add(city);
                                districts.add(areas);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // The picker opens only when parsing produced provinces, so an empty cache
                        // just closes the indicator.
                        if (provinces.size() > 0) {
                            showAreaPicker();
                        }
                        hideLoading();
                    }
                };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Registering the observer lets onDestroy dispose it, so a load still running when the
        // screen closes does not deliver results to destroyed views.
        subscriptions.add(observer);
    }

    /**
     * Creates the picker once, with a listener that copies names and ids out of provinces by the
     * chosen indices, and then shows it.
     */
    private void showAreaPicker() {
        if (areaPicker == null) {
            areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int p1, int p2, int p3, View v) {
                    provinceName = provinces.get(p1).getPickerViewText();
                    cityName = provinces.get(p1).getCities()
                            .get(p2).getCity();
                    // p3 is range-checked against the city's district list; when the list is null
                    // or p3 falls outside it, the district name becomes "" and the id "0",
                    // matching the field defaults.
                    boolean hasDistrict = provinces.get(p1).getCities().get(p2).getDistrict() != null
                            && p3 >= 0 && p3 < provinces.get(p1).getCities().get(p2).getDistrict().size();
                    districtName = hasDistrict ? provinces
                            .get(p1).getCities().get(p2)
                            .getDistrict().get(p3).getArea() : "";
                    provinceId = provinces.get(p1).getProvinceid();
                    cityId = provinces.get(p1).getCities()
                            .get(p2).getCityid();
                    districtId = hasDistrict ? provinces
                            .get(p1).getCities().get(p2)
                            .getDistrict().get(p3).getAreaid() : "0";
                    // Only province and city appear in the field, so province A with city B shows
                    // as "A-B".
                    etArea.setText(provinceName + "-" + cityName);
                }
            })
                    .setTitleText("城市选择")
                    .setTitleColor(getResources().getColor(R.color.theme_color))
                    .setTitleSize(16)
                    .setButtonTextSize(15)
                    .setSubmitColor(Color.parseColor("#9E9E9E"))
                    .setCancelColor(Color.parseColor("#9E9E9E"))
                    .setDividerColor(getResources().getColor(R.color.line_color))
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(18)
                    .build();
            areaPicker.setPicker(provinces, cities);
        }
        areaPicker.show();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the area observer before the rest of the
        // activity's teardown runs.
        subscriptions.clear();
        super.onDestroy();
    }
    /**
     * 设置声明文字可点点击
     */
    private void setDisclaimerText() {
        // The fixed sentence has 20 characters. Offsets 7–13 and 14–20 (end exclusive) cover the
        // two bracketed titles, brackets included, so any change to the text means recomputing
        // every offset below.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》和《隐私协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //协议
                WebDataViewActivity.start(context, "用户协议", "agreement");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underlines are turned off so the links are marked only by the colour spans set
                // below.
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //隐私
                WebDataViewActivity.start(context, "隐私协议", "hide_policy");
            }
            @Override public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These colour spans reuse the click spans' ranges, so each title is both tappable and
        // tinted.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffb21f")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffb21f")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_disclaimer.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick
        // methods.
        tv_disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
