/*
 * Holds one deliver_msg string, null until filled from outside.
 */
package com.garlelor.mall.entity;

public class ShopCarInfoEntity {
    private String deliver_msg;

    public String getDeliver_msg() {
        return deliver_msg;
    }
}
