/*
 * Wraps a list of entries, each holding a change text, a creation time and a goods name, all
 * strings with no setters.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class RecordEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String changeText;
        private String create_time;
        private String goods_name;

        public String getChangeText() {
            return changeText;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGoods_name() {
            return goods_name;
        }
    }
}
