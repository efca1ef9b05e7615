/*
 * Lists collected goods, each entry wrapping a product under model with an id, image, stock,
 * prices, shot_desc, unit and tags. Its fields match the browsetable product in BrowseEntity, and
 * it reuses that class's TagsBean, so tags from both lists share one type.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class CollectionEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private ModelBean model;

        public ModelBean getModel() {
            return model;
        }

        /**
         * Reached through getModel() on each list entry.
         */
        public static class ModelBean {
            private int goods_id;
            private String image;
            /**
             * The int stock defaults to 0, and the prices are strings.
             */
            private int left_stock;
            private String market_price;
            private String name;
            private String sale_price;
            private String shot_desc;
            /**
             * Typed with the nested TagsBean from BrowseEntity, so renaming or moving that class
             * breaks this field.
             */
            private List<BrowseEntity.ListBean.BrowsetableBean.TagsBean> tags;
            private String unit;

            public int getGoods_id() {
                return goods_id;
            }

            public String getImage() {
                return image;
            }

            public int getLeft_stock() {
                return left_stock;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getName() {
                return name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getShot_desc() {
                return shot_desc;
            }

            public List<BrowseEntity.ListBean.BrowsetableBean.TagsBean> getTags() {
                return tags;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
