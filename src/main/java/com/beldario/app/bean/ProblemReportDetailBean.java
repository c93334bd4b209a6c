/*
 * Holds the full view of one problem report. It has the same summary fields as ProblemReportBean
 * plus an image_list string, remarks, a list of ProblemReportReplyBean replies, the related
 * OrderInfoBean and two URL strings. Because it implements Serializable, Java serialization works
 * only if the reply list, its entries and order_info are serializable as well. Accessors pass
 * values and references through unchanged.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProblemReportDetailBean implements Serializable {
    private String created_at;
    private String order_id;
    private String report_type_name;
    /**
     * The status is an int that reads 0 when absent, and it is kept separate from status_name.
     */
    private int status;
    private String status_name;
    private String id;
    /**
     * image_list is a single String, not a list, and this class does not split or parse it.
     */
    private String image_list;
    private String remarks;
    /**
     * The reply list is null when absent, and the getter returns the stored reference itself.
     */
    private List<ProblemReportReplyBean> report_info;
    private OrderInfoBean order_info;
    /**
     * Both URLs are kept as raw strings and are not checked here.
     */
    private String call_url;
    private String front_url;

    public String getCall_url() {
        return call_url;
    }

    public void setCall_url(String call_url) {
        this.call_url = call_url;
    }

    public String getFront_url() {
        return front_url;
    }

    public void setFront_url(String front_url) {
        this.front_url = front_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReport_type_name() {
        return report_type_name;
    }

    public void setReport_type_name(String report_type_name) {
        this.report_type_name = report_type_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_list() {
        return image_list;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<ProblemReportReplyBean> getReport_info() {
        return report_info;
    }

    public void setReport_info(List<ProblemReportReplyBean> report_info) {
        this.report_info = report_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
