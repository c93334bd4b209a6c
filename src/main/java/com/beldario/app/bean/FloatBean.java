/*
 * Holds a single service fee as a float; a missing key reads 0.
 */
package com.beldario.app.bean;

//费用实体类
public class FloatBean {
    private float service_fee;

    public float getService_fee() {
        return service_fee;
    }

    public void setService_fee(float service_fee) {
        this.service_fee = service_fee;
    }
}
