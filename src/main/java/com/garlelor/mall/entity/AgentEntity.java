/*
 * Holds agent and deposit settings as read-only values: two agreement texts, three deposit
 * amounts, a deposit explanation and two int ids. The class has only getters, so each field keeps
 * its Java default (null or 0) unless something writes it reflectively.
 */
package com.garlelor.mall.entity;

public class AgentEntity {
    private String agency_agreement;
    private int agent_id;
    private String city_deposit;
    private String deposit_explain;
    private String merchant_agreement;
    private String merchant_deposit;
    private String province_deposit;
    private int recharge_id;

    public String getAgency_agreement() {
        return agency_agreement;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public String getCity_deposit() {
        return city_deposit;
    }

    public String getDeposit_explain() {
        return deposit_explain;
    }

    public String getMerchant_agreement() {
        return merchant_agreement;
    }

    public String getMerchant_deposit() {
        return merchant_deposit;
    }

    public String getProvince_deposit() {
        return province_deposit;
    }

    public int getRecharge_id() {
        return recharge_id;
    }
}
