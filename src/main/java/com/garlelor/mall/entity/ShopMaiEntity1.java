/*
 * Pairs a shop id with a coupon id; both are set only in the constructor, and there are no
 * getters.
 */
package com.garlelor.mall.entity;

public class ShopMaiEntity1 {
    private int shop_id;
    private String coupon_id;

    public ShopMaiEntity1(int shop_id, String coupon_id) {
        this.shop_id = shop_id;
        this.coupon_id = coupon_id;
    }
}
