/*
 * Holds one string value with no setter, null until filled from outside.
 */
package com.garlelor.mall.entity;

public class SendTimeEntity {
    private String value;

    public String getValue() {
        return value;
    }
}
