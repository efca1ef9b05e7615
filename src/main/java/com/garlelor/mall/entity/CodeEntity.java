/*
 * Read-only holder for a single int status, which is 0 until it is assigned.
 */
package com.garlelor.mall.entity;

public class CodeEntity {
    private int status;

    public int getStatus() {
        return status;
    }
}
