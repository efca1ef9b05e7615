/*
 * Lists coupons, each with string coupon_id, coupon_type, desc, discount, rate and rule values, a
 * send start and end time, and an int status.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class CouponAllEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Unlike GoodDetailEntity.CouponBean, the id and type here are strings, so the two coupon
         * shapes cannot be compared directly without converting one of them.
         */
        private String coupon_id;
        private String coupon_type;
        private String desc;
        private String discount;
        private String rate;
        private String rule;
        /**
         * Times are strings, so parse them before comparing.
         */
        private String send_end_time;
        private String send_start_time;
        private int status;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscount() {
            return discount;
        }

        public String getRate() {
            return rate;
        }

        public String getRule() {
            return rule;
        }

        public String getSend_end_time() {
            return send_end_time;
        }

        public String getSend_start_time() {
            return send_start_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
