/*
 * Holds a user's avatar, mobile, uid, username, promo code and a pay-password int, plus an
 * optional agent block with type and status codes. Only avatar has a setter, so it is the one
 * field code can replace in place.
 */
package com.garlelor.mall.entity;

public class UserEntity {
    private String avatar;
    private String mobile;
    private int uid;
    private String username;
    private AgentBean agent;
    /**
     * This is an int, not a boolean, and it reads 0 when never set.
     */
    private int is_pay_password;
    private String promo_code;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public AgentBean getAgent() {
        return agent;
    }

    public int getIs_pay_password() {
        return is_pay_password;
    }

    public String getPromo_code() {
        return promo_code;
    }

    /**
     * Agent details: int type and status codes plus a status_str text. getAgent may return null.
     */
    public static class AgentBean {
        private int agent_type;
        private int status;
        private String status_str;

        public int getAgent_type() {
            return agent_type;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_str() {
            return status_str;
        }
    }
}
