// Stand-in for the AMap map SDK's Marker (not served by Maven): a marker the map keeps, placed at a point or pinned to screen pixels.
package com.amap.api.maps.model;

public final class Marker {
    private LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private float zIndex;
    private int pixelX = -1;
    private int pixelY = -1;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Pins the marker to a screen point, so it stays there while the map moves under it.
     */
    public void setPositionByPixels(int x, int y) {
        this.pixelX = x;
        this.pixelY = y;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
