/*
 * The token string sits inside TokenBean, so reading it takes getToken().getToken(), and the first
 * call may return null.
 */
package com.garlelor.mall.entity;

public class TokenEntity {
    private TokenBean token;

    public TokenBean getToken() {
        return token;
    }

    public static class TokenBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
