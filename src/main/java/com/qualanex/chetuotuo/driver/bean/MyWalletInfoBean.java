/*
 * Holds the wallet answer as strings, exactly as the server sends them; nothing here parses or
 * adds the amounts, so code that computes with them must convert them first.
 */
package com.qualanex.chetuotuo.driver.bean;

/**
 * Wallet: balance, unfinished amount, deposit and the withdraw description.
 */
public class MyWalletInfoBean {
    private String money;
    private String money_unfinished;
    private String deposit;
    private String withdraw_desc;

    public String getMoney() {
        return money;
    }

    public String getMoney_unfinished() {
        return money_unfinished;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getWithdraw_desc() {
        return withdraw_desc;
    }
}
