/*
 * Wraps a list of order summaries; each ListBean mixes its own nested beans for cancel reasons and
 * a single goods item with the GrouponInfoBean and ShareInfoBean types from OrderInfoEntity.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class OrderListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * This list uses the CancelOrderReasonOptionBean nested here, which has no constructors of
         * its own, not OrderInfoEntity's version; the two types are not interchangeable.
         */
        private List<CancelOrderReasonOptionBean> cancel_order_reason_option;
        private int goods_count;
        /**
         * Reusing OrderInfoEntity's GrouponInfoBean and ShareInfoBean means a change to either
         * bean affects this summary as well as the detail class.
         */
        private OrderInfoEntity.GrouponInfoBean groupon_info;
        private int is_comment;
        /**
         * Holds one goods item beside an int goods_count; the OrderGoodsBean nested below has only
         * name, image, price and quantity, with no goods_id.
         */
        private OrderGoodsBean order_goods;
        /**
         * order_id exists only on this summary type; OrderInfoEntity has order_sno but no order_id
         * field.
         */
        private int order_id;
        private String order_sno;
        private String pay_time;
        private String real_money;
        private int refund_id;
        private int refund_status;
        private OrderInfoEntity.ShareInfoBean share_info;
        private int status;

        public List<CancelOrderReasonOptionBean> getCancel_order_reason_option() {
            return cancel_order_reason_option;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public OrderInfoEntity.GrouponInfoBean getGroupon_info() {
            return groupon_info;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public OrderGoodsBean getOrder_goods() {
            return order_goods;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sno() {
            return order_sno;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getReal_money() {
            return real_money;
        }

        public int getRefund_id() {
            return refund_id;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public OrderInfoEntity.ShareInfoBean getShare_info() {
            return share_info;
        }

        public int getStatus() {
            return status;
        }

        public static class CancelOrderReasonOptionBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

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
