/*
 * Holds a content string, a time kept as text, and an int unreadCount that reads 0 until set.
 */
package com.garlelor.mall.entity;

public class KefuEntity {
    private String content;
    private String time;
    private int unreadCount;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
