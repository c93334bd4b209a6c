package com.beldario.app.bean;

/**
 * Plain data holder for three float amounts named activity, basic and other, each with a getter
 * and setter and each defaulting to 0.
 */
public class TurnoversFlowClassification {

    private float activity;
    private float basic;
    private float other;

    public float getActivity() {
        return activity;
    }

    public void setActivity(float activity) {
        this.activity = activity;
    }

    public float getBasic() {
        return basic;
    }

    public void setBasic(float basic) {
        this.basic = basic;
    }

    public float getOther() {
        return other;
    }

    public void setOther(float other) {
        this.other = other;
    }
}
