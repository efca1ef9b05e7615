/*
 * Holds a top-level int point and a list of exchange entries. Each entry has its own point, an
 * exchange_id and a nested CouponBean with the coupon's details. The class only reads its fields.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class MyChangeEntity {
    private List<ListBean> list;
    /**
     * This point belongs to the wrapper and is distinct from ListBean.point, which is per entry;
     * each has its own getter.
     */
    private int point;

    public List<ListBean> getList() {
        return list;
    }

    public int getPoint() {
        return point;
    }

    public static class ListBean {
        private CouponBean coupon;
        private int exchange_id;
        private int point;

        public CouponBean getCoupon() {
            return coupon;
        }

        public int getExchange_id() {
            return exchange_id;
        }

        public int getPoint() {
            return point;
        }

        public static class CouponBean {
            /**
             * coupon_id is a String here while MyCouponEntity.ListBean keeps it as an int, so
             * matching the two needs a conversion; discount and rate are Strings as well.
             */
            private String coupon_id;
            private int coupon_type;
            private String desc;
            private String discount;
            private String name;
            private String rate;
            private String send_end_time;
            private String send_start_time;

            public String getCoupon_id() {
                return coupon_id;
            }

            public int getCoupon_type() {
                return coupon_type;
            }

            public String getDesc() {
                return desc;
            }

            public String getDiscount() {
                return discount;
            }

            public String getName() {
                return name;
            }

            public String getRate() {
                return rate;
            }

            public String getSend_end_time() {
                return send_end_time;
            }

            public String getSend_start_time() {
                return send_start_time;
            }
        }
    }
}
