/*
 * Wraps a single list of AddressHistoryItemBean entries. The getter returns the stored list
 * itself, or null until it is set.
 */
package com.beldario.app.bean;

import java.util.List;

public class AddressHistoryBean {
    private List<AddressHistoryItemBean> searchLog;

    public List<AddressHistoryItemBean> getSearchLog() {
        return searchLog;
    }

    public void setSearchLog(List<AddressHistoryItemBean> searchLog) {
        this.searchLog = searchLog;
    }
}
