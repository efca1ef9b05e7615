/*
 * Shows a delivery on a map: markers for the start and end points passed in through start(), and,
 * when a distributor id is present, a task on the map view that fetches that distributor's current
 * position every 10000 ms. Each position slides a moving marker across the last two positions and
 * starts an asynchronous riding-route query from that position to the end point.
 * onRideRouteSearched turns the first path's duration into the minutes shown in mTvTime. The map
 * view is created in initFromBundle and is then driven by the activity's resume, pause, save and
 * destroy callbacks; onDestroy also stops the marker and removes the polling task.
 */
package com.garlelor.mall.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.caltezo.util.IntentUtils;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：配送轨迹
 */

public class MapActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener{
    /**
     * Extra keys shared by start() and initFromBundle, so the writer and the reader must use the
     * same constants.
     */
    private static final String START_KEY = "START";
    private static final String END_KEY = "END";
    private static final String MAN_KEY = "MAN";
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_map_time)
    TextView mTvTime;
    @BindView(R.id.tv_map_service)
    TextView mTvService;
    /**
     * Taken from mMapView once in initFromBundle; every camera move, marker and overlay goes
     * through it.
     */
    AMap aMap;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Created on the first location response and reused for every later query, with this activity
     * as its listener.
     */
    private RouteSearch routeSearch;
    private String distributorId;
    private RouteSearch.FromAndTo fromAndTo;
    /**
     * 平滑移动的Marker
     */
    private SmoothMoveMarker smoothMarker;
    /**
     * Holds at most the two newest courier positions; onData appends a position and then drops the
     * oldest one once the size exceeds two.
     */
    private ArrayList<LatLng> trackPoints = new ArrayList<>();
    /**
     * Kept in a field so onDestroy can remove it from the map view's queue.
     */
    private Runnable moveTask;

    /**
     * An empty or null distributorId turns tracking off, because initFromBundle only schedules
     * moveTask when the id has text.
     */
    public static void start(Context context, LatLng startPoint, LatLng endPoint,String distributorId) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(START_KEY, startPoint);
        intent.putExtra(END_KEY, endPoint);
        intent.putExtra(MAN_KEY, distributorId);
        IntentUtils.startActivity(context, intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("配送轨迹");
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(bundle);
        // The map is only available after mMapView.onCreate(bundle) above, so this call must stay
        // after it.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mTvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // These may be null if the caller left them out; centerCamera checks for that, but
        // addMarker and the route query in initTitleBar use them directly.
        startPoint = getIntent().getParcelableExtra(START_KEY);
        endPoint = getIntent().getParcelableExtra(END_KEY);
        distributorId = getIntent().getStringExtra(MAN_KEY);
        centerCamera();
        addMarker(startPoint, 1);
        addMarker(endPoint, 2);
        // Both methods return empty views, so tapping a marker shows a blank window instead of the
        // default title window.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return new View(context);
            }

            @Override
            public View getInfoContents(Marker marker) {
                return new View(context);
            }
        });
        if(!TextUtils.isEmpty(distributorId)){
            // Each run stops the current slide before a new position is fetched, then reposts
            // itself 10000 ms later whether or not the request has answered.
            moveTask = new Runnable() {
                @Override
                public void run() {
                    if(smoothMarker != null){
                        smoothMarker.stopMove();
                    }
                    initTitleBar();
                    if(mMapView !=null){
                        mMapView.postDelayed(this,10000);
                    }
                }
            };
            // The first run happens as soon as the view's message queue reaches it, so the first
            // position does not wait 10 seconds.
            mMapView.post(moveTask);
        }

    }



    /**
     * Centres on the arithmetic midpoint of start and end, for example (24.0, 118.0) and (24.2,
     * 118.2) give (24.1, 118.1); only the centre changes, the zoom stays as it is.
     */
    private void centerCamera() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        if (startPoint != null && endPoint != null) {
            LatLng latLng = new LatLng((startPoint.latitude + endPoint.latitude) / 2, (startPoint.longitude + endPoint.longitude) / 2);
            //改变中心点视角
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * type 1 marks the shop (start) and type 2 the buyer's address (end); the marker image is
     * rendered from the inflated view.
     */
    private void addMarker(LatLng pointAddress, int type) {
        MarkerOptions markerOptions = new MarkerOptions();
        //自定义位置
        markerOptions.position(pointAddress);
        //是否可以拖动
        markerOptions.draggable(false);
        //样式定义
        markerOptions.icon(BitmapDescriptorFactory.fromView(createMarkerView(this.context, type)));
        markerOptions.setFlat(false);
        this.aMap.addMarker(markerOptions);
    }

    /**
     * Types 1 and 2 share the same icon and differ only in label; any other type leaves the
     * layout's own defaults.
     */
    private View createMarkerView(Context context, int type) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.layout_window_info_item, null);
        ImageView markerIcon = (ImageView) markerView.findViewById(R.id.iv_icon);
        TextView markerText = (TextView) markerView.findViewById(R.id.tv_distance_lable);
        TextView markerDis = (TextView) markerView.findViewById(R.id.tv_distance);
        if (type == 1) {
            markerText.setText("店铺地点");
            markerIcon.setImageResource(R.mipmap.ic_red_location);
        } else if (type == 2) {
            markerText.setText("您的收货地点");
            markerIcon.setImageResource(R.mipmap.ic_red_location);
        }
        return markerView;
    }


    /**
     * Receives trackPoints itself, so the writes below change the shared field.
     */
    private void startSmoothMove(List<LatLng> points) {
        // The bounds run from the oldest to the newest stored position; after the first response
        // both corners are the same point.
        LatLngBounds latLngBounds = new LatLngBounds(points.get(0), points.get(points.size() - 1));
        //移动到中心点
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
        if (smoothMarker == null) {
            smoothMarker = new SmoothMoveMarker(aMap);
            //新建一张图片用来显示当前位置
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.ic_cycleman));
        }
        //找出轨迹上距离当前点最近的点
        LatLng drivePoint = points.get(0);
        // The start point is matched against the track, and the track is cut from the matched
        // index so earlier segments are not replayed.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        //过去的轨迹不再显示
        points.set(pair.first, drivePoint);
        // subList is a view backed by trackPoints, not a separate list.
        List<LatLng> subList = points.subList(pair.first, points.size());

        // Duration 10 covers the whole sub-path, and it matches the 10-second repost period of
        // moveTask.
        smoothMarker.setPoints(subList);
        //设置线段上面移动的时间
            smoothMarker.setTotalDuration(10);
        smoothMarker.startSmoothMove();
    }


    /**
     * Stops the marker first and then destroys the map; removing moveTask keeps it from reposting
     * onto a destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smoothMarker != null) {
            smoothMarker.stopMove();
        }
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView.removeCallbacks(moveTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 获取配送员位置并计算骑行路线
     */
    private void initTitleBar() {
        // The distributor_id parameter is only sent when the id has text; moveTask is only
        // scheduled in that case anyway.
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(distributorId)){
            params.put("distributor_id", distributorId, new boolean[0]);
        }


        // The request is tagged with context.hashCode(), which ties it to this screen's instance.
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_TRACK_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<LatLng>>() {

            @Override
            public void onData(ResponseBean<LatLng> data) {
                // Window example: responses a, b, c leave trackPoints as [a], then [a, b], then
                // [b, c].
                LatLng latLng = data.data;
                trackPoints.add(latLng);
                if(trackPoints.size()>2){
                    trackPoints.remove(0);
                }
                startSmoothMove(trackPoints);


                if (routeSearch == null) {
                    routeSearch = new RouteSearch(context);
                    routeSearch.setRouteSearchListener(MapActivity.this);
                }
                    // endPoint must be non-null here, since its coordinates are read directly; the
                    // route goes from the newest courier position to the end point.
                    fromAndTo = new RouteSearch.FromAndTo(
                            new LatLonPoint(latLng.latitude, latLng.longitude),
                            new LatLonPoint(endPoint.latitude, endPoint.longitude));
                RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
                // Asynchronous; the result arrives in onRideRouteSearched.
                routeSearch.calculateRideRouteAsyn(rideRouteQuery);

            }

            @Override
            public void onError(Response<ResponseBean<LatLng>> response) {
                super.onError(response);
                // Error responses may carry no body, in which case no toast is shown.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }


    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        // 1000 is the route service's success code; on any other code the earlier text stays.
        if(i==1000){
            RidePath ridePath =  rideRouteResult.getPaths().get(0);
            float distance = ridePath.getDistance();
            // Seconds become whole minutes by integer division, so 754 s shows as 12 minutes.
            long second = ridePath.getDuration()/60;
            mTvTime.setText("配送中，预计"+second+"分钟后送达");
        }
    }

    /**
     * Only ride queries are issued, so the bus, drive and walk callbacks have nothing to do.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
