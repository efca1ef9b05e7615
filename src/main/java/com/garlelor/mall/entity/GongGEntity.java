/*
 * Lists notices, each with an int notice_id, a title, text content and a create_time string.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class GongGEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String create_time;
        private int notice_id;
        private String title;

        public String getContent() {
            return content;
        }

        /**
         * The time is a string, so sorting by it uses text order unless it is parsed.
         */
        public String getCreate_time() {
            return create_time;
        }

        public int getNotice_id() {
            return notice_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
