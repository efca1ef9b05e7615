/*
 * Holds four String amounts and a double payment_fee, so mixing them in arithmetic needs the
 * Strings parsed first.
 */
package com.garlelor.mall.entity;

public class MyWalletEntity {
    private String balance;
    private double payment_fee;
    private String total_profit;
    private String total_recharge;
    private String withdraw_money;

    public String getBalance() {
        return balance;
    }

    public double getPayment_fee() {
        return payment_fee;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public String getTotal_recharge() {
        return total_recharge;
    }

    public String getWithdraw_money() {
        return withdraw_money;
    }
}
