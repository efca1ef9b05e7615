// Stand-in for the AMap map SDK's Projection (not served by Maven): turns a point into view pixels (Web Mercator, camera target at the view's centre).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = Math.pow(2, camera.zoom);
        double x = (worldX(latLng.longitude) - worldX(camera.target.longitude)) * scale;
        double y = (worldY(latLng.latitude) - worldY(camera.target.latitude)) * scale;
        return new Point((int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y));
    }

    /**
     * Pixels from the world's west edge at zoom 0, where the world is 256 px wide.
     */
    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    /**
     * Pixels from the world's north edge at zoom 0.
     */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }
}
