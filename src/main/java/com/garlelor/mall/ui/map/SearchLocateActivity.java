/*
 * Lets the user pick an address from points of interest around a point on an AMap map and reports
 * the choice to the rest of the app. The map's centre is held in centerPoint, which is set by a
 * one-shot device location fix, by the camera settling, by geocoding the text typed into the
 * search field, or by the locate button. When the camera stops, a reverse geocode runs; its
 * success, like a geocode hit, starts a POI search within 1000 metres of centerPoint. POI results
 * are copied into poiItems, the list the adapter draws. Tapping a row posts an EventBus message
 * built from that POI and closes the screen.
 */
package com.garlelor.mall.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.caltezo.util.ActivityUtils;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.state_view.StateEditText;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.NearAddressAdapter;
import com.garlelor.mall.base.App;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.ChooseAddressEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own device-location callback, as the map's location source, and as the listener for
 * geocode and POI search results, so all async answers come back to these methods.
 */
public class SearchLocateActivity extends BaseActivity implements AMapLocationListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    // 默认经纬度
    private double targetLat = 0;
    /**
     * A value of 0 (the default when no extra is passed) means no target, because every check
     * requires both coordinates to be greater than 0.
     */
    private double targetLng = 0;

    MapView mapView;
    AMap aMap;

    //定位
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    AMapLocation location;

    //搜索
    private GeocodeSearch geocodeSearch;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Reset to 0 by each search, so only the first page of 20 results is ever requested.
     */
    private int pageNum = 0;
    private String city = "";
    private LatLonPoint centerPoint;
    /**
     * The adapter is built with this same list, so results must be copied into it in place rather
     * than assigned as a new list.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    private static final String LAT_KEY = "lat";
    private static final String LNG_KEY = "lng";
    private static final String ADDRESS_KEY = "address";
    private static final String FROM_CHOOSE_KEY = "from_choose";
    /**
     * Chooses which event code a row tap posts; read with a default of 0 when the extra is absent.
     */
    private int fromChoose = -1;
    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.et_search)
    StateEditText searchText;
    NearAddressAdapter adapter;
    /**
     * Staging buffer that onPoiSearched fills before showPoiItems copies it into poiItems.
     */
    private List<PoiItem> searchResults = new ArrayList<>();

    /**
     * If lat or lng is 0 or negative, the map ignores them and centres on the device location
     * instead.
     */
    public static void start(Context context, double lat, double lng, String address, int fromChoose) {
        Intent intent = new Intent(context, SearchLocateActivity.class);
        intent.putExtra(LAT_KEY, lat);
        intent.putExtra(LNG_KEY, lng);
        intent.putExtra(FROM_CHOOSE_KEY, fromChoose);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_locate;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("确认收货地址");
        targetLat = getIntent().getDoubleExtra(LAT_KEY, 0);
        targetLng = getIntent().getDoubleExtra(LNG_KEY, 0);
        fromChoose = getIntent().getIntExtra(FROM_CHOOSE_KEY, 0);
        adapter = new NearAddressAdapter(this,poiItems);
        mRv.setAdapter(adapter);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs onCreate with the saved state before getMap is used in initTitleBar.
        mapView.onCreate(savedInstanceState);
        initTitleBar();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the search key triggers a geocode here; returning true consumes the
                    // action even when the empty-text toast is shown.
                    case EditorInfo.IME_ACTION_SEARCH:
                        String content = searchText.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showToastText("请输入城市名称");
                            return true;
                        }
                        ActivityUtils.hideSoftInput(SearchLocateActivity.this);
                        SearchLocateActivity.this.geocodeByName(content);
                        return true;
                    default:
                        return false;
                }
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Every edit, including one that clears the field, sends a geocode request for the
                // whole current text, with no emptiness check.
                SearchLocateActivity.this.geocodeByName(content);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ChooseAddressEntity chooseAddress = new ChooseAddressEntity();
                // position indexes poiItems, the same list the adapter renders, so row and POI
                // always match.
                chooseAddress.setLatitude(poiItems.get(position).getLatLonPoint().getLatitude());
                chooseAddress.setLongitude(poiItems.get(position).getLatLonPoint().getLongitude());
                chooseAddress.setTitle(poiItems.get(position).getTitle());
                chooseAddress.setProvince(poiItems.get(position).getProvinceName());
                chooseAddress.setCity(poiItems.get(position).getCityName());
                chooseAddress.setDist(poiItems.get(position).getAdName());
                chooseAddress.setDescAddres(poiItems.get(position).getSnippet());
                chooseAddress.setProvinceId(poiItems.get(position).getProvinceCode());
                chooseAddress.setCityId(poiItems.get(position).getCityCode());
                chooseAddress.setDistId(poiItems.get(position).getAdCode());
                // Values other than 0 and 1 post nothing, but the screen is still closed below.
                switch (fromChoose) {
                    case 0:
                        App.token = poiItems.get(position).getLatLonPoint().getLatitude() + "";
                        App.userId = poiItems.get(position).getLatLonPoint().getLongitude() + "";
                        EventMessage<ChooseAddressEntity> eventMessage = new EventMessage<>(18);
                        eventMessage.setData(chooseAddress);
                        EventBusUtil.post(eventMessage);
                        break;
                    case 1:
                        EventMessage<ChooseAddressEntity> message = new EventMessage<>(16);
                        message.setData(chooseAddress);
                        EventBusUtil.post(message);
                        break;
                }
                closeActivity(SearchLocateActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initTitleBar() {
        // The null guard keeps initWindow to a single run per map instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            this.initWindow();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // onGeocodeSearched sets ignoreCameraChange before its own camera move, so that
                // move skips the reverse geocode; both flags are cleared after every finish, so
                // only one change is skipped.
                if (!ignoreCameraChange && !suppressRegeocode) {
                    reverseGeocode();
                }
                centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                suppressRegeocode = false;
                ignoreCameraChange = false;
            }

        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // For example, an intent with 31.2 and 121.5 moves the camera there at zoom 16,
                // while the default 0 and 0 leave it for onLocationChanged to place.
                if (targetLat > 0 && targetLng > 0) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(targetLat, targetLng), 16));
                }
                // Added after the optional camera move, so the marker's screen point is taken from
                // the final camera target.
                addCenterMarker();
            }
        });
    }

    private void initWindow() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registering this as location source makes the map call activate and deactivate.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(1);// 设置定位类型
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate stops and destroys the location client; activate builds a fresh one when the
        // map asks again.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // locationClient is already null if deactivate ran in onPause.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override // AMapLocationListener
    public void onLocationChanged(AMapLocation amapLocation) {
        // locationListener is null after deactivate, so a fix arriving late is dropped.
        if (locationListener == null || amapLocation == null) {
            return;
        }
        if (amapLocation != null
                && amapLocation.getErrorCode() == 0) {
            locationListener.onLocationChanged(amapLocation);
            location = amapLocation;
            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            suppressRegeocode = false;
            // A target passed in the intent wins; the device fix only moves the camera when no
            // target was given.
            if (!(targetLat > 0 && targetLng > 0)) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        } else {
            Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": "
                    + amapLocation.getErrorInfo());
        }
    }

    @Override // LocationSource
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            // One fix per client, so the location is taken once per activation rather than
            // tracked.
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override // LocationSource
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    public void reverseGeocode() {
        if (centerPoint != null) {
            // Looks up within 200 metres of centerPoint in AMap coordinates; only the result code
            // is used, in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(centerPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    public void geocodeByName(String cityName) {
        // The same text is given as both the address and the city to search in.
        GeocodeQuery query = new GeocodeQuery(cityName, cityName);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    protected void searchPoi(String keyword) {
        pageNum = 0;
        // city is passed as the search city together with setCityLimit, and each new query
        // replaces poiQuery, which onPoiSearched uses to recognise the current answer.
        poiQuery = new PoiSearch.Query(keyword, city, "");
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageNum);

        // Without a centre there is no bound to search, so nothing is sent and the list keeps its
        // old contents.
        if (centerPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以centerPoint为圆心，其周围1000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 1000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    private boolean suppressRegeocode;
    private boolean ignoreCameraChange;
    private Marker centerMarker;

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            // An empty keyword lists whatever POIs lie within the bound around centerPoint.
            searchPoi("");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first geocode match is used; an empty or failed result leaves the map
                // and list unchanged.
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                centerPoint = geocodeAddress.getLatLonPoint();
                ignoreCameraChange = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geocodeAddress.getLatLonPoint().getLatitude(),
                        geocodeAddress.getLatLonPoint().getLongitude()), 15));
                // The geocoded city name becomes the POI keyword, searched within 1000 metres of
                // the new centre.
                searchPoi(geocodeAddress.getCity());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A result for an older query is dropped before anything is cleared, so a slow earlier
        // search cannot overwrite the list from a newer one.
        if (result != null && result.getQuery() != null && !result.getQuery().equals(poiQuery)) {
            return;
        }
        // Cleared first, so a failed or empty result empties the list.
        searchResults.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    if (result.getPois() != null && result.getPois().size() > 0) {
                        searchResults.addAll(result.getPois());
                    } else {
                        Toast.makeText(context, "无搜索结果", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(context, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        }
        showPoiItems(searchResults);
    }

    /**
     * Called with searchResults, which is cleared before each fill, so the list shows exactly the
     * latest answer or nothing.
     */
    private void showPoiItems(List<PoiItem> list) {
        poiItems.clear();
        // Called with 0 before the refill, while poiItems is empty.
        adapter.onPositionSelected(0);
        poiItems.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void addCenterMarker() {
        LatLng cameraLatLng = aMap.getCameraPosition().target;
        Point markerScreenPoint = aMap.getProjection().toScreenLocation(cameraLatLng);
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_red_location)));
        // Pinning the marker by pixels keeps it at that screen point while the map pans, so it
        // always marks the camera centre that the next reverse geocode uses.
        centerMarker.setPositionByPixels(markerScreenPoint.x, markerScreenPoint.y);
        centerMarker.setZIndex(1.0f);
    }

    @OnClick(R.id.iv_location)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // location stays null until the first successful fix, so the button does nothing
                // before then.
                if (this.location == null) {
                    return;
                }
                LatLng latLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                centerPoint = new LatLonPoint(this.location.getLatitude(), this.location.getLongitude());
                // The camera move also ends in onCameraChangeFinish, which may reverse geocode and
                // search again after this direct search.
                searchPoi("");
                break;
        }
    }
}
