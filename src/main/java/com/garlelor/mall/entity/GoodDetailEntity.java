/*
 * The outer class has no fields and serves only as a namespace for two nested types. CouponBean is
 * the coupon shape reused by the shop groups in ConfirmOrderInfoEntity and by the coupon list in
 * GoodsInfoEntity, so changing it changes both. AppDescBean pairs a text with an image whose url,
 * width and height are strings.
 */
package com.garlelor.mall.entity;

public class GoodDetailEntity {

    /**
     * Separate from GoodsInfoEntity.AppDescBean, whose image keeps only a url.
     */
    public static class AppDescBean {
        private ImageBean image;
        private String text;

        public ImageBean getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public static class ImageBean {
            private String url;
            private String width;
            private String height;

            public String getUrl() {
                return url;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }
    }

    public static class CouponBean {
        /**
         * The ids and type are ints here, unlike the string coupon_id in CouponAllEntity.
         */
        private int coupon_id;
        private int coupon_type;
        private String desc;
        private String discount;
        /**
         * An int flag rather than a boolean, so callers compare its value instead of testing it as
         * true or false.
         */
        private int is_useable;
        private String name;
        private String rate;
        private String rule;
        /**
         * All four time fields are strings.
         */
        private String send_end_time;
        private String send_start_time;
        private String shop_name;
        private int status;
        private String title;
        private String use_end_time;
        private String use_start_time;
        /**
         * Kept apart from coupon_id; both are ints that default to 0.
         */
        private int user_coupon_id;

        public int getCoupon_id() {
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

        public int getIs_useable() {
            return is_useable;
        }

        public String getName() {
            return name;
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

        public String getShop_name() {
            return shop_name;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public int getUser_coupon_id() {
            return user_coupon_id;
        }
    }
}
