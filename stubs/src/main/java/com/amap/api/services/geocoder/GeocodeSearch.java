// Stand-in for the AMap search SDK's GeocodeSearch (not served by Maven). The map service is not rebuilt: names and
// points are answered from the stand-in's place list (com.amap.api.services.core.Places), always with code 1000 on
// the main thread. A name finds the places whose name, address, province, city or district contains it (in list
// order), kept to the query's city when that names a region of the list; a point finds the nearest place within the
// query's radius.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        List<PoiItem> found = new ArrayList<>();
        String name = query.getLocationName();
        if (!TextUtils.isEmpty(name)) {
            for (PoiItem item : Places.all()) {
                if (Places.matches(item, name)) {
                    found.add(item);
                }
            }
        }
        String city = query.getCity();
        if (!TextUtils.isEmpty(city)) {
            List<PoiItem> inCity = new ArrayList<>();
            for (PoiItem item : found) {
                if (Places.inRegion(item, city)) {
                    inCity.add(item);
                }
            }
            // A city the list does not know limits nothing.
            if (!inCity.isEmpty()) {
                found = inCity;
            }
        }
        final List<GeocodeAddress> addresses = new ArrayList<>();
        for (PoiItem item : found) {
            addresses.add(new GeocodeAddress(item));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, addresses), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        PoiItem nearest = null;
        double best = query.getRadius();
        for (PoiItem item : Places.all()) {
            double distance = Places.distance(query.getPoint(), item.getLatLonPoint());
            if (distance <= best) {
                best = distance;
                nearest = item;
            }
        }
        final PoiItem result = nearest;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, result), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
