/*
 * Wraps a list of entries that each carry one hot_word string; with no setters, the values must be
 * written from outside.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class HotSearchEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String hot_word;

        public String getHot_word() {
            return hot_word;
        }
    }
}
