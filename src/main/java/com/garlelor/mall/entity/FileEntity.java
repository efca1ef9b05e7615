/*
 * Holds a list of files, each storing url, width and height as strings, with a getter only for
 * url.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class FileEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String url;
        private String width;
        private String height;

        public ListBean() {
        }

        /**
         * Builds an entry in code and stores width and height exactly as given.
         */
        public ListBean(String url, String width, String height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }
    }
}
