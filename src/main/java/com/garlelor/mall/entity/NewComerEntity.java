/*
 * Describes one coupon by id, type, discount and rate, plus an is_receive int; rate is a double
 * and discount a String, while MyCouponEntity keeps both as Strings.
 */
package com.garlelor.mall.entity;

public class NewComerEntity {
    private int coupon_id;
    private int coupon_type;
    private String discount;
    private int is_receive;
    private double rate;

    public int getCoupon_id() {
        return coupon_id;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getDiscount() {
        return discount;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public double getRate() {
        return rate;
    }
}
