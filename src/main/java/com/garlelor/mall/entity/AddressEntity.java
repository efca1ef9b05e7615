/*
 * Holds a list of address records, each a ListBean that can pass between Android components
 * through a Parcel. ListBean writes its eleven fields in a fixed order and its Parcel constructor
 * reads them back in that same order. CREATOR is how the platform rebuilds instances from a
 * Parcel. Apart from that constructor, no shown code assigns any field, and only getters are
 * exposed.
 */
package com.garlelor.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class AddressEntity {
    /**
     * This stays null until something assigns it, so getList returns null rather than an empty
     * list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private String address;
        private int address_id;
        private String area;
        private int area_id;
        private String city;
        private int city_id;
        private int is_default;
        private String mobile;
        private String province;
        private int province_id;
        private String username;

        public ListBean() {
        }

        /**
         * The reads must mirror writeToParcel exactly, because a Parcel carries no field names.
         * Swapping area and city here would silently exchange them. Moving an int past a string
         * would misread every value after it.
         */
        protected ListBean(Parcel in) {
            address = in.readString();
            address_id = in.readInt();
            area = in.readString();
            area_id = in.readInt();
            city = in.readString();
            city_id = in.readInt();
            is_default = in.readInt();
            mobile = in.readString();
            province = in.readString();
            province_id = in.readInt();
            username = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeInt(address_id);
            dest.writeString(area);
            dest.writeInt(area_id);
            dest.writeString(city);
            dest.writeInt(city_id);
            dest.writeInt(is_default);
            dest.writeString(mobile);
            dest.writeString(province);
            dest.writeInt(province_id);
            dest.writeString(username);
        }

        @Override
        public int describeContents() {
            // Zero means no file descriptors are written into the Parcel.
            return 0;
        }

        /**
         * The platform finds this by the public static field name CREATOR, so renaming it breaks
         * unparcelling.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // This only allocates the array; every slot starts as null.
                return new ListBean[size];
            }
        };

        public String getAddress() {
            return address;
        }

        public int getAddress_id() {
            return address_id;
        }

        public String getArea() {
            return area;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getCity() {
            return city;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getIs_default() {
            return is_default;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getUsername() {
            return username;
        }
    }
}
