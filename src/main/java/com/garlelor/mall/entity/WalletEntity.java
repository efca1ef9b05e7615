/*
 * Wraps a list of balance changes, each with money and balance amounts as text, a goods name, an
 * order number, a type text and an inc_or_dec int.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class WalletEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String balance;
        private String create_time;
        private String goods_name;
        /**
         * inc_or_dec is an int code separate from the money text, and it reads 0 when unset.
         */
        private int inc_or_dec;
        private String money;
        private String order_sno;
        private String type_text;

        public String getBalance() {
            return balance;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getInc_or_dec() {
            return inc_or_dec;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_sno() {
            return order_sno;
        }

        public String getType_text() {
            return type_text;
        }
    }
}
