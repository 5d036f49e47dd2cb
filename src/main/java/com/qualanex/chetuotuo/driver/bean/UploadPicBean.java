package com.qualanex.chetuotuo.driver.bean;

/**
 * An uploaded file: its full URL.
 */
public class UploadPicBean {
    private String fullurl;

    public String getFullurl() {
        return fullurl;
    }
}
