// Stand-in for the AMap search SDK's PoiSearch (not served by Maven). The map service is not rebuilt: places come
// from the stand-in's place list (com.amap.api.services.core.Places), answered with code 1000 on the main thread.
// An empty keyword matches every place; otherwise the keyword must be contained in the name, address, province, city
// or district. A city limit keeps places of that city (when one is given), a bound keeps places within its radius
// (nearest first when it sorts by distance), and the page number and size pick the page (pages 0 and 1 are the first).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : Places.all()) {
            if (!TextUtils.isEmpty(query.keyword) && !Places.matches(item, query.keyword)) continue;
            if (query.cityLimit && !TextUtils.isEmpty(query.city) && !Places.inRegion(item, query.city)) continue;
            if (bound != null && Places.distance(bound.center, item.getLatLonPoint()) > bound.radius) continue;
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(Places.distance(bound.center, a.getLatLonPoint()),
                            Places.distance(bound.center, b.getLatLonPoint()));
                }
            });
        }
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        final ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, page), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        /**
         * @param radius metres around the centre
         */
        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }
}
