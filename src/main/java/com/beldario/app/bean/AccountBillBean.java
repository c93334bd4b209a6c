/*
 * Pairs a total, kept as text, with a list of OrderBean entries. Both are stored and returned as
 * the same references, and each is null until set.
 */
package com.beldario.app.bean;

import java.util.List;

public class AccountBillBean{
    private String drive_price_count;
    private List<OrderBean> list;

    public String getDrive_price_count() {
        return drive_price_count;
    }

    public List<OrderBean> getList() {
        return list;
    }

    public void setDrive_price_count(String drive_price_count) {
        this.drive_price_count = drive_price_count;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

}
