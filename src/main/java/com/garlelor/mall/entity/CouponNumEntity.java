/*
 * Read-only set of eight int counters: five order counts and three coupon counts. Each counter
 * defaults to 0 when unset, so a zero cannot be told apart from a missing value. Read them one by
 * one, because no total is computed here.
 */
package com.garlelor.mall.entity;

public class CouponNumEntity {
    private int delivery_order_count;
    private int over_coupon_count;
    private int refund_order_count;
    private int send_order_count;
    private int uncomment_order_count;
    private int unpay_order_count;
    private int unuse_coupon_count;
    private int use_coupon_count;

    public int getDelivery_order_count() {
        return delivery_order_count;
    }

    public int getOver_coupon_count() {
        return over_coupon_count;
    }

    public int getRefund_order_count() {
        return refund_order_count;
    }

    public int getSend_order_count() {
        return send_order_count;
    }

    public int getUncomment_order_count() {
        return uncomment_order_count;
    }

    public int getUnpay_order_count() {
        return unpay_order_count;
    }

    public int getUnuse_coupon_count() {
        return unuse_coupon_count;
    }

    public int getUse_coupon_count() {
        return use_coupon_count;
    }
}
