/*
 * Wraps a list of id and name pairs; each id is an int that reads 0 when unset.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class TypeEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
