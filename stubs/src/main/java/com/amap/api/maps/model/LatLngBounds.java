// Stand-in for the AMap map SDK's LatLngBounds (not served by Maven): the box spanned by two corner points.
package com.amap.api.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * The two points may be any opposite corners; they are sorted into south-west and north-east.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = new LatLng(Math.min(southwest.latitude, northeast.latitude),
                Math.min(southwest.longitude, northeast.longitude));
        this.northeast = new LatLng(Math.max(southwest.latitude, northeast.latitude),
                Math.max(southwest.longitude, northeast.longitude));
    }
}
