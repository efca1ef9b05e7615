/*
 * Holds avatar, mobile and username strings, each exposed through a getter and never assigned
 * here.
 */
package com.garlelor.mall.entity;

public class MyDataEntity {
    private String avatar;
    private String mobile;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }
}
