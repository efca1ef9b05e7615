/*
 * Models one order in detail: flat money, time, status and refund fields, plus nested beans for
 * the address, cancel reason options, groupon info, ordered goods and share data, with the shop
 * typed as GoodsInfoEntity.ShopBean. Fields named for money or price are Strings, while status,
 * refund and remain_time values are ints, so numeric work on amounts needs parsing.
 * OrderListEntity reuses this class's GrouponInfoBean and ShareInfoBean, so changes to those two
 * affect both classes.
 */
package com.garlelor.mall.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoEntity {
    private AddressBean address;
    /**
     * Unlike the other nested beans, CancelOrderReasonOptionBean has a constructor taking content,
     * so a list of options can also be built locally.
     */
    private List<CancelOrderReasonOptionBean> cancel_order_reason_option;
    private String close_time;
    private String coupon_money;
    private int deduction_point;
    private String deliver_money;
    private String express_number;
    private GrouponInfoBean groupon_info;
    private int is_comment;
    private String message;
    /**
     * order_goods is a List here, whereas OrderListEntity.ListBean holds a single goods object of
     * its own type, with goods_count beside it.
     */
    private List<OrderGoodsBean> order_goods;
    private String order_sno;
    private String order_time;
    private String pay_time;
    private String pay_way;
    private String real_money;
    private int refund_id;
    private int refund_status;
    private int remain_time;
    private ShareInfoBean share_info;
    /**
     * The shop field reuses GoodsInfoEntity.ShopBean rather than declaring a bean in this file.
     */
    private GoodsInfoEntity.ShopBean shop;
    private int status;
    private String total_price;

    public AddressBean getAddress() {
        return address;
    }

    public List<CancelOrderReasonOptionBean> getCancel_order_reason_option() {
        return cancel_order_reason_option;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public int getDeduction_point() {
        return deduction_point;
    }

    public String getDeliver_money() {
        return deliver_money;
    }

    public String getExpress_number() {
        return express_number;
    }

    public GrouponInfoBean getGroupon_info() {
        return groupon_info;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public String getOrder_sno() {
        return order_sno;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_way() {
        return pay_way;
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

    public int getRemain_time() {
        return remain_time;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public GoodsInfoEntity.ShopBean getShop() {
        return shop;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public static class CancelOrderReasonOptionBean {
        private String content;

        /**
         * Declaring the one-argument constructor drops Java's implicit default constructor, so
         * this one keeps no-argument instantiation possible.
         */
        public CancelOrderReasonOptionBean() {
        }

        public CancelOrderReasonOptionBean(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * A separate type from IndexDataEntity.GrouponInfoBean despite the same simple name; it
     * carries left_count, status, a participant list and a UserBean, and OrderListEntity.ListBean
     * uses it too.
     */
    public static class GrouponInfoBean {
        private String create_time;
        private int goods_id;
        private int id;
        private int left_count;
        /**
         * Each participant has its own is_master int; nothing here checks it against the separate
         * user field.
         */
        private List<ParticipateUserBean> participate_user;
        private int status;
        private UserBean user;

        public String getCreate_time() {
            return create_time;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getId() {
            return id;
        }

        public int getLeft_count() {
            return left_count;
        }

        public List<ParticipateUserBean> getParticipate_user() {
            return participate_user;
        }

        public int getStatus() {
            return status;
        }

        public UserBean getUser() {
            return user;
        }

        public static class ParticipateUserBean {
            private String avatar;
            private String create_time;
            private int is_master;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getIs_master() {
                return is_master;
            }

            public String getUsername() {
                return username;
            }
        }

        public static class UserBean {
            private String avatar;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }
        }
    }

    /**
     * is_comment here is per item and separate from the order-level is_comment on the outer class,
     * so the two values can differ.
     */
    public static class OrderGoodsBean {
        private int goods_id;
        private String goods_name;
        private String image;
        private int is_comment;
        private String price;
        private int quantity;
        private String sku_spec;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage() {
            return image;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public String getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSku_spec() {
            return sku_spec;
        }
    }

    /**
     * The only Serializable bean in the file, and all four fields are Strings, so it serializes
     * whole. With no serialVersionUID declared, the JVM derives one from the class shape, so
     * changing fields breaks reading older serialized copies.
     */
    public static class ShareInfoBean implements Serializable {
        private String share_desc;
        private String share_pic;
        private String share_title;
        private String share_url;

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }
    }

    /**
     * Address parts are plain strings; an order whose address was never set returns null from
     * getAddress().
     */
    public static class AddressBean {
        private String username;
        private String mobile;
        private String address;

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
