/*
 * Summarizes one problem report: the creation time, order id, report id, type name, an int status
 * and the status's display name. Values are stored as received. created_at stays a string, and
 * status and status_name are separate fields with no link kept between them.
 */
package com.beldario.app.bean;

public class ProblemReportBean {
    private String created_at;
    /**
     * order_id has a getter but no setter, so unless it is filled by reflective parsing it stays
     * null.
     */
    private String order_id;
    private String id;
    private String report_type_name;
    private int status;
    private String status_name;

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getReport_type_name() {
        return report_type_name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReport_type_name(String report_type_name) {
        this.report_type_name = report_type_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getOrder_id() {
        return order_id;
    }
}
