/*
 * Holds one titled price section, with an optional subTitle and its list of items; OrderDetailBean
 * keeps a list of these as price_info.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */

public class OrderPriceInfoBean implements Serializable {
    /**
     * Gson fills list from a list or data key and title from a title or name key, and writes them
     * back out as list and title; subTitle has no annotation, so its key is its field name.
     */
    @SerializedName(alternate = {"data"}, value = "list")
    private List<OrderPriceInfoItemBean> list;
    private String subTitle;
    @SerializedName(alternate = {"name"}, value = "title")
    private String title;

    public List<OrderPriceInfoItemBean> getList() {
        return list;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<OrderPriceInfoItemBean> list) {
        this.list = list;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
