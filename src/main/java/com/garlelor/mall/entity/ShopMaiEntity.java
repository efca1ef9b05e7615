/*
 * Bundles one shop's choices for a purchase: shop id, message, deliver type and two coupon ids.
 * All are set once in the constructor and read through getters.
 */
package com.garlelor.mall.entity;

public class ShopMaiEntity {
    private String coupon_id;
    private int deliver_type;
    private String message;
    private int shop_id;
    private String user_coupon_id;

    /**
     * The arguments come in the order shop_id, message, deliver_type, user_coupon_id, coupon_id;
     * both coupon ids are Strings, so swapping them still compiles.
     */
    public ShopMaiEntity(int shop_id, String message, int deliver_type, String user_coupon_id, String coupon_id) {
        this.shop_id = shop_id;
        this.message = message;
        this.deliver_type = deliver_type;
        this.user_coupon_id = user_coupon_id;
        this.coupon_id = coupon_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public int getDeliver_type() {
        return deliver_type;
    }

    public String getMessage() {
        return message;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getUser_coupon_id() {
        return user_coupon_id;
    }
}
