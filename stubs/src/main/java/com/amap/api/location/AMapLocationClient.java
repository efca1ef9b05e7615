// Stand-in for the AMap location SDK's AMapLocationClient (not served by Maven). The device's positioning is not
// rebuilt: the fix is the point in the system property "amap.location" ("latitude,longitude"), by default a point in
// Xiamen (24.4818,118.0935). A value that is not a point (for example "off") gives a failed fix (error code 12).
// Fixes go to the listeners on the main thread: one for a once-only option, else one every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    public static final String SETTING = "amap.location";
    public static final String DEFAULT_POINT = "24.4818,118.0935";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = readLocation();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private static AMapLocation readLocation() {
        String value = System.getProperty(SETTING, DEFAULT_POINT);
        AMapLocation location = new AMapLocation("stand-in");
        String[] parts = value.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location fix: " + SETTING + "=" + value);
        }
        return location;
    }
}
