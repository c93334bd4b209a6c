/*
 * Describes one order status step: the current status id and name, the id of the status that
 * follows, and the message for that step. It is plain storage with getters and setters.
 * next_status_id is an int, so an absent value reads as 0, and nothing here checks that it names a
 * known status.
 */
package com.beldario.app.bean;

/**
 * 用于判断：
 * 1.某个订单，处于何种状态；
 * 2.当前状态正在处理中，下一个状态是什么；
 * 3.进入对应状态时展示的信息与文案；
 */
public class OrderStatusBean {
    //当前状态值
    private int status_id;
    //当前状态名
    private String status_name;
    //下一个状态值
    private int next_status_id;
    //各个状态页面信息
    private String message;

    public String getMessage() {
        return message;
    }

    public int getNext_status_id() {
        return next_status_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNext_status_id(int next_status_id) {
        this.next_status_id = next_status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

}
