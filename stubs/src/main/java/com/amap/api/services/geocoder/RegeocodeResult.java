// Stand-in for the AMap search SDK's RegeocodeResult (not served by Maven): the place nearest to the queried point
// within its radius (null when none is that near).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final PoiItem nearest;

    RegeocodeResult(RegeocodeQuery query, PoiItem nearest) {
        this.query = query;
        this.nearest = nearest;
    }
}
