/*
 * Carries an int obj_id paired with a String obj_type, read through getters only.
 */
package com.garlelor.mall.entity;

public class JpushEntity {
    private int obj_id;
    private String obj_type;

    public int getObj_id() {
        return obj_id;
    }

    public String getObj_type() {
        return obj_type;
    }
}
