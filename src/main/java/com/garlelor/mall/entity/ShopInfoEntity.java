/*
 * Describes a shop for display: name, image, description, address, contact fields, a favorite id,
 * share text, a list of ads and one coupon. The outer class and its AdBean and CouponBean types
 * implement Serializable, so the entity can be passed as a single serialized object. Any field
 * type added later must stay serializable too. There are no setters, so every value comes from
 * outside this class.
 */
package com.garlelor.mall.entity;

import java.io.Serializable;
import java.util.List;

public class ShopInfoEntity implements Serializable {
    private List<AdBean> ad;
    private String address;
    /**
     * This is a single coupon, not a list, and it may be null.
     */
    private CouponBean coupon;
    private String description;
    private String email;
    /**
     * favorite_id is an int and reads 0 when never set.
     */
    private int favorite_id;
    private String image;
    private String kefu_phone;
    private String name;
    private String share_desc;
    private String share_pic;
    private String share_title;
    private String share_url;

    public List<AdBean> getAd() {
        return ad;
    }

    public String getAddress() {
        return address;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public int getFavorite_id() {
        return favorite_id;
    }

    public String getImage() {
        return image;
    }

    public String getKefu_phone() {
        return kefu_phone;
    }

    public String getName() {
        return name;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public static class AdBean implements Serializable {
        private String banner;
        /**
         * link_type and link_url are both plain strings; nothing here checks that the url matches
         * the type.
         */
        private String link_type;
        private String link_url;
        private String name;

        public String getBanner() {
            return banner;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getName() {
            return name;
        }
    }

    public static class CouponBean implements Serializable {
        private int coupon_id;
        /**
         * coupon_type is an int code that reads 0 when unset.
         */
        private int coupon_type;
        private String desc;
        /**
         * discount and rate are text, so they must be parsed before they are used in any
         * calculation.
         */
        private String discount;
        private String name;
        private String rate;
        /**
         * The send window bounds are kept as raw strings, and their format is not checked here.
         */
        private String send_end_time;
        private String send_start_time;

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscount() {
            return discount;
        }

        public String getName() {
            return name;
        }

        public String getRate() {
            return rate;
        }

        public String getSend_end_time() {
            return send_end_time;
        }

        public String getSend_start_time() {
            return send_start_time;
        }
    }
}
