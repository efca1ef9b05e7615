// Stand-in for the AMap map SDK's SmoothMoveMarker (not served by Maven): a marker on the map that moves along a track
// over a set time, stepped on the main thread.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long STEP_MS = 100;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private long totalDurationMs = 10000;
    private long startTime;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) totalDurationMs);
            marker.setPosition(positionAt(fraction));
            if (fraction < 1f) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Copies the points, so later changes to the caller's list do not move the marker. The marker
     * goes to the first point.
     */
    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points.clear();
        this.points.addAll(points);
        if (this.points.isEmpty()) return;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(this.points.get(0)).icon(descriptor));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    /**
     * @param seconds time for the whole track
     */
    public void setTotalDuration(int seconds) {
        this.totalDurationMs = Math.max(1, seconds) * 1000L;
    }

    public void startSmoothMove() {
        if (marker == null) return;
        stopMove();
        startTime = SystemClock.uptimeMillis();
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    /**
     * The point reached after the given fraction of the track's length.
     */
    private LatLng positionAt(float fraction) {
        if (points.size() == 1) return points.get(0);
        double total = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            total += length(points.get(i), points.get(i + 1));
        }
        double remaining = total * fraction;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double segment = length(a, b);
            if (remaining <= segment && segment > 0) {
                double t = remaining / segment;
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
            remaining -= segment;
        }
        return points.get(points.size() - 1);
    }

    private static double length(LatLng a, LatLng b) {
        double cos = Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double dx = (b.longitude - a.longitude) * cos;
        double dy = b.latitude - a.latitude;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
