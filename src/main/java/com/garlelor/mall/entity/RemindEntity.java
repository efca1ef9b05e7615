/*
 * Holds one int remind_message_id, which reads 0 when never set.
 */
package com.garlelor.mall.entity;

public class RemindEntity {
    private int remind_message_id;

    public int getRemind_message_id() {
        return remind_message_id;
    }
}
