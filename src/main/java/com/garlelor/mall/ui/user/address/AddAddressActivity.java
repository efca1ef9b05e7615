/*
 * Screen for creating, editing and deleting one shipping address. The static start methods open
 * it: passing an address means edit mode, and passing none means add mode. initFromBundle then
 * fills the form from that address. The area label opens a three-level province, city and district
 * picker; its data is read through AreaJsonUtils and parsed on an IO thread the first time it is
 * needed, then kept in three parallel lists. Submit validates the form and posts either an add or
 * an update request, while the title bar's right action, set up only in edit mode, deletes the
 * address after confirmation. Each successful request posts EventMessage(17) and closes the
 * screen.
 */
package com.garlelor.mall.ui.user.address;

import android.content.Context;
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

import com.caltezo.http.json.JsonUtils;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.StringUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ProvinceCityDistEntity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.AreaJsonUtils;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.picker.builder.OptionsPickerBuilder;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.suke.widget.SwitchButton;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.entity.AddressEntity;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity {

    /**
     * Intent extra key under which start passes the address to edit. initFromBundle reads it back,
     * and a missing extra selects add mode.
     */
    private static final String BEAN_KEY = "BEAN";

    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.sex_boy_img)
    ImageView sexBoyImg;
    @BindView(R.id.sex_boy)
    LinearLayout sexBoy;
    @BindView(R.id.sex_girl_img)
    ImageView sexGirlImg;
    @BindView(R.id.sex_girl)
    LinearLayout sexGirl;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.tv_submit)
    StateTextView tvSubmit;
    /**
     * Shared default flag, held as the string "0" or "1". Submit writes it from the switch and
     * both requests send it as is_default. Edit mode reads it to preset the switch, so it must be
     * non-null before an existing address is opened, because equals is called on it.
     */
    public static String isDefault; //是否为默认地址 0否 1是
    /**
     * Address being edited, or null in add mode. This null check decides the title, the delete
     * action and which request submit sends.
     */
    private AddressEntity.ListBean address;

    /**
     * Current region selection, sent with add and update requests. In add mode the names start
     * empty and the ids start at "0". Edit mode copies them from the address, and the picker
     * overwrites them. An empty province is what blocks submit with the select-address toast.
     */
    private String province="";
    private String city="";
    private String area = "";
    private String provinceId ="0";
    private String cityId ="0";
    private String areaId="0";
    /**
     * Built on the first area tap and reused afterwards, so its data is bound only once.
     */
    OptionsPickerView pickerView;
    /**
     * Picker data in parallel form. provinces holds the parsed tree, cityNames.get(i) lists the
     * city names of province i, and districtNames.get(i).get(j) lists the district names of city j
     * in province i. An empty provinces list means the data has not been loaded yet.
     */
    private ArrayList<ProvinceCityDistEntity> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    /**
     * Opens the screen in edit mode for the given address. When no user is logged in it posts
     * EventMessage(7), shows a toast and starts nothing.
     */
    public static void start(Context context, AddressEntity.ListBean bean) {
        if (!UserUtil.isLoggedIn()) {
            EventBusUtil.post(new EventMessage(7));
            ToastUtils.showToastText("未登录，请先登录");
            return;
        }
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra(BEAN_KEY, bean);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Opens the screen in add mode by leaving out the address extra, with the same login guard as
     * start.
     */
    public static void startNew(Context context) {
        if (!UserUtil.isLoggedIn()) {
            EventBusUtil.post(new EventMessage(7));
            ToastUtils.showToastText("未登录，请先登录");
            return;
        }
        Intent intent = new Intent(context, AddAddressActivity.class);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * Registers for event bus messages, which onDestroy unregisters, and picks the mode from the
     * intent extra. In edit mode each text field is filled only when the stored value is
     * non-empty. The area label joins province, city and district with no separator, so "A", "B",
     * "C" gives "ABC", unlike the dash-joined label the picker writes.
     */
    @Override
    public void initFromBundle(Bundle bundle) {
        EventBusUtil.register(this);
        address = getIntent().getParcelableExtra(BEAN_KEY);
        if (null == address) {
            setTitle("新增地址");
        } else {
            setTitle("编辑地址");
            getTitleBar().setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
            getTitleBar().setRightTextString("删除");
            if (!TextUtils.isEmpty(address.getMobile())) {
                mEtMobile.setText(address.getMobile());
            }
            if (!TextUtils.isEmpty(address.getUsername())) {
                mEtName.setText(address.getUsername());
                // Puts the cursor after the prefilled name.
                mEtName.setSelection(address.getUsername().length());
            }
            if (!TextUtils.isEmpty(address.getAddress())) {
                mEtAddress.setText(address.getAddress());
            }
            String addressString = "";
            if (!TextUtils.isEmpty(address.getProvince())) {
                addressString = address.getProvince();
            }
            if (!TextUtils.isEmpty(address.getCity())) {
                addressString = addressString + address.getCity();
            }
            if (!TextUtils.isEmpty(address.getArea())) {
                addressString = addressString + address.getArea();
            }
            mTvArea.setText(addressString);
            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            // The address stores ids as numbers, so they are turned into strings to match the
            // picker's string ids; 110000 becomes "110000".
            provinceId = address.getProvince_id()+"";
            cityId = address.getCity_id()+"";
            areaId = address.getArea_id()+"";
            if(isDefault.equals("1")){
                switchButton.setChecked(true);
            }else {
                switchButton.setChecked(false);
            }
        }
    }

    /**
     * Swaps the two selection icons so exactly one of the two options shows as selected. Only the
     * icon images change.
     */
    @OnClick({R.id.sex_boy, R.id.sex_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sex_boy:

                sexBoyImg.setImageResource(R.mipmap.pub_xuanzhong);
                sexGirlImg.setImageResource(R.mipmap.pub_weixuanzhong);
                break;
            case R.id.sex_girl:
                sexBoyImg.setImageResource(R.mipmap.pub_weixuanzhong);
                sexGirlImg.setImageResource(R.mipmap.pub_xuanzhong);
                break;
        }
    }

    /**
     * Handles taps on the area label and the submit button. An area tap shows the picker at once
     * when the data is cached. Otherwise it loads the data first, and loadProvinces shows the
     * picker when loading completes.
     */
    @OnClick({R.id.tv_submit, R.id.tv_area})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.tv_area:
                if(provinces.size()==0){
                    loadProvinces();
                }else{
                    initTitleBar();
                }
                break;
            case R.id.tv_submit:
                // Validation runs in this order and stops at the first failure with a toast: name,
                // mobile present, mobile format, province chosen, detail address. For example, an
                // empty name with a valid mobile reports only the missing name.
                String name = mEtName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showToastText("请输入收货人");
                    return;
                }

                String mobile = mEtMobile.getText().toString();
                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.showToastText("请输入手机号码");
                    return;
                }
                if(!StringUtils.isPhoneNumber(mobile)){
                    ToastUtils.showToastText("请输入正确的手机号码格式");
                    return;
                }

                if(TextUtils.isEmpty(province)){
                    ToastUtils.showToastText("请选择收货地址");
                    return;
                }
                String detailAddress = mEtAddress.getText().toString();
                if(TextUtils.isEmpty(detailAddress)){
                    ToastUtils.showToastText("请输入详细地址(楼号门牌)");
                    return;
                }

                // isDefault is written before the request methods run, because both of them read
                // the static field rather than a parameter.
                if(switchButton.isChecked()){
                    isDefault = "1";
                }else {
                    isDefault = "0";
                }

                // Province, city and area are passed as arguments, while the request methods read
                // the three ids from fields.
                if(address==null){//新增地址
                    addAddress(name, mobile, province, city, area, detailAddress);
                }else {//更新地址
                    editAddress(address.getAddress_id(), name, mobile, province, city, area, detailAddress);
                }

                break;
        }
    }

    /**
     * Runs every EventMessage posted while this screen is registered by calling the message's own
     * execute method.
     */
    @Subscribe
    public void onEventThread(EventMessage messageEvent) {
        messageEvent.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        disposables.clear();
    }

    /**
     * 添加收货地址
     */
    private void addAddress(String name, String mobile, String province, String city, String area, String address) {
        // Sends all form values plus the three region ids, tagged with this context's hash. On
        // success it hides the spinner, shows a toast, posts EventMessage(17) and closes. On error
        // it shows the server message only when a response body was parsed; otherwise it just
        // hides the spinner.
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("username", name);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("is_default", isDefault);
        params.put("province_id",provinceId);
        params.put("city_id",cityId);
        params.put("area_id",areaId);
        HttpUtils.post(context, ApiEndpoints.AddressApi.ADDRESS_ITEM_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> response) {
                hideLoading();
                ToastUtils.showToastText("添加成功");
                EventBusUtil.post(new EventMessage(17));
                closeActivity(AddAddressActivity.this);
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
     * 编辑收货地址
     */
    private void editAddress(int addressId, String name, String mobile, String province, String city, String area, String address) {
        // Uses the same parameters and callbacks as addAddress plus address_id, and sends them to
        // the update endpoint.
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("address_id", addressId);
        params.put("username", name);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("is_default", isDefault);
        params.put("province_id",provinceId);
        params.put("city_id",cityId);
        params.put("area_id",areaId);
        HttpUtils.post(context, ApiEndpoints.AddressApi.ADDRESS_UPDATE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> response) {
                hideLoading();
                ToastUtils.showToastText("编辑成功");
                EventBusUtil.post(new EventMessage(17));
                closeActivity(AddAddressActivity.this);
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
     * Right title action, which is set up only in edit mode. The null check means a tap in add
     * mode does nothing, and deletion waits for the dialog's confirm callback.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (address != null) {
            TipsDialog dialog = new TipsDialog(this);
            dialog.setListener(new TipsDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteAddress(address.getAddress_id());
                }
            });
            dialog.showMessage("确定删除该地址？");
        }
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress(int addressId) {
        // Sends only address_id, as a delete request to the list endpoint. Its callbacks mirror
        // those of addAddress.
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("address_id", addressId);
        HttpUtils.delete(context, ApiEndpoints.AddressApi.ADDRESS_LIST_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> response) {
                hideLoading();
                ToastUtils.showToastText("删除成功");
                EventBusUtil.post(new EventMessage(17));
                closeActivity(AddAddressActivity.this);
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
     * 加载省市区数据
     */
    private void loadProvinces() {
        // Reads and parses the region JSON inside the subscription, so the work runs on the IO
        // scheduler set below. An empty string or a null parse result emits nothing, yet
        // onComplete still fires, so the picker is then shown with whatever data is already held.
        Observable<List<ProvinceCityDistEntity>> observable = Observable.create(new ObservableOnSubscribe<List<ProvinceCityDistEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceCityDistEntity>> emitter) throws Exception {
                String provinceData = AreaJsonUtils.getInstance().readJson(AddAddressActivity.this);
                if (!TextUtils.isEmpty(provinceData)) {
                    List<ProvinceCityDistEntity> list = JsonUtils.jsonToList(provinceData, ProvinceCityDistEntity.class);
                    if (list != null)
                        emitter.onNext(list);
                }
                emitter.onComplete();
            }
        });
        DisposableObserver<List<ProvinceCityDistEntity>> observer = new DisposableObserver<List<ProvinceCityDistEntity>>() {
            @Override
            public void onNext(List<ProvinceCityDistEntity> value) {
                onProvincesLoaded(value);
            }

            // Shows the spinner when the subscription starts; onComplete or onError hides it.
            @Override
            protected void onStart() {
                super.onStart();
                showWaiting();
            }

            // Flattens the province tree into the name lists the picker needs. A city without
            // districts gets one empty string, so the third wheel still has an entry at index 0.
            // For a province with city X (districts a, b) and city Y (none), cityNames gains [X,
            // Y] and districtNames gains [[a, b], [""]]. The name lists are appended to, not
            // cleared.
            public void onProvincesLoaded(List<ProvinceCityDistEntity> list) {
                if (list != null && list.size() > 0) {
                    provinces.clear();
                    provinces.addAll(list);
                    for (int i = 0; i < provinces.size(); i++) {
                        ArrayList<String> cityList = new ArrayList<>();
                        ArrayList<ArrayList<String>> districtList = new ArrayList<>();
                        for (int j = 0; j < provinces.get(i).getCities().size(); j++) {
                            cityList.add(provinces.get(i).getCities().get(j).getCity());
                            ArrayList<String> areaList = new ArrayList<>();
                            if (provinces.get(i).getCities().get(j).getDistrict() == null || provinces.get(i).getCities().get(j).getDistrict().size() == 0) {
                                areaList.add("");
                            } else {
                                for (int k = 0; k < provinces.get(i).getCities().get(j).getDistrict().size(); k++) {
                                    areaList.add(provinces.get(i).getCities().get(j).getDistrict().get(k).getArea());
                                }
                            }
                            districtList.add(areaList);
                        }
                        cityNames.add(cityList);
                        districtNames.add(districtList);
                    }
                }
            }

            // An error hides the spinner without showing the picker.
            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                // onComplete follows onNext, so the picker is shown on the main thread only after
                // the lists are filled.
                initTitleBar();
                hideLoading();
            }
        };
        // Parsing runs on the IO scheduler and the callbacks run on the main thread, so list
        // updates and view calls happen on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Kept so that onDestroy can dispose of it.
        disposables.add(observer);
    }


    /**
     * Holds the region-load observer. Field initializers run at construction, so this exists
     * before any tap even though it is declared down here.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the options picker on first use and shows it. Data is bound only at build time, so
     * the lists must be filled before the first call.
     */
    private void initTitleBar() {
        if(pickerView==null){
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1, options2 and options3 index the province, its city and that city's
                    // district. When the city has no districts, the third index points at the ""
                    // placeholder, so area becomes "" and areaId becomes "0" instead of indexing a
                    // missing list. The label then reads, for example, "P-C-".
                    province = provinces.get(options1).getPickerViewText();
                    city = provinces.get(options1).getCities().get(options2).getCity();
                    boolean noDistrict = provinces.get(options1).getCities().get(options2).getDistrict() == null
                            || provinces.get(options1).getCities().get(options2).getDistrict().size() == 0;
                    area = noDistrict ? "" : provinces.get(options1).getCities().get(options2).getDistrict().get(options3).getArea();

                    provinceId = provinces.get(options1).getProvinceid();
                    cityId = provinces.get(options1).getCities().get(options2).getCityid();
                    areaId = noDistrict ? "0" : provinces.get(options1).getCities().get(options2).getDistrict().get(options3).getAreaid();

                    mTvArea.setText(province + "-" + city + "-" + area);
                }
            })
                    .setTitleText("城市选择")
                    .setSubmitColor(getResources().getColor(R.color.theme_color))//确定按钮文字颜色
                    .setSubmitTextSize(16)
                    .setCancelTextSize(15)
                    .setCancelColor(Color.parseColor("#9E9E9E"))
                    .setTitleColor(Color.parseColor("#9E9E9E"))
                    .setDividerColor(getResources().getColor(R.color.line_color))
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(18)
                    .build();
            pickerView.setPicker(provinces, cityNames, districtNames);
        }
        pickerView.show();
    }
}
