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

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Grows a box around every point included; build() needs at least one.
     */
    public static final class Builder {
        private double south = Double.NaN, west, north, east;

        public Builder include(LatLng point) {
            if (Double.isNaN(south)) {
                south = north = point.latitude;
                west = east = point.longitude;
            } else {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
