/*
 * Wraps a list of express options, each an int express_id with its express_name; the list may be
 * null when unset.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class YfEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int express_id;
        private String express_name;

        public int getExpress_id() {
            return express_id;
        }

        public String getExpress_name() {
            return express_name;
        }
    }
}
