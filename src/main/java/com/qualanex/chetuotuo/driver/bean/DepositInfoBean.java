package com.qualanex.chetuotuo.driver.bean;

/**
 * The deposit amount to pay.
 */
public class DepositInfoBean {
    private String deposit;

    public String getDeposit() {
        return deposit;
    }
}
