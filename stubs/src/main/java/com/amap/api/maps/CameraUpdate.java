// Stand-in for the AMap map SDK's CameraUpdate (not served by Maven): a camera move the map applies to its current position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;

    private final LatLng target;
    /** NaN keeps the current zoom. */
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * A bounds update centres on the box and zooms so it fits the view less the padding; with no
     * view size yet the zoom stays.
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            float newZoom = Float.isNaN(zoom) ? current.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
            return new CameraPosition(target, newZoom);
        }
        LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
        double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
        int usableWidth = width - 2 * padding;
        int usableHeight = height - 2 * padding;
        float newZoom = current.zoom;
        if (usableWidth > 0 && usableHeight > 0) {
            double fit = Math.min(spanX > 0 ? usableWidth / spanX : Double.MAX_VALUE,
                    spanY > 0 ? usableHeight / spanY : Double.MAX_VALUE);
            newZoom = fit == Double.MAX_VALUE ? MAX_ZOOM : (float) (Math.log(fit) / Math.log(2));
            newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        }
        return new CameraPosition(center, newZoom);
    }
}
