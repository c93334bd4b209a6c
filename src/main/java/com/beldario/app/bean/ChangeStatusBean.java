package com.beldario.app.bean;

/**
 * Reply to an order status change.
 */
public class ChangeStatusBean extends BaseDataBean {
}
