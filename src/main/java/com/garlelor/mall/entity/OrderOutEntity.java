/*
 * Wraps a list of order rows, each with a creation time string, an id, one goods summary, a refund
 * number, and int status and type codes. Every member is read-only here, so the list and its rows
 * are filled from outside this class.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class OrderOutEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String create_time;
        private int id;
        /**
         * Each row holds one goods summary, not a list, and it may be null.
         */
        private OrderGoodsBean order_goods;
        private String refund_sno;
        private int status;
        private int type;

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public OrderGoodsBean getOrder_goods() {
            return order_goods;
        }

        public String getRefund_sno() {
            return refund_sno;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        /**
         * This is a different type from OrderOtherInfoEntity.OrderGoodsBean: it has the same name,
         * image, price and quantity fields but no sku_spec, so the two cannot be swapped.
         */
        public static class OrderGoodsBean {
            private String goods_name;
            private String image;
            private String price;
            private int quantity;

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
