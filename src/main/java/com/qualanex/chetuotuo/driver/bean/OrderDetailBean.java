/*
 * Holds one order's detail answer: its status as a code and as display text, the start time,
 * distance, car, requirements, remark, price, and the loading and unloading addresses. Gson fills
 * each field from the JSON key of the same name.
 */
package com.qualanex.chetuotuo.driver.bean;

/**
 * An order's details.
 */
public class OrderDetailBean {
    /**
     * An int that stays 0 when the key is absent, so a 0 cannot tell a missing status from a real
     * one.
     */
    private int status;
    private String status_text;
    private String start_time;
    /**
     * A double, unlike the price, which is kept as a string; a missing key leaves it at 0.0.
     */
    private double distance;
    private String car_name;
    private String require;
    private String remark;
    private String pay_money;
    private FirstAddressInfoBean first_address_info;
    private LastAddressInfoBean last_address_info;

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getStart_time() {
        return start_time;
    }

    public double getDistance() {
        return distance;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getRequire() {
        return require;
    }

    public String getRemark() {
        return remark;
    }

    public String getPay_money() {
        return pay_money;
    }

    public FirstAddressInfoBean getFirst_address_info() {
        return first_address_info;
    }

    public LastAddressInfoBean getLast_address_info() {
        return last_address_info;
    }

    public static class FirstAddressInfoBean {
        private String name;
        private String mobile;
        private String address;
        private String building_name;
        /**
         * Coordinates are kept as the strings the server sends, so any numeric use needs parsing
         * first.
         */
        private String lat;
        private String lng;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    /** The unloading address: the same fields as the loading one. */
    public static class LastAddressInfoBean extends FirstAddressInfoBean {
    }
}
