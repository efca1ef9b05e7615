/*
 * Carries one agent application's details as fields with getters only: there is no constructor
 * body, setter or Parcelable support. No shown code assigns the fields, so every String reads null
 * and every int reads 0 until something outside this class fills them.
 */
package com.garlelor.mall.entity;

public class AgentDataEntity {
    private String address;
    private int agent_id;
    private String apply_area;
    private String bank_card_number;
    private String business_license_pic;
    private String card_pic;
    private String card_pic_back;
    private String email;
    private String id_card;
    private String kefu_phone;
    private String mobile;
    private String realname;
    /**
     * This is returned as stored and may be null when nothing filled it.
     */
    private String refuse_reason;
    /**
     * An int with no value mapping defined here; callers decide what each number shows.
     */
    private int sex;
    private String shop_area_name;
    private String shop_city_name;
    private String shop_desc;
    private String shop_name;
    private String shop_province_name;

    public String getAddress() {
        return address;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public String getApply_area() {
        return apply_area;
    }

    public String getBank_card_number() {
        return bank_card_number;
    }

    public String getBusiness_license_pic() {
        return business_license_pic;
    }

    public String getCard_pic() {
        return card_pic;
    }

    public String getCard_pic_back() {
        return card_pic_back;
    }

    public String getEmail() {
        return email;
    }

    public String getId_card() {
        return id_card;
    }

    public String getKefu_phone() {
        return kefu_phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public int getSex() {
        return sex;
    }

    public String getShop_area_name() {
        return shop_area_name;
    }

    public String getShop_city_name() {
        return shop_city_name;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_province_name() {
        return shop_province_name;
    }
}
