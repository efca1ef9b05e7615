/*
 * Wraps a list of entries, each pairing a create_time string with a nested object that holds
 * mobile and username.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class MyTeamEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String create_time;
        /**
         * This nested object is null on an entry where it was never set, so check
         * getRecommemd_user() before reading its fields.
         */
        private RecommemdUserBean recommemd_user;

        public String getCreate_time() {
            return create_time;
        }

        public RecommemdUserBean getRecommemd_user() {
            return recommemd_user;
        }

        public static class RecommemdUserBean {
            private String mobile;
            private String username;

            public String getMobile() {
                return mobile;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
