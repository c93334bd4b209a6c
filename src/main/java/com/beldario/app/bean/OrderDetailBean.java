/*
 * Holds one order's detail as a plain mutable bean: start, end and waypoint addresses, nested
 * order, passenger, menu and route beans, price sections, labels and a set of int flags. Each
 * getter returns its field as stored, except one that turns an int flag into a boolean. Each
 * setter overwrites its field with no checks, so calls may come in any number and any order.
 * Writing an instance out with Java serialization needs every non-null nested object to be
 * Serializable too.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class's members; adding,
     * removing or retyping a field changes it, and copies serialized earlier then fail to read
     * back.
     */
    private ButtonInfoBean button_info;
    private OrderAddressInfoBean end_info;
    private int im_refresh_time;
    private String init_price;
    /**
     * These int flags are returned raw, so callers decide which values count as on, unlike
     * is_upload_specified_photos, which has a boolean getter.
     */
    private int is_navigation;
    private int is_realtime_pricing;
    private int is_show_phone_tail_number;
    private int is_update_destination;
    /**
     * Object and list fields start as null and stay null until set, so callers must check them
     * before use; list getters hand out the stored list itself, so changes made through it show up
     * in this bean.
     */
    private List<String> label_info;
    private OrderMenuInfoBean menu_info;
    private OrderInfoBean order_info;
    private OrderPassengerInfoBean passenger_info;
    private List<PassengerListBean> passenger_list;
    private List<OrderPriceInfoBean> price_info;
    /**
     * Has a getter but no setter, so it stays null unless some code writes the field directly.
     */
    private List<ProductCardDTO> product_card;
    private int remaining_distance;
    private RouteBean route;
    private List<RouteInfoBean> route_info;
    private String service_rules;
    private int show_new_navigation;
    private OrderAddressInfoBean start_info;
    private List<OrderAddressInfoBean> waypoint_list;
    /**
     * Starts at 0, so the boolean getter reports false until a non-zero value is set.
     */
    private int is_upload_specified_photos = 0;

    public ButtonInfoBean getButton_info() {
        return button_info;
    }

    public OrderAddressInfoBean getEnd_info() {
        return end_info;
    }

    public int getIm_refresh_time() {
        return im_refresh_time;
    }

    public String getInit_price() {
        return init_price;
    }

    public int getIs_navigation() {
        return is_navigation;
    }

    public int getIs_realtime_pricing() {
        return is_realtime_pricing;
    }

    public int getIs_show_phone_tail_number() {
        return is_show_phone_tail_number;
    }

    public int getIs_update_destination() {
        return is_update_destination;
    }

    /**
     * Any non-zero value maps to true: after setting 1, 2 or -1 this returns true, and after
     * setting 0 it returns false.
     */
    public boolean getIs_upload_specified_photos() {
        return is_upload_specified_photos == 0 ? false : true;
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

    public OrderPassengerInfoBean getPassenger_info() {
        return passenger_info;
    }

    public List<PassengerListBean> getPassenger_list() {
        return passenger_list;
    }

    public List<OrderPriceInfoBean> getPrice_info() {
        return price_info;
    }

    public List<ProductCardDTO> getProduct_card() {
        return product_card;
    }

    public int getRemaining_distance() {
        return remaining_distance;
    }

    public RouteBean getRoute() {
        return route;
    }

    public List<RouteInfoBean> getRoute_info() {
        return route_info;
    }

    public String getService_rules() {
        return service_rules;
    }

    public int getShow_new_navigation() {
        return show_new_navigation;
    }

    public OrderAddressInfoBean getStart_info() {
        return start_info;
    }

    public List<OrderAddressInfoBean> getWaypoint_list() {
        return waypoint_list;
    }

    //是否免佣
    private boolean is_free_commission;

    /**
     * Starts true, the only field here whose initial value differs from Java's default.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns false until setIs_free_commission(true) is called, since boolean fields default to
     * false.
     */
    public boolean isIs_free_commission() {
        return is_free_commission;
    }

    public void setButton_info(ButtonInfoBean button_info) {
        this.button_info = button_info;
    }

    public void setEnd_info(OrderAddressInfoBean end_info) {
        this.end_info = end_info;
    }

    public void setIm_refresh_time(int im_refresh_time) {
        this.im_refresh_time = im_refresh_time;
    }

    public void setInit_price(String init_price) {
        this.init_price = init_price;
    }

    public void setIs_free_commission(boolean is_free_commission) {
        this.is_free_commission = is_free_commission;
    }

    public void setIs_navigation(int is_navigation) {
        this.is_navigation = is_navigation;
    }

    public void setIs_realtime_pricing(int is_realtime_pricing) {
        this.is_realtime_pricing = is_realtime_pricing;
    }

    public void setIs_show_phone_tail_number(int is_show_phone_tail_number) {
        this.is_show_phone_tail_number = is_show_phone_tail_number;
    }

    public void setIs_update_destination(int is_update_destination) {
        this.is_update_destination = is_update_destination;
    }

    /**
     * Takes an int while the getter returns a boolean, so the raw value goes in but only whether
     * it is zero comes back out.
     */
    public void setIs_upload_specified_photos(int is_upload_specified_photos) {
        this.is_upload_specified_photos = is_upload_specified_photos;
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

    public void setPassenger_info(OrderPassengerInfoBean passenger_info) {
        this.passenger_info = passenger_info;
    }

    public void setPassenger_list(List<PassengerListBean> passenger_list) {
        this.passenger_list = passenger_list;
    }

    public void setPrice_info(List<OrderPriceInfoBean> price_info) {
        this.price_info = price_info;
    }

    public void setRemaining_distance(int remaining_distance) {
        this.remaining_distance = remaining_distance;
    }

    public void setRoute(RouteBean route) {
        this.route = route;
    }

    public void setRoute_info(List<RouteInfoBean> route_info) {
        this.route_info = route_info;
    }

    public void setService_rules(String service_rules) {
        this.service_rules = service_rules;
    }

    public void setShow_new_navigation(int show_new_navigation) {
        this.show_new_navigation = show_new_navigation;
    }

    public void setStart_info(OrderAddressInfoBean start_info) {
        this.start_info = start_info;
    }

    public void setWaypoint_list(List<OrderAddressInfoBean> waypoint_list) {
        this.waypoint_list = waypoint_list;
    }
}
