/*
 * Wraps a list of coupon entries whose ListBean implements Parcelable, so a single entry can be
 * packed into a Parcel and rebuilt. writeToParcel writes the twelve fields in declaration order,
 * and the Parcel constructor reads them back in that same order. CREATOR hands that constructor to
 * the framework. The outer wrapper itself is not Parcelable.
 */
package com.garlelor.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class MyCouponEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private int coupon_type;
        private String desc;
        private String discount;
        private int is_useable;
        private String rate;
        private String rule;
        private int status;
        private String title;
        private String use_end_time;
        private String use_start_time;
        private int coupon_id;
        private int user_coupon_id;

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit default
         * constructor.
         */
        public ListBean() {
        }

        /**
         * Reads must follow writeToParcel exactly, because values in a Parcel carry no field
         * names. Swapping two reads, or adding a field on one side only, misreads every field
         * after it.
         */
        protected ListBean(Parcel in) {
            coupon_type = in.readInt();
            desc = in.readString();
            discount = in.readString();
            is_useable = in.readInt();
            rate = in.readString();
            rule = in.readString();
            status = in.readInt();
            title = in.readString();
            use_end_time = in.readString();
            use_start_time = in.readString();
            coupon_id = in.readInt();
            user_coupon_id = in.readInt();
        }

        /**
         * flags is ignored; five ints and seven strings are written in declaration order, and the
         * Parcel constructor mirrors it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(coupon_type);
            dest.writeString(desc);
            dest.writeString(discount);
            dest.writeInt(is_useable);
            dest.writeString(rate);
            dest.writeString(rule);
            dest.writeInt(status);
            dest.writeString(title);
            dest.writeString(use_end_time);
            dest.writeString(use_start_time);
            dest.writeInt(coupon_id);
            dest.writeInt(user_coupon_id);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR; createFromParcel delegates to the protected
         * constructor, and newArray returns an array of nulls of the given size.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public int getCoupon_type() {
            return coupon_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscount() {
            return discount;
        }

        public int getIs_useable() {
            return is_useable;
        }

        public String getRate() {
            return rate;
        }

        public String getRule() {
            return rule;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getUser_coupon_id() {
            return user_coupon_id;
        }
    }
}
