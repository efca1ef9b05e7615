/*
 * Data shape for one province of the area data, with cities nested under it and districts under
 * each city. Fields are private with getters only, so they are filled by JSON parsing rather than
 * by setters. The province name serves both as picker text and as the string form.
 */
package com.caltezo.http.bean;

import java.util.List;

/**
 * 省市区三级数据中的一个省 (assets/area.json 的一项)：省下有市，市下有区县
 */
public class ProvinceCityDistEntity {

    private String provinceid;
    private String province;
    private List<CitiesBean> cities;

    public String getProvinceid() {
        return provinceid;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    /**
     * 选择器第一列显示的文字：省名
     */
    public String getPickerViewText() {
        return province;
    }

    @Override
    public String toString() {
        // Delegates to the picker text, so printing a province shows its name instead of the
        // default class-and-hash form.
        return getPickerViewText();
    }

    public static class CitiesBean {

        private String cityid;
        private String city;
        private List<DistrictBean> district;

        public String getCityid() {
            return cityid;
        }

        public String getCity() {
            return city;
        }

        /**
         * 没有下级区县的市为空列表或 null
         */
        public List<DistrictBean> getDistrict() {
            return district;
        }
    }

    public static class DistrictBean {

        private String areaid;
        private String area;

        public String getAreaid() {
            return areaid;
        }

        public String getArea() {
            return area;
        }
    }
}
