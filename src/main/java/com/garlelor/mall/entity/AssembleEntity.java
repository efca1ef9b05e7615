/*
 * Wraps a list of product rows, each pairing an int goods_id with a name, image, shop_name,
 * sale_price and cash_back; only getters exist, so the rows are read-only through this class.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class AssembleEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cash_back;
        private int goods_id;
        private String image;
        private String name;
        /**
         * Prices stay strings here, so parse them before comparing or summing.
         */
        private String sale_price;
        private String shop_name;

        public String getCash_back() {
            return cash_back;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
