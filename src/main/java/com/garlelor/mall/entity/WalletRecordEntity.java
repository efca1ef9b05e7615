/*
 * Wraps a list of records, each with a bank code and name, cash and real_cash amounts as text, a
 * creation time and an int status code.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class WalletRecordEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String bank_code;
        private String bank_name;
        /**
         * cash and real_cash are separate strings, so any difference between them must be computed
         * by parsing both.
         */
        private String cash;
        private String create_time;
        private String real_cash;
        private int status;

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCash() {
            return cash;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReal_cash() {
            return real_cash;
        }

        public int getStatus() {
            return status;
        }
    }
}
