/*
 * Parses one entry of the province and city JSON: a province's code and name, with its cities as
 * code and name pairs. Its value and label match the fields of ProvinceDbBean and CityDbBean.
 */
package com.qualanex.chetuotuo.driver.bean;

import java.util.List;

/**
 * A province of assets/province_city.json with its cities.
 */
public class ProvinceBean {
    private String value;
    private String label;
    private List<ChildrenBean> children;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {
        private String value;
        private String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
