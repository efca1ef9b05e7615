/*
 * Holds one order's after-sale details as read-only data: courier name and number, images, an
 * amount, the goods lines, refund reason and number, a return address and remark, and several int
 * status codes. The nested ImagesBean, OrderGoodsBean and ReturnAddressBean objects are reached
 * through the outer getters. No constructor or setter writes any field, so values come from
 * outside this class; until then, reference fields read null and int fields read 0.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class OrderOtherInfoEntity {
    private String express_name;
    private String express_sno;
    /**
     * The lists are returned as stored, not copied, so a caller that changes them changes this
     * object; they may be null rather than empty.
     */
    private List<ImagesBean> images;
    /**
     * The amount is kept as text, so parse it before any arithmetic or comparison, and expect null
     * when it was never set.
     */
    private String money;
    private List<OrderGoodsBean> order_goods;
    private int order_id;
    /**
     * order_status here and status below are two separate int codes; nothing in this class relates
     * them or limits their range, and both read 0 when unset.
     */
    private int order_status;
    private String refund_reason;
    private String refund_sno;
    private ReturnAddressBean return_address;
    private String return_remark;
    private int status;
    private String status_desc;
    private int type;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_sno() {
        return express_sno;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getMoney() {
        return money;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getRefund_sno() {
        return refund_sno;
    }

    public ReturnAddressBean getReturn_address() {
        return return_address;
    }

    public String getReturn_remark() {
        return return_remark;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public int getType() {
        return type;
    }

    public static class ImagesBean {
        /**
         * Image size is stored as text, not numbers, so layout code has to parse height and width
         * and handle null.
         */
        private String height;
        private String url;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public String getWidth() {
            return width;
        }
    }

    public static class OrderGoodsBean {
        private String goods_name;
        private String image;
        private String price;
        private int quantity;
        private String sku_spec;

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

        public String getSku_spec() {
            return sku_spec;
        }
    }

    /**
     * Return address block with a detail string and a phone string, either of which may be null.
     */
    public static class ReturnAddressBean {
        private String detail;
        private String phone;

        public String getDetail() {
            return detail;
        }

        public String getPhone() {
            return phone;
        }
    }
}
