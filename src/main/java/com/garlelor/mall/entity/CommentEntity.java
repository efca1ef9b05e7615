/*
 * Holds a list of reviews, each with text content, a create_time string, an int evaluate_status,
 * attached images and the reviewer's avatar and username.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class CommentEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String create_time;
        private int evaluate_status;
        /**
         * Each image is a one-field object, so its url is read as getImages().get(i).getUrl(), and
         * the list may be null.
         */
        private List<ImagesBean> images;
        private UserBean user;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getEvaluate_status() {
            return evaluate_status;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public UserBean getUser() {
            return user;
        }

        public static class ImagesBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Only the avatar and username are kept for the reviewer.
         */
        public static class UserBean {
            private String avatar;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
