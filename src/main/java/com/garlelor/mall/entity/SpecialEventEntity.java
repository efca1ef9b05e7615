/*
 * Holds an event name and image plus a list of GoodEntity.ListBean goods, reusing that row type
 * rather than defining its own.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class SpecialEventEntity {
    private List<GoodEntity.ListBean> goods;
    private String image;
    private String name;

    public List<GoodEntity.ListBean> getGoods() {
        return goods;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
