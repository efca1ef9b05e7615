/*
 * Models one nested payload in three branches: a list of feature sections that each hold goods, a
 * groupon branch with a flat item list, and a seckill branch split into config entries and lists
 * that each carry a time_id. Each level is a static nested class reached only through getters, and
 * no class here has setters or constructors with arguments. Every reference field therefore reads
 * null and every int reads 0 until written from outside. Goods in feature sections carry tags of
 * type GoodEntity.ListBean.TagsBean, the same element type LimitedTimeEntity.ListBean uses.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class IndexDataEntity {
    /**
     * The three top-level parts are read independently and any of them is null if never set, so
     * check each before descending into it.
     */
    private List<FeatureListBean> feature_list;
    private GrouponInfoBean groupon_info;
    private SeckillInfoBean seckill_info;

    public List<FeatureListBean> getFeature_list() {
        return feature_list;
    }

    public GrouponInfoBean getGroupon_info() {
        return groupon_info;
    }

    public SeckillInfoBean getSeckill_info() {
        return seckill_info;
    }

    public static class FeatureListBean {
        private int feature_id;
        private List<GoodsBean> goods;
        private String image;
        private String name;

        public int getFeature_id() {
            return feature_id;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        /**
         * Prices and cash_back are Strings rather than numbers, so comparing or summing them needs
         * parsing first; goods_id is the only numeric field.
         */
        public static class GoodsBean {
            private String cash_back;
            private int goods_id;
            private String image;
            private String market_price;
            private String name;
            private String sale_price;
            private String shop_name;
            private String shot_desc;
            private List<GoodEntity.ListBean.TagsBean> tags;

            public String getCash_back() {
                return cash_back;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getImage() {
                return image;
            }

            public String getMarket_price() {
                return market_price;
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

            public String getShot_desc() {
                return shot_desc;
            }

            public List<GoodEntity.ListBean.TagsBean> getTags() {
                return tags;
            }
        }
    }

    /**
     * A separate type from OrderInfoEntity.GrouponInfoBean despite the same simple name, so
     * imports must name the right outer class.
     */
    public static class GrouponInfoBean {
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
            private int goods_id;
            private String image;
            private String name;
            private String sale_price;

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
        }
    }

    public static class SeckillInfoBean {
        /**
         * config and seckill_list are two separate lists; ConfigBean has no time_id, unlike
         * SeckillListBean, so nothing in these classes links a config entry to a list entry.
         */
        private List<ConfigBean> config;
        private List<SeckillListBean> seckill_list;

        public List<ConfigBean> getConfig() {
            return config;
        }

        public List<SeckillListBean> getSeckill_list() {
            return seckill_list;
        }

        /**
         * Same fields as LimitedTimeConfigEntity.ListBean except time_id; remain_time and status
         * are plain ints that read 0 when unset.
         */
        public static class ConfigBean {
            private String config;
            private int remain_time;
            private int status;

            public String getConfig() {
                return config;
            }

            public int getRemain_time() {
                return remain_time;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * Each entry pairs a time_id with one SeckillBean that holds the goods list, so reaching
         * the goods takes getSeckill().getList(), with a null check on the middle step.
         */
        public static class SeckillListBean {
            private SeckillBean seckill;
            private int time_id;

            public SeckillBean getSeckill() {
                return seckill;
            }

            public int getTime_id() {
                return time_id;
            }

            public static class SeckillBean {
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * Inside SeckillBean this simple name resolves to this nested class, not to other
                 * ListBean types in the package; it has prices and an image but no name field.
                 */
                public static class ListBean {
                    private int goods_id;
                    private String image;
                    private String market_price;
                    private String sale_price;

                    public int getGoods_id() {
                        return goods_id;
                    }

                    public String getImage() {
                        return image;
                    }

                    public String getMarket_price() {
                        return market_price;
                    }

                    public String getSale_price() {
                        return sale_price;
                    }
                }
            }
        }
    }
}
