/*
 * Holds int point, sign_days and total_sign values, a signList of Integers and a SignPrizeBean
 * with five fixed string fields.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class MySignEntity {
    private int point;
    /**
     * Elements are boxed Integers, so a null element throws NullPointerException when unboxed into
     * an int.
     */
    private List<Integer> signList;
    private int sign_days;
    private SignPrizeBean sign_prize;
    private int total_sign;

    public int getPoint() {
        return point;
    }

    public List<Integer> getSignList() {
        return signList;
    }

    public int getSign_days() {
        return sign_days;
    }

    public SignPrizeBean getSign_prize() {
        return sign_prize;
    }

    public int getTotal_sign() {
        return total_sign;
    }

    /**
     * Only the keys d_1, d_7, d_14, d_21 and d_30 exist as fields, so any other key needs a new
     * field and getter.
     */
    public static class SignPrizeBean {
        private String d_1;
        private String d_14;
        private String d_21;
        private String d_30;
        private String d_7;

        public String getD_1() {
            return d_1;
        }

        public String getD_14() {
            return d_14;
        }

        public String getD_21() {
            return d_21;
        }

        public String getD_30() {
            return d_30;
        }

        public String getD_7() {
            return d_7;
        }
    }
}
