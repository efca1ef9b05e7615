/*
 * Holds a list of entries, each pairing a question title with its content; nothing here assigns
 * the fields, so all read null until set elsewhere.
 */
package com.garlelor.mall.entity;

import java.util.List;

public class HelpEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String question_content;
        private String question_title;

        public String getQuestion_content() {
            return question_content;
        }

        public String getQuestion_title() {
            return question_title;
        }
    }
}
