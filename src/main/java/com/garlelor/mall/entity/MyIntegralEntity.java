/*
 * Wraps a list of entries, each with a create_time string, int inc_or_dec and points, and a type
 * string; the ints read 0 when unset.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class MyIntegralEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String create_time;
        private int inc_or_dec;
        private int points;
        private String type;

        public String getCreate_time() {
            return create_time;
        }

        public int getInc_or_dec() {
            return inc_or_dec;
        }

        public int getPoints() {
            return points;
        }

        public String getType() {
            return type;
        }
    }
}
