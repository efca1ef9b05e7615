/*
 * Lists goods, each with ids, an image, a name, descriptions, prices, cash_back, stock, unit, shop
 * data and tags. Fields are private with getters only, so entries are read-only through this
 * class.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class GoodEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cash_back;
        private String description;
        /**
         * Both goods_id and id are kept, and the class gives no link between them, so use the one
         * a caller's other data expects.
         */
        private int goods_id;
        private int id;
        private String image;
        private int left_stock;
        private String market_price;
        private String name;
        /**
         * market_price, sale_price and cash_back are strings, while left_stock and shop_id are
         * ints that default to 0.
         */
        private String sale_price;
        private int shop_id;
        private String shop_name;
        private String shot_desc;
        private List<TagsBean> tags;
        private String unit;

        public String getCash_back() {
            return cash_back;
        }

        public String getDescription() {
            return description;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getId() {
            return id;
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

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShot_desc() {
            return shot_desc;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * Its own tag type, separate from the same-shaped tag classes in BrowseEntity and
         * GoodsInfoEntity.
         */
        public static class TagsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
