/*
 * Holds one turnover response: today's total as a float, a per-category breakdown and a list of
 * dated flow entries. Entries in flow_details compare equal by date alone, so lookups such as
 * contains match on the date and ignore the amount.
 */
package com.beldario.app.bean;

import java.util.List;

public class TurnoversBean {
    private TurnoversFlowClassificationBean flow_classification;
    private List<TurnoversFlowBean> flow_details;
    private float turnovers_today;

    public TurnoversFlowClassificationBean getFlow_classification() {
        return this.flow_classification;
    }

    public List<TurnoversFlowBean> getFlow_details() {
        return this.flow_details;
    }

    public float getTurnovers_today() {
        return this.turnovers_today;
    }

    public void setFlow_classification(TurnoversFlowClassificationBean flow_classification) {
        this.flow_classification = flow_classification;
    }

    public void setFlow_details(List<TurnoversFlowBean> flow_details) {
        this.flow_details = flow_details;
    }

    public void setTurnovers_today(float turnovers_today) {
        this.turnovers_today = turnovers_today;
    }
}
