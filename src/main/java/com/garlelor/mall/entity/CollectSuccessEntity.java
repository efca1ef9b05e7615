/*
 * Read-only holder for a single id, kept as a string.
 */
package com.garlelor.mall.entity;

public class CollectSuccessEntity {
    private String id;

    public String getId() {
        return id;
    }
}
