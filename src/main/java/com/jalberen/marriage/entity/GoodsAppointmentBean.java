/*
 * Carries a single order identifier as a string, with a plain getter and setter.
 */
package com.jalberen.marriage.entity;

public class GoodsAppointmentBean extends BaseBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
