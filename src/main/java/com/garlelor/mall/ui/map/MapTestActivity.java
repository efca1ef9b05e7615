/*
 * Test screen that draws a fixed five-point polygon, three labelled markers on its corners and a
 * moving marker that replays the same five points every 10000 ms. All coordinates are literals in
 * this class; the START and END extras are read but not used for drawing. The replay task is
 * started in initFromBundle and removed in onDestroy, and the map view follows the activity's
 * lifecycle callbacks in the same way as MapActivity.
 */
package com.garlelor.mall.ui.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：配送轨迹
 */

public class MapTestActivity extends BaseActivity{
    /**
     * Same key strings as MapActivity, so an intent built for that screen can also open this one.
     */
    private static final String START_KEY = "START";
    private static final String END_KEY = "END";
    @BindView(R.id.map)
    MapView mMapView;
    private LatLng startPoint;
    private LatLng endPoint;
    private AMap aMap;
    /**
     * 平滑移动的Marker
     */
    private SmoothMoveMarker smoothMarker;
    private Runnable moveTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_test;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("配送轨迹");
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        startPoint = getIntent().getParcelableExtra(START_KEY);
        endPoint = getIntent().getParcelableExtra(END_KEY);
        // The camera is centred first, then the polygon and markers are drawn on top of it.
        centerCamera();
        initTitleBar();
        // The three markers sit on corners p5, p2 and p4 of the polygon from initTitleBar.
        addMarker(new LatLng(24.589209, 118.091425), 1);

        addMarker(new LatLng(24.600135, 118.105502), 2);

        addMarker(new LatLng(24.587336, 118.100352), 3);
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
        // Each run stops the previous slide, replays the fixed track and reposts itself 10000 ms
        // later until onDestroy removes it.
        moveTask = new Runnable() {
            @Override
            public void run() {
                if (smoothMarker != null) {
                    smoothMarker.stopMove();
                }
                initWindow();
                if(mMapView !=null){
                mMapView.postDelayed(this, 10000);
                }
            }
        };
        mMapView.post(moveTask);
    }


    private void centerCamera() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        // The centre combines p5's latitude with p4's longitude rather than a midpoint.
        LatLng pointAddress = new LatLng(24.589209, 118.100352);
        //改变中心点视角
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(pointAddress));
    }

    /**
     * 在地图上绘制测试区域多边形
     */
    private void initTitleBar() {
        // Same five points, in the same order, as getTrackPoints, so the moving marker follows the
        // polygon's outline.
        LatLng p1 = new LatLng(24.603725, 118.098807);
        LatLng p2 = new LatLng(24.600135, 118.105502);
        LatLng p3 = new LatLng(24.594984, 118.101897);
        LatLng p4 = new LatLng(24.587336, 118.100352);
        LatLng p5 = new LatLng(24.589209, 118.091425);
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.add(p1, p2, p3, p4, p5);
        polygonOptions.strokeWidth(2)
                .strokeColor(Color.RED)
                .fillColor(0x11FFFF00);
        aMap.addPolygon(polygonOptions);
    }

    /**
     * The title and snippet are set, but the info window adapter returns empty views, so they are
     * not visible.
     */
    private void addMarker(LatLng pointAddress, int type) {
        MarkerOptions markerOptions = new MarkerOptions();
        //自定义位置
        markerOptions.position(pointAddress);
        //标题
        markerOptions.title("nihao")
//              副标题
                .snippet("西安市：34.341568, ujm");
        //是否可以拖动
        markerOptions.draggable(false);
        //样式定义
        markerOptions.icon(BitmapDescriptorFactory.fromView(createMarkerView(this.context, type)));
        markerOptions.setFlat(false);
        aMap.addMarker(markerOptions);
    }

    /**
     * Type 2 uses a different icon from types 1 and 3; any other type keeps the layout's defaults.
     */
    private View createMarkerView(Context context, int type) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.layout_window_info_item, null);
        ImageView markerIcon = (ImageView) markerView.findViewById(R.id.iv_icon);
        TextView markerText = (TextView) markerView.findViewById(R.id.tv_distance_lable);
        TextView markerDis = (TextView) markerView.findViewById(R.id.tv_distance);
        if (type == 1) {
            markerText.setText("111");
            markerIcon.setImageResource(R.mipmap.ic_red_location);
        } else if (type == 2) {
            markerText.setText("yjm");
            markerIcon.setImageResource(R.mipmap.ic_launcher);
        } else if (type == 3) {
            markerText.setText("666");
            markerIcon.setImageResource(R.mipmap.ic_red_location);
        }
        return markerView;
    }

    /**
     * Gets a fresh list each run, so the in-place overwrite below never carries over between runs.
     * Bounds span every point of the track.
     */
    private void initWindow() {
        List<LatLng> points = getTrackPoints();
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }
        LatLngBounds bounds = boundsBuilder.build();
        //移动到中心点
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        if (smoothMarker == null) {
            smoothMarker = new SmoothMoveMarker(aMap);
            //新建一张图片用来显示当前位置
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.ic_add_pic));
        }
        //找出轨迹上距离当前点最近的点
        LatLng drivePoint = points.get(0);
        // The first track point is matched against the track, and the part before the matched
        // index is dropped.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        //过去的轨迹不再显示
        points.set(pair.first, drivePoint);
        // subList is a view on the fresh list from getTrackPoints.
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);
        //设置线段上面移动的时间
            smoothMarker.setTotalDuration(10);

        smoothMarker.startSmoothMove();
    }

    /**
     * Builds a new list of p1 to p5 on every call; the replay ends at p5 and does not return to
     * p1.
     */
    private List<LatLng> getTrackPoints() {
        ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        LatLng p1 = new LatLng(24.603725, 118.098807);
        LatLng p2 = new LatLng(24.600135, 118.105502);
        LatLng p3 = new LatLng(24.594984, 118.101897);
        LatLng p4 = new LatLng(24.587336, 118.100352);
        LatLng p5 = new LatLng(24.589209, 118.091425);
        latLngArrayList.add(p1);
        latLngArrayList.add(p2);
        latLngArrayList.add(p3);
        latLngArrayList.add(p4);
        latLngArrayList.add(p5);
        return latLngArrayList;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smoothMarker != null) {
            smoothMarker.stopMove();
        }
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mMapView != null) {
            mMapView.onDestroy();
            // Removing the task stops it from reposting onto the destroyed map view.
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
}
