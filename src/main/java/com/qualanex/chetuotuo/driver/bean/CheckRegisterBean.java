package com.qualanex.chetuotuo.driver.bean;

/**
 * Whether a mobile is registered: code 1 yes, 0 no.
 */
public class CheckRegisterBean {
    private int code;

    public int getCode() {
        return code;
    }
}
