// Stand-in for the AMap search SDK's PoiItem (not served by Maven): a place with its name, street address, region
// names and codes, and position.
package com.amap.api.services.core;

/**
 * Holds one place's name, street address, province, city and district names and codes, and
 * position, all fixed when it is built and only read afterwards.
 */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String provinceCode;
    private final String cityName;
    private final String cityCode;
    private final String adName;
    private final String adCode;
    private final LatLonPoint latLonPoint;

    PoiItem(String title, String snippet, String provinceName, String provinceCode, String cityName,
            String cityCode, String adName, String adCode, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adName = adName;
        this.adCode = adCode;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
