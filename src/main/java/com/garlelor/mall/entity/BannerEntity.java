/*
 * Carries a list of banners, each with a banner string, a name, a link_type and a link_url, plus
 * one startup_jump_times value stored beside the list.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class BannerEntity {
    private List<ListBean> list;
    /**
     * Kept as a string, so any numeric use needs parsing first.
     */
    private String startup_jump_times;

    public List<ListBean> getList() {
        return list;
    }

    public String getStartup_jump_times() {
        return startup_jump_times;
    }

    public static class ListBean {
        private String banner;
        private String link_type;
        private String link_url;
        private String name;

        public String getBanner() {
            return banner;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getName() {
            return name;
        }
    }
}
