// Stand-in for the AMap search SDK's GeocodeAddress (not served by Maven): one place found for a name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class GeocodeAddress {
    private final PoiItem place;

    GeocodeAddress(PoiItem place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return place.getLatLonPoint();
    }

    public String getCity() {
        return place.getCityName();
    }
}
