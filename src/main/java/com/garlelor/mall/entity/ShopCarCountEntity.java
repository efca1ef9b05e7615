/*
 * Holds one integer count, exposed only through getCount, zero until set.
 */
package com.garlelor.mall.entity;

public class ShopCarCountEntity {
    private int count;

    public int getCount() {
        return count;
    }
}
