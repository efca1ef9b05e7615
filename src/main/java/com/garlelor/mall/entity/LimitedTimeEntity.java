/*
 * Describes a list of goods together with a list-wide remain_time and status. Each entry carries
 * prices as Strings, stock counts as ints, tags of the shared GoodEntity tag type and a
 * remind_message_id. Only remind_message_id can be changed through the class; everything else is
 * read-only.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class LimitedTimeEntity {
    private List<ListBean> list;
    /**
     * These two values apply to the whole list; entries have no remain_time or status of their
     * own.
     */
    private int remain_time;
    private int status;

    public List<ListBean> getList() {
        return list;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public int getStatus() {
        return status;
    }

    public static class ListBean {
        private int activity_goods_id;
        private int count_stock;
        private int goods_id;
        private String image;
        private int left_stock;
        private String market_price;
        private String name;
        private int remind_message_id;
        private String sale_price;
        private String shot_desc;
        private List<GoodEntity.ListBean.TagsBean> tags;
        private String unit;

        public int getActivity_goods_id() {
            return activity_goods_id;
        }

        public int getCount_stock() {
            return count_stock;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getImage() {
            return image;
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

        /**
         * The sole setter in the file, so a new remind_message_id can be recorded on an entry
         * already in the list without rebuilding it.
         */
        public void setRemind_message_id(int remind_message_id) {
            this.remind_message_id = remind_message_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getShot_desc() {
            return shot_desc;
        }

        public List<GoodEntity.ListBean.TagsBean> getTags() {
            return tags;
        }

        public String getUnit() {
            return unit;
        }
    }
}
