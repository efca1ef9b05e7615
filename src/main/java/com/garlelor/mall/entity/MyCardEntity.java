/*
 * Pairs a list of entries, each holding only an int num, with a single prize carrying name and pic
 * strings; both parts read null until set.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class MyCardEntity {
    private List<ListBean> list;
    private PrizeBean prize;

    public List<ListBean> getList() {
        return list;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public static class ListBean {
        private int num;

        public int getNum() {
            return num;
        }
    }

    public static class PrizeBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
