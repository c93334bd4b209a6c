/*
 * Splits turnover into three float amounts: activity, basic and other. Each defaults to 0 when
 * absent, so a missing category reads the same as a zero one.
 */
package com.beldario.app.bean;

public class TurnoversFlowClassificationBean {
    private float activity;
    private float basic;
    private float other;

    public float getActivity() {
        return this.activity;
    }

    public float getBasic() {
        return this.basic;
    }

    public float getOther() {
        return this.other;
    }

    public void setActivity(float activity) {
        this.activity = activity;
    }

    public void setBasic(float basic) {
        this.basic = basic;
    }

    public void setOther(float other) {
        this.other = other;
    }
}
