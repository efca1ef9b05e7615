/*
 * Holds one long time value, which reads 0 when never set.
 */
package com.garlelor.mall.entity;

public class ServiceTimeEntity {
    private long time;

    public long getTime() {
        return time;
    }
}
