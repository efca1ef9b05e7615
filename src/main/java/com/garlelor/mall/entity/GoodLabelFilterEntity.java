/*
 * Models a two-level label filter: named groups, each holding labels with a string id, a name and
 * two selection flags. The group list and group names have setters, and each label's sel and
 * lastSel flags can be toggled, so this object holds changing state rather than read-only data.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class GoodLabelFilterEntity {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX {
        private List<ListBean> list;
        private String name;

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class ListBean {
            private String id;
            private String name;
            /**
             * Both flags start false, and the class never sets one from the other, so callers must
             * keep them in step.
             */
            private boolean lastSel;
            private boolean sel;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isLastSel() {
                return lastSel;
            }

            public void setLastSel(boolean lastSel) {
                this.lastSel = lastSel;
            }

            public boolean isSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }
        }
    }
}
