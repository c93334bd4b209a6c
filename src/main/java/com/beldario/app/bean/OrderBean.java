/*
 * Models one order as nested parts: start and end addresses, order info, menu info, price items,
 * product cards and labels. It is Serializable so the whole order can travel as one object. Beside
 * its plain accessors, a second group of getters delegates single fields to order_info.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers only this class's own fields. Every nested bean type held here must also be
 * Serializable, or serializing a filled order throws NotSerializableException.
 */
public class OrderBean implements Serializable {
    private String date;
    private OrderAddressInfoBean end_info;
    /**
     * A primitive boolean, so it is false when never set. Its getter is named
     * isIs_free_commission, following the field name.
     */
    private boolean is_free_commission;
    private List<String> label_info;
    private OrderMenuInfoBean menu_info;
    private OrderInfoBean order_info;
    /**
     * Price lines use OrderPriceInfoItemBean, a different type from the OrderPriceInfoBean list in
     * OrderChargeRealBean.
     */
    private List<OrderPriceInfoItemBean> price_info;
    private List<ProductCardDTO> product_card;
    /**
     * start_info and end_info share the type OrderAddressInfoBean.
     */
    private OrderAddressInfoBean start_info;

    public String getDate() {
        return date;
    }

    public OrderAddressInfoBean getEnd_info() {
        return end_info;
    }

    public List<String> getLabel_info() {
        return label_info;
    }

    public OrderMenuInfoBean getMenu_info() {
        return menu_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public List<OrderPriceInfoItemBean> getPrice_info() {
        return price_info;
    }

    public List<ProductCardDTO> getProduct_card() {
        return product_card;
    }

    public OrderAddressInfoBean getStart_info() {
        return start_info;
    }

    public boolean isIs_free_commission() {
        return is_free_commission;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnd_info(OrderAddressInfoBean end_info) {
        this.end_info = end_info;
    }

    public void setIs_free_commission(boolean is_free_commission) {
        this.is_free_commission = is_free_commission;
    }

    public void setLabel_info(List<String> label_info) {
        this.label_info = label_info;
    }

    public void setMenu_info(OrderMenuInfoBean menu_info) {
        this.menu_info = menu_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public void setPrice_info(List<OrderPriceInfoItemBean> price_info) {
        this.price_info = price_info;
    }

    public void setProduct_card(List<ProductCardDTO> product_card) {
        this.product_card = product_card;
    }

    public void setStart_info(OrderAddressInfoBean start_info) {
        this.start_info = start_info;
    }

    // Flat reads into order_info for the adapters that show an order as one row; null without it.

    public String getOrder_id() {
        return order_info == null ? null : order_info.getOrder_id();
    }

    public String getPlatform() {
        return order_info == null ? null : order_info.getPlatform();
    }

    public String getOrder_type_name() {
        return order_info == null ? null : order_info.getOrder_type_name();
    }

    public String getStatus_name() {
        return order_info == null ? null : order_info.getStatus_name();
    }

    public String getCar_type_name() {
        return order_info == null ? null : order_info.getCar_type_name();
    }

    public String getSys_expect_book_time() {
        return order_info == null ? null : order_info.getSys_expect_book_time();
    }

    public String getUse_time() {
        return order_info == null ? null : order_info.getUse_time();
    }

    public String getPricing_type() {
        return order_info == null ? null : order_info.getPricing_type();
    }

    /**
     * Returns the drive price string exactly as order_info holds it, with no formatting.
     */
    public String getDrive_price() {
        return order_info == null ? null : order_info.getDrive_price();
    }

    /**
     * The start and end addresses here come from order_info, not from start_info and end_info. The
     * two sources can differ if the data fills them differently.
     */
    public String getStart_add() {
        return order_info == null ? null : order_info.getStart_add();
    }

    public String getEnd_add() {
        return order_info == null ? null : order_info.getEnd_add();
    }
}
