/*
 * Wraps a list of entries that each hold a config string plus int remain_time, status and time_id;
 * it matches IndexDataEntity's ConfigBean with time_id added.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class LimitedTimeConfigEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String config;
        private int remain_time;
        private int status;
        private int time_id;

        public String getConfig() {
            return config;
        }

        public int getRemain_time() {
            return remain_time;
        }

        public int getStatus() {
            return status;
        }

        public int getTime_id() {
            return time_id;
        }
    }
}
