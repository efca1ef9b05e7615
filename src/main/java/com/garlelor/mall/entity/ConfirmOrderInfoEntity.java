/*
 * Groups an order summary: a delivery address, a real_money amount and a list of per-shop groups.
 * Each shop group carries its conpons, conpons_count, coupon_money, deliver options, goods lines,
 * totals and a messAge string that callers can write with setMessAge. Coupons reuse
 * GoodDetailEntity.CouponBean, so the coupon shape here matches the one in the goods entities. All
 * money values are strings, so any arithmetic on them needs parsing first.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class ConfirmOrderInfoEntity {
    /**
     * A single address object, null if none was set, so check it before reading its fields.
     */
    private AddressBean address;
    private String real_money;
    private List<ShopsBean> shops;

    public AddressBean getAddress() {
        return address;
    }

    public String getReal_money() {
        return real_money;
    }

    public List<ShopsBean> getShops() {
        return shops;
    }

    /**
     * One group of goods tied to a single shop_id and shop_name.
     */
    public static class ShopsBean {
        private List<GoodDetailEntity.CouponBean> conpons;
        /**
         * Held separately from conpons, and nothing here keeps this count equal to that list's
         * size.
         */
        private int conpons_count;
        private String coupon_money;
        private List<DeliverBean> deliver;
        private List<GoodsBean> goods;
        /**
         * The only field in this file with a setter, so it is the one value callers can change
         * after the object is filled.
         */
        private String messAge;
        private int shop_id;
        private String shop_name;
        private String total_money;
        private int total_num;

        public List<GoodDetailEntity.CouponBean> getConpons() {
            return conpons;
        }

        public int getConpons_count() {
            return conpons_count;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public List<DeliverBean> getDeliver() {
            return deliver;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getMessAge() {
            return messAge;
        }

        public void setMessAge(String messAge) {
            this.messAge = messAge;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTotal_money() {
            return total_money;
        }

        public int getTotal_num() {
            return total_num;
        }

        /**
         * Each deliver option pairs an int deliver_type with a deliver_money string.
         */
        public static class DeliverBean {
            private String deliver_money;
            private int deliver_type;

            public String getDeliver_money() {
                return deliver_money;
            }

            public int getDeliver_type() {
                return deliver_type;
            }
        }

        /**
         * One goods line: an int buy_num plus goods_name, image, unit, sale_price and sku_spec
         * strings.
         */
        public static class GoodsBean {
            private int buy_num;
            private String goods_name;
            private String image;
            private String sale_price;
            private String sku_spec;
            private String unit;

            public int getBuy_num() {
                return buy_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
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

    /**
     * Recipient details: an int id plus username, mobile and address parts as strings.
     */
    public static class AddressBean {
        private int id;
        private String username;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
