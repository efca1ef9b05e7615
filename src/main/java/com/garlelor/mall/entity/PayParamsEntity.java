/*
 * Holds one nested SignBean of payment parameters: app and partner ids, a prepay id, a nonce, a
 * timestamp and a signature string, all read-only.
 */
package com.garlelor.mall.entity;

public class PayParamsEntity {
    private SignBean sign;

    public SignBean getSign() {
        return sign;
    }

    public static class SignBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * The timestamp is a long, so it can hold values beyond int range; callers that need text
         * must convert it themselves.
         */
        private long timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
