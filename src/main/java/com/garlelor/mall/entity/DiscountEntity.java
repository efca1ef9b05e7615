/*
 * Lists discounted goods with an id, image, name, shot_desc, market and sale prices, and stock
 * data.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class DiscountEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * count_stock and left_rate are strings while left_stock is an int, so any stock ratio
         * needs parsing before arithmetic with left_stock.
         */
        private String count_stock;
        private int goods_id;
        private String image;
        private String left_rate;
        private int left_stock;
        private String market_price;
        private String name;
        /**
         * Both prices are strings, so parse them before comparing sale_price with market_price.
         */
        private String sale_price;
        private String shot_desc;

        public String getCount_stock() {
            return count_stock;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getImage() {
            return image;
        }

        public String getLeft_rate() {
            return left_rate;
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
    }
}
