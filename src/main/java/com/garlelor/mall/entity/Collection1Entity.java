/*
 * Lists collected shops, each entry wrapping its data under model; readers call
 * getList().get(i).getModel() to reach the description, image, name and int shop_id.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class Collection1Entity {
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
         * Same wrapper shape as CollectionEntity, but this model carries shop fields rather than
         * goods fields.
         */
        public static class ModelBean {
            private String description;
            private String image;
            private String name;
            private int shop_id;

            public String getDescription() {
                return description;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public int getShop_id() {
                return shop_id;
            }
        }
    }
}
