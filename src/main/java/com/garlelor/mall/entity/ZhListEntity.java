/*
 * Wraps a list of bank account rows with code, name, open, person, id and type. Only ListBean
 * implements Serializable, so single rows can be passed as serialized objects but the outer
 * wrapper cannot.
 */
package com.garlelor.mall.entity;

import java.io.Serializable;
import java.util.List;

public class ZhListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String bank_code;
        private String bank_name;
        private String bank_open;
        private String bank_person;
        private int id;
        /**
         * type is an int code that reads 0 when unset.
         */
        private int type;

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_open() {
            return bank_open;
        }

        public String getBank_person() {
            return bank_person;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
