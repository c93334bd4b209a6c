package com.beldario.app.bean;

/**
 * Event posted on RxBus ("trackUploadOrderStatus") when an order message arrives.
 */
public class PostBean {
    private String message;
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public PostBean(String message, String orderId) {
        this.message = message;
        this.orderId = orderId;
    }
}
