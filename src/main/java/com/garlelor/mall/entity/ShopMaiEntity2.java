/*
 * Carries the shop id, message, deliver type and user coupon id of ShopMaiEntity, without
 * coupon_id; all are set once in the constructor.
 */
package com.garlelor.mall.entity;

public class ShopMaiEntity2 {
    private int shop_id;
    private String message;
    private int deliver_type;
    private String user_coupon_id;

    public ShopMaiEntity2(int shop_id, String message, int deliver_type, String user_coupon_id) {
        this.shop_id = shop_id;
        this.message = message;
        this.deliver_type = deliver_type;
        this.user_coupon_id = user_coupon_id;
    }
}
