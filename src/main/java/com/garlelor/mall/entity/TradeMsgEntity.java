/*
 * Wraps a list of message rows. Each row has content, a creation time, an image, a title and a
 * separate titles string, plus obj_type, obj_code and obj_id fields.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class TradeMsgEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String create_time;
        private String image;
        private String obj_code;
        /**
         * obj_id is the only numeric field in the row and reads 0 when unset; the other obj_
         * fields are strings that may be null.
         */
        private int obj_id;
        private String obj_type;
        private String title;
        private String titles;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImage() {
            return image;
        }

        public String getObj_code() {
            return obj_code;
        }

        public int getObj_id() {
            return obj_id;
        }

        public String getObj_type() {
            return obj_type;
        }

        public String getTitle() {
            return title;
        }

        public String getTitles() {
            return titles;
        }
    }
}
