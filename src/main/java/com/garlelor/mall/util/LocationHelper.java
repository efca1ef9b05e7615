/*
 * Wraps one shared AMap location client that requests high-accuracy fixes and forwards each fix
 * without an error to a single registered callback. start creates the client and option on first
 * use and reuses them after that. stop pauses updates but keeps the client. destroy releases the
 * client so the next start builds a new one. Fixes with a nonzero error code are only logged.
 */
package com.garlelor.mall.util;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garlelor.mall.base.App;

/**
 * AMap location helper
 */
public class LocationHelper implements AMapLocationListener {

    private static LocationHelper instance = new LocationHelper();
    
    public AMapLocationClient client = null;
    public AMapLocationClientOption clientOption = null;
    private LocationResultCallback listener;

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return instance;
    }

    /**
     * Start location service
     */
    public void start() {
        if (client == null) {
            client = new AMapLocationClient(App.getAppContext());
        }
        client.setLocationListener(this);
        // The option is built once and then reused, so changes made through the public
        // clientOption field carry over to later start calls.
        if (clientOption == null) {
            clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Interval is in milliseconds: 60 × 1000 = 60000, one fix a minute.
            clientOption.setInterval(60 * 1000);
        }
        client.setLocationOption(clientOption);
        client.startLocation();
    }

    /**
     * Stop location service
     */
    public void stop() {
        if (client != null) {
            client.stopLocation();
        }
    }

    /**
     * Destroy location service
     */
    public void destroy() {
        if (client != null) {
            client.onDestroy();
            client.unRegisterLocationListener(this);
            // Nulling the client makes the next start create a fresh one; clientOption is kept.
            client = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Only fixes with error code 0 reach the callback; null locations are dropped without
            // a log line.
            if (location.getErrorCode() == 0) {
                if (listener != null) {
                    listener.onLocationReceived(location);
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }

    /**
     * Set location result callback
     */
    public void setListener(LocationResultCallback listener) {
        this.listener = listener;
    }

    public interface LocationResultCallback {
        void onLocationReceived(AMapLocation location);
    }
}
