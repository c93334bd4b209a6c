/*
 * Groups the data for one violation view: its appeal entries, the linked order and the violation
 * record. Because it is Serializable, the nested beans and list elements must be serializable too
 * before it can be written out.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

public class ViolationDetailBean implements Serializable {
    private List<ViolationAppealBean> appeal_list;
    private OrderInfoBean order_info;
    private ViolationInfoBean violation_info;

    public List<ViolationAppealBean> getAppeal_list() {
        return this.appeal_list;
    }

    public OrderInfoBean getOrder_info() {
        return this.order_info;
    }

    public ViolationInfoBean getViolation_info() {
        return this.violation_info;
    }

    public void setAppeal_list(List<ViolationAppealBean> appeal_list) {
        this.appeal_list = appeal_list;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public void setViolation_info(ViolationInfoBean violation_info) {
        this.violation_info = violation_info;
    }
}
