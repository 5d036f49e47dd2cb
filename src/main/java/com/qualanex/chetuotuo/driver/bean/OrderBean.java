/*
 * One order row parsed from the order lists. It reuses OrderDetailBean's address types, so both
 * answers read the same address shape.
 */
package com.qualanex.chetuotuo.driver.bean;

/**
 * One row of the driver's order list.
 */
public class OrderBean {
    /**
     * The id addresses getOrderDetail and deleteOrder, while order_no addresses cancelOrder,
     * confirmLoaded and confirmArrived.
     */
    private String id;
    private String order_no;
    private String status_text;
    private String start_time;
    private String pay_money;
    private OrderDetailBean.FirstAddressInfoBean first_address_info;
    private OrderDetailBean.LastAddressInfoBean last_address_info;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getPay_money() {
        return pay_money;
    }

    public OrderDetailBean.FirstAddressInfoBean getFirst_address_info() {
        return first_address_info;
    }

    public OrderDetailBean.LastAddressInfoBean getLast_address_info() {
        return last_address_info;
    }
}
