/*
 * Splits cart contents into valid_list and un_valid_list, both lists of the same ValidListBean
 * type, so invalid groups share the shop-grouped shape. Each group has a shop name and its goods.
 * Each GoodsBean carries a cart id, a buy count, check and usable codes, prices and a spec. Only
 * buy_num and is_check have setters, so those are the only two fields code can change in place.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class ShopCarEntity {
    /**
     * Invalid entries reuse ValidListBean; there is no separate type for them.
     */
    private List<ValidListBean> un_valid_list;
    private List<ValidListBean> valid_list;

    public List<ValidListBean> getUn_valid_list() {
        return un_valid_list;
    }

    public List<ValidListBean> getValid_list() {
        return valid_list;
    }

    public static class ValidListBean {
        private List<GoodsBean> goods;
        private String shop_name;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getShop_name() {
            return shop_name;
        }

        public static class GoodsBean {
            private int buy_num;
            /**
             * cart_id is the value that ShopCarCheckEntity.getIds joins into its comma-separated
             * string.
             */
            private int cart_id;
            private String goods_name;
            private String image;
            /**
             * is_check is an int rather than a boolean, and setIs_check stores whatever value it
             * is given with no range check.
             */
            private int is_check;
            private int is_useable;
            /**
             * Both prices are text, so a total over buy_num requires parsing them first.
             */
            private String market_price;
            private String sale_price;
            private String sku_spec;
            private String unit;

            public int getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(int buy_num) {
                this.buy_num = buy_num;
            }

            public int getCart_id() {
                return cart_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }

            public int getIs_check() {
                return is_check;
            }

            public void setIs_check(int is_check) {
                this.is_check = is_check;
            }

            public int getIs_useable() {
                return is_useable;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getSku_spec() {
                return sku_spec;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
