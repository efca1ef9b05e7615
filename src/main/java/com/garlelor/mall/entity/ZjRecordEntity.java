/*
 * Wraps a list of entries, each a creation time and a prize_awards string, both possibly null.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class ZjRecordEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String create_time;
        private String prize_awards;

        public String getCreate_time() {
            return create_time;
        }

        public String getPrize_awards() {
            return prize_awards;
        }
    }
}
