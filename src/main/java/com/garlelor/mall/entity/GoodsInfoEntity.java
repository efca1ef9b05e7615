/*
 * Describes one product in detail: ids, name, prices, stock and sales, share strings, a shop,
 * images, videos, tags, traits, description blocks, an optional activity and group-buy section,
 * SKUs with their spec groups, coupons and a single evaluation. Two fields carry Gson
 * @SerializedName annotations so that the JSON keys skus and id fill fields named skusX and idX;
 * with Gson's default naming, the other fields use their own names as keys. Most values are
 * read-only, but favorite_id, remind_message_id, each spec group's pos and each spec item's change
 * flag have setters. Money values stay strings, and int fields default to 0 when absent.
 */
package com.garlelor.mall.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GoodsInfoEntity {
    /**
     * Null when no activity object was set, so check it before calling its getters.
     */
    private ActivityInfoBean activity_info;
    /**
     * Uses this class's AppDescBean, whose image has only a url, not the version in
     * GoodDetailEntity.
     */
    private List<AppDescBean> app_desc;
    private String cash_back;
    private int count_sales;
    /**
     * Typed with GoodDetailEntity.CouponBean, the same type as the coupon lists in
     * ConfirmOrderInfoEntity.
     */
    private List<GoodDetailEntity.CouponBean> coupon;
    private String delivery_place;
    private String delivery_type;
    private EvaluateBean evaluate;
    /**
     * The class does not compute this from evaluate, which holds one evaluation rather than a
     * list.
     */
    private int evaluate_count;
    /**
     * Writable through setFavorite_id, so its value can change after the object is filled.
     */
    private int favorite_id;
    private GrouponInfoBean groupon_info;
    private int id;
    private List<ImagesBean> images;
    /**
     * is_groupon, is_spec and is_timing are int flags, not booleans, and each is 0 when absent.
     */
    private int is_groupon;
    private int is_spec;
    private int is_timing;
    private int left_stock;
    private String market_price;
    private String name;
    /**
     * Writable through setRemind_message_id, like favorite_id.
     */
    private int remind_message_id;
    private String sale_price;
    /**
     * These four share strings sit at the top level, unlike BaseConfigEntity, which nests its
     * share strings in BasicShareBean.
     */
    private String share_desc;
    private String share_pic;
    private String share_title;
    private String share_url;
    private ShopBean shop;
    private String shot_desc;
    /**
     * Product-level SKUs; GrouponInfoBean keeps its own SKU list of the same SkusBean type.
     */
    private List<SkusBean> skus;
    /**
     * Spec groups whose pos and per-item change flags are writable, so state set by callers lives
     * on these objects.
     */
    private List<SpecInfoBean> spec_info;
    private List<TagsBean> tags;
    private List<TraitInfoBean> trait_info;
    private List<VideosBean> videos;

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public List<AppDescBean> getApp_desc() {
        return app_desc;
    }

    public String getCash_back() {
        return cash_back;
    }

    public int getCount_sales() {
        return count_sales;
    }

    public List<GoodDetailEntity.CouponBean> getCoupon() {
        return coupon;
    }

    public String getDelivery_place() {
        return delivery_place;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public int getEvaluate_count() {
        return evaluate_count;
    }

    public int getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(int favorite_id) {
        this.favorite_id = favorite_id;
    }

    public GrouponInfoBean getGroupon_info() {
        return groupon_info;
    }

    public int getId() {
        return id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public int getIs_groupon() {
        return is_groupon;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public int getIs_timing() {
        return is_timing;
    }

    public int getLeft_stock() {
        return left_stock;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
    }

    public int getRemind_message_id() {
        return remind_message_id;
    }

    public void setRemind_message_id(int remind_message_id) {
        this.remind_message_id = remind_message_id;
    }

    public String getSale_price() {
        return sale_price;
    }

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

    public ShopBean getShop() {
        return shop;
    }

    public String getShot_desc() {
        return shot_desc;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public List<SpecInfoBean> getSpec_info() {
        return spec_info;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public List<TraitInfoBean> getTrait_info() {
        return trait_info;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    /**
     * Activity data: price and left_rate are strings, and left_stock, show_time and status are
     * ints.
     */
    public static class ActivityInfoBean {
        private String left_rate;
        private int left_stock;
        private String price;
        private int show_time;
        private int status;

        public String getLeft_rate() {
            return left_rate;
        }

        public int getLeft_stock() {
            return left_stock;
        }

        public String getPrice() {
            return price;
        }

        public int getShow_time() {
            return show_time;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Pairs a text block with an image that holds only a url.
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

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * One evaluation with text, a create_time and a user; its UserBean is also used for a
     * group-buy's user.
     */
    public static class EvaluateBean {
        private String content;
        private String create_time;
        private UserBean user;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public UserBean getUser() {
            return user;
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
     * Group-buy data: count_sales and groupon_count, stock, price, a list of groups and a separate
     * SKU list.
     */
    public static class GrouponInfoBean {
        private int count_sales;
        private int groupon_count;
        private List<GrouponListBean> groupon_list;
        private int left_stock;
        private String price;
        /**
         * Gson fills this from the JSON key skus; without the annotation it would look for skusX
         * and leave the list null.
         */
        @SerializedName("skus")
        private List<SkusBean> skusX;

        public int getCount_sales() {
            return count_sales;
        }

        public int getGroupon_count() {
            return groupon_count;
        }

        public List<GrouponListBean> getGroupon_list() {
            return groupon_list;
        }

        public int getLeft_stock() {
            return left_stock;
        }

        public String getPrice() {
            return price;
        }

        public List<SkusBean> getSkusX() {
            return skusX;
        }

        public static class GrouponListBean {
            /**
             * Gson fills idX from the key id; without the annotation the key idX would be expected
             * instead, and idX would stay 0.
             */
            @SerializedName("id")
            private int idX;
            /**
             * An int flag, so callers compare its value rather than testing it as a boolean.
             */
            private int is_able_join_groupon;
            private int left_count;
            /**
             * left_count and left_time are plain ints with no unit stated in this class.
             */
            private int left_time;
            private List<ParticipateUserBean> participate_user;
            /**
             * Reuses EvaluateBean.UserBean, so reviews and groups share the same avatar and
             * username shape.
             */
            private EvaluateBean.UserBean user;

            public int getIdX() {
                return idX;
            }

            public int getIs_able_join_groupon() {
                return is_able_join_groupon;
            }

            public int getLeft_count() {
                return left_count;
            }

            public int getLeft_time() {
                return left_time;
            }

            public List<ParticipateUserBean> getParticipate_user() {
                return participate_user;
            }

            public EvaluateBean.UserBean getUser() {
                return user;
            }

            public static class ParticipateUserBean {
                private String avatar;
                /**
                 * is_master is an int flag kept beside each participant's avatar.
                 */
                private int is_master;

                public String getAvatar() {
                    return avatar;
                }

                public int getIs_master() {
                    return is_master;
                }
            }
        }
    }

    /**
     * Each image keeps only a url, read as getImages().get(i).getUrl().
     */
    public static class ImagesBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ShopBean {
        private String name;
        private int uid;

        public String getName() {
            return name;
        }

        public int getUid() {
            return uid;
        }
    }

    /**
     * One SKU with an int id and int stock, price strings, and its spec ids and names as strings;
     * both SKU lists in this class use this type.
     */
    public static class SkusBean {
        private int id;
        private int left_stock;
        private String price;
        private String sale_price;
        /**
         * A single string, and nothing in this class splits it or matches it against
         * GoodsSpecItemsBean ids.
         */
        private String sku_spec_ids;
        private String sku_spec_name;

        public int getId() {
            return id;
        }

        public int getLeft_stock() {
            return left_stock;
        }

        public String getPrice() {
            return price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getSku_spec_ids() {
            return sku_spec_ids;
        }

        public String getSku_spec_name() {
            return sku_spec_name;
        }
    }

    public static class SpecInfoBean {
        private List<GoodsSpecItemsBean> goods_spec_items;
        private String name;
        /**
         * pos is the only field of a spec group with a setter, and it is 0 until set.
         */
        private int pos;

        public List<GoodsSpecItemsBean> getGoods_spec_items() {
            return goods_spec_items;
        }

        public String getName() {
            return name;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public static class GoodsSpecItemsBean {
            private int id;
            private String name;
            /**
             * change starts false and is the only writable field on a spec item.
             */
            private boolean change;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isChange() {
                return change;
            }

            public void setChange(boolean change) {
                this.change = change;
            }
        }
    }

    /**
     * Its own tag type with one name, separate from the tag classes in GoodEntity and
     * BrowseEntity.
     */
    public static class TagsBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Each trait pairs an image with a name.
     */
    public static class TraitInfoBean {
        private String image;
        private String name;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Each video keeps only a url.
     */
    public static class VideosBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
