// Part of the stand-in for the AMap search SDK (not served by Maven): the small place list that geocoding, reverse
// geocoding and POI search answer from, in place of the map service. A cluster of places lies within 1 km of the
// location stand-in's default point (24.4818,118.0935); a few lie farther away and in other cities.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    // name, street address, province, province code, city, city code, district, district code, latitude, longitude
    private static final String[][] PLACES = {
            {"万象城", "湖滨东路99号", "福建省", "350000", "厦门市", "0592", "思明区", "350203", "24.4818", "118.0935"},
            {"白鹭洲公园", "白鹭洲路", "福建省", "350000", "厦门市", "0592", "思明区", "350203", "24.4789", "118.0888"},
            {"文化艺术中心", "体育路95号", "福建省", "350000", "厦门市", "0592", "思明区", "350203", "24.4858", "118.0948"},
            {"湖滨南路公交站", "湖滨南路", "福建省", "350000", "厦门市", "0592", "思明区", "350203", "24.4775", "118.0960"},
            {"厦门火车站", "厦禾路900号", "福建省", "350000", "厦门市", "0592", "思明区", "350203", "24.4688", "118.1163"},
            {"高崎国际机场", "翔云一路", "福建省", "350000", "厦门市", "0592", "湖里区", "350206", "24.5440", "118.1277"},
            {"五一广场", "五一北路", "福建省", "350000", "福州市", "0591", "鼓楼区", "350102", "26.0745", "119.3062"},
            {"天安门广场", "东长安街", "北京市", "110000", "北京市", "010", "东城区", "110101", "39.9031", "116.3976"},
    };

    private Places() {
    }

    public static List<PoiItem> all() {
        List<PoiItem> list = new ArrayList<>();
        for (String[] p : PLACES) {
            list.add(new PoiItem(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7],
                    new LatLonPoint(Double.parseDouble(p[8]), Double.parseDouble(p[9]))));
        }
        return list;
    }

    /**
     * Whether the text names the place: contained in its name, address, province, city or district.
     */
    public static boolean matches(PoiItem item, String text) {
        return item.getTitle().contains(text) || item.getSnippet().contains(text)
                || inRegion(item, text);
    }

    /**
     * Whether the text is contained in the place's province, city or district name.
     */
    public static boolean inRegion(PoiItem item, String text) {
        return item.getProvinceName().contains(text) || item.getCityName().contains(text)
                || item.getAdName().contains(text);
    }

    /**
     * Metres between two points on the sphere.
     */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
