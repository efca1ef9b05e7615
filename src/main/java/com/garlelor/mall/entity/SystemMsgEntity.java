/*
 * Wraps a list of messages, each a content string with a creation time string; the list may be
 * null when unset.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class SystemMsgEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
