/*
 * Holds accessToken and im_token strings with an int userId; the fields are only read here, never
 * written.
 */
package com.garlelor.mall.entity;

public class LoginUserEntity {
    private String accessToken;
    private String im_token;
    private int userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getIm_token() {
        return im_token;
    }

    public int getUserId() {
        return userId;
    }
}
