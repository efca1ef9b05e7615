/*
 * Groups read-only configuration values: the qq, telephone and weixin strings, an im_kefu_id, a
 * new_hand_url, and two nested objects for platform_kefu and basic_share. Callers reach nested
 * values in two steps, as getBasic_share().getShare_url(), so the outer getter can return null
 * when that object was never set.
 */
package com.garlelor.mall.entity;

public class BaseConfigEntity {
    private String im_kefu_id;
    private String new_hand_url;
    private PlatformKefuBean platform_kefu;
    private String qq;
    private String telephone;
    private String weixin;
    private BasicShareBean basic_share;

    public String getIm_kefu_id() {
        return im_kefu_id;
    }

    public String getNew_hand_url() {
        return new_hand_url;
    }

    public PlatformKefuBean getPlatform_kefu() {
        return platform_kefu;
    }

    public String getQq() {
        return qq;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWeixin() {
        return weixin;
    }

    public BasicShareBean getBasic_share() {
        return basic_share;
    }

    /**
     * Four share strings that are read together: title, description, picture and url.
     */
    public static class BasicShareBean {
        private String share_desc;
        private String share_pic;
        private String share_title;
        private String share_url;

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }
    }

    /**
     * Avatar, id and name for platform_kefu; the id is a string here, unlike the int ids in
     * several other entities.
     */
    public static class PlatformKefuBean {
        private String avatar;
        private String id;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
