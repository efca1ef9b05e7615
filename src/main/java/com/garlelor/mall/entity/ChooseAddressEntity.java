/*
 * Collects one chosen address through setters: province, city and dist names with their string
 * ids, a title, a descAddres and coordinates. Each setter overwrites one field on its own, so
 * callers must set every part they need, and nothing here checks that an id matches its name.
 */
package com.garlelor.mall.entity;

public class ChooseAddressEntity {
    private String city;
    private String cityId;
    private String descAddres;
    private String dist;
    private String distId;
    /**
     * Coordinates are doubles that stay 0.0 until they are set.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String provinceId;
    private String title;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDescAddres(String descAddres) {
        this.descAddres = descAddres;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
