package com.qualanex.chetuotuo.driver.bean;

/**
 * One account-detail row: tag 1 income, -1 expense; reason is set when a request was refused.
 */
public class AccountDetailBean {
    private String memo;
    private String createtime;
    private String money;
    private int tag;
    private String reason;

    public String getMemo() {
        return memo;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMoney() {
        return money;
    }

    public int getTag() {
        return tag;
    }

    public String getReason() {
        return reason;
    }
}
