package com.qualanex.chetuotuo.driver.bean;

/**
 * One chosen car requirement: the category's name and key, and the chosen item's id and name.
 */
public class CarRequireBean {
    private String name;
    private String key;
    private String form_key;
    private String form_value;

    public CarRequireBean(String name, String key, String form_key, String form_value) {
        this.name = name;
        this.key = key;
        this.form_key = form_key;
        this.form_value = form_value;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getForm_key() {
        return form_key;
    }

    public String getForm_value() {
        return form_value;
    }
}
