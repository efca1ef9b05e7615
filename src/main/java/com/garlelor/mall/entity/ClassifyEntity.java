/*
 * Describes a two-level category tree. Each top entry has an int id, a name, an image, a link_url
 * and a childlist of sub-entries with an id, image and name. Entries can be built in code with the
 * four-argument constructor or created through the no-argument one.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class ClassifyEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<ChildlistBean> childlist;
        private int id;
        private String image;
        private String link_url;
        private String name;

        public ListBean() {
        }

        /**
         * Sets only the four given fields; childlist stays null, so getChildlist() must be
         * null-checked for entries built this way.
         */
        public ListBean(String name, String image, int id, String link_url) {
            this.name = name;
            this.image = image;
            this.id = id;
            this.link_url = link_url;
        }

        public List<ChildlistBean> getChildlist() {
            return childlist;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getName() {
            return name;
        }

        public static class ChildlistBean {
            private int id;
            private String image;
            private String name;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }
    }
}
