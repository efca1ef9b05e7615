/*
 * Holds two token strings, accessToken and im_token, plus userId and bindOauthId ints; all are
 * read-only and read null or 0 until filled.
 */
package com.garlelor.mall.entity;

public class ThirdLoginEntity {
    private String accessToken;
    private int bindOauthId;
    private String im_token;
    private int userId;

    public String getAccessToken() {
        return accessToken;
    }

    public int getBindOauthId() {
        return bindOauthId;
    }

    public String getIm_token() {
        return im_token;
    }

    public int getUserId() {
        return userId;
    }
}
