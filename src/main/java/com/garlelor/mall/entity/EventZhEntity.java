/*
 * Bank details record with an int id and an int type, set once through the constructor; no method
 * here changes the fields afterwards.
 */
package com.garlelor.mall.entity;

public class EventZhEntity {
    private String bank_code;
    private String bank_name;
    private String bank_person;
    private int id;
    private int type;

    /**
     * The only constructor; its argument order differs from the field order, with id and type
     * first and bank_code last, so match arguments by position carefully.
     */
    public EventZhEntity(int id, int type, String bank_name, String bank_person, String bank_code) {
        this.id = id;
        this.type = type;
        this.bank_name = bank_name;
        this.bank_person = bank_person;
        this.bank_code = bank_code;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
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
