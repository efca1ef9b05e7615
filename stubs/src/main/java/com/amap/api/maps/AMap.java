// Stand-in for the AMap map SDK's AMap (not served by Maven): the map controller. Nothing is rendered; it keeps the
// camera, markers, areas and listeners, tells the camera listener (posted to the main thread) when the app moves the
// camera, tells the loaded listener once its MapView is created, and runs the location source of the my-location layer.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    /** Before any move the camera looks at Beijing, zoom 10. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private boolean loaded;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private int myLocationType;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.getWidth(), mapView.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * The stand-in does not animate: the camera lands at once and the listener hears of it as
     * for moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    private void changeCamera(CameraUpdate update) {
        final CameraPosition position = update.apply(cameraPosition, mapView.getWidth(), mapView.getHeight());
        cameraPosition = position;
        post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        if (locationActive && locationSource != null) {
            locationSource.deactivate();
            locationActive = false;
        }
        this.locationSource = source;
    }

    /**
     * Enabling the my-location layer activates the location source at once; disabling it
     * deactivates the source.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else if (locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    private void activateLocation() {
        if (myLocationEnabled && locationSource != null && !locationActive) {
            locationActive = true;
            locationSource.activate(myLocationListener);
        }
    }

    /** Called by MapView.onCreate: the map reports loaded on the next main-thread pass. */
    void load() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loaded) return;
                loaded = true;
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    /** Called by MapView.onResume: a layer left inactive by a pause gets its source activated again. */
    void resume() {
        activateLocation();
    }

    /** Called by MapView.onPause: the location source stops while the map is not shown. */
    void pause() {
        if (locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    void destroy() {
        pause();
        markers.clear();
        polygons.clear();
        cameraChangeListener = null;
        mapLoadedListener = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }
}
