/*
 * Carries one order id, stored as a String rather than an int.
 */
package com.garlelor.mall.entity;

public class PayOrderIdEntity {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
