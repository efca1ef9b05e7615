/*
 * Collects the selected cart goods in a list with a select-all flag, and joins their cart ids into
 * one comma-separated string.
 */
package com.garlelor.mall.entity;

import java.util.ArrayList;
import java.util.List;

public class ShopCarCheckEntity {
    /**
     * Starts as an empty ArrayList and is never reassigned, so it is never null, and getList hands
     * back this same list so callers add or remove goods in place.
     */
    private List<ShopCarEntity.ValidListBean.GoodsBean> list = new ArrayList<>();
    private boolean selAll;

    public List<ShopCarEntity.ValidListBean.GoodsBean> getList() {
        return list;
    }

    public boolean isSelAll() {
        return selAll;
    }

    public void setSelAll(boolean selAll) {
        this.selAll = selAll;
    }

    /** 选中商品的购物车 id，以逗号连接，如 "12,15" */
    public String getIds() {
        StringBuilder ids = new StringBuilder();
        for (ShopCarEntity.ValidListBean.GoodsBean goods : list) {
            // The comma goes before every id except the first, so an empty list yields an empty
            // string and no trailing comma appears.
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(goods.getCart_id());
        }
        return ids.toString();
    }
}
