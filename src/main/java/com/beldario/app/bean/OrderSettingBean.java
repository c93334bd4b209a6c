/*
 * Holds the order-listening settings in six groups, keyed by the prefixes real_time, appointment,
 * carpooling, incidentally, incidentally_autonomously and special. Each group has an int status
 * and an int display value, and most groups also carry their own options as ints, strings or
 * ListeningTypeBean lists. Many fields carry Gson @SerializedName with alternate keys, so the
 * class accepts two key shapes. One is the long prefixed shape. The other is a short shape whose
 * names (relay_status, grabbing, transfer_grabbing, transfer_demotion, waiting_time,
 * number_limited) match fields of OrderSettingRequestBean. Beyond that the class is plain storage:
 * getters and setters pass values through unchanged, with no validation and no rules across
 * fields.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields without annotations are matched only by their exact snake_case names under Gson's default
 * naming. An absent key leaves ints at 0 and Strings and lists at null, so a stored 0 cannot be
 * told apart from a missing key.
 */
public class OrderSettingBean {
    private int real_time_status;
    /**
     * Gson writes and reads the value key, and accepts the alternate keys only when reading. A
     * payload that sends relay_status fills this field, but serializing the bean emits
     * real_time_relay_status.
     */
    @SerializedName(value = "real_time_relay_status", alternate = {"relay_status"})
    private int real_time_relay_status;
    private int real_time_display;
    /**
     * The short key here is relay, not relay_display, so a payload in the short shape must send
     * both relay and relay_status to fill this pair.
     */
    @SerializedName(value = "real_time_relay_display", alternate = {"relay"})
    private int real_time_relay_display;
    /**
     * Entries are ListeningTypeBean objects, and the short key demotion_car fills the list too.
     * When neither key is present the field is null, not an empty list, so check for null before
     * iterating.
     */
    @SerializedName(value = "real_time_demotion_car", alternate = {"demotion_car"})
    private List<ListeningTypeBean> real_time_demotion_car;
    /**
     * Gson expects a JSON array under either key. A plain string here makes parsing fail, even
     * though the request bean holds number_limited as a String.
     */
    @SerializedName(value = "real_time_number_limited", alternate = {"number_limited"})
    private List<ListeningTypeBean> real_time_number_limited;
    /**
     * The address and the lonlat value are kept as raw strings. Nothing here parses them or checks
     * that they agree with each other.
     */
    private String real_time_route_address;
    private String real_time_route_lonlat;
    private int real_time_route_num;
    private int real_time_route_display;

    /**
     * The appointment group has the same status/display pair as real_time, plus two int grabbing
     * switches and a demotion list.
     */
    private int appointment_status;
    private int appointment_display;
    /**
     * The short key grabbing is also the field name in OrderSettingRequestBean, so data in the
     * request shape fills this field.
     */
    @SerializedName(value = "appointment_charter_grabbing", alternate = {"grabbing"})
    private int appointment_charter_grabbing;
    @SerializedName(value = "appointment_transfer_grabbing", alternate = {"transfer_grabbing"})
    private int appointment_transfer_grabbing;
    /**
     * The short key transfer_demotion is a String in OrderSettingRequestBean but must be a JSON
     * array here, so the two beans do not share one representation for it.
     */
    @SerializedName(value = "appointment_demotion_car", alternate = {"transfer_demotion"})
    private List<ListeningTypeBean> appointment_demotion_car;

    private int carpooling_status;
    private int carpooling_display;
    /**
     * This field has no annotation, so only the exact key carpooling_route_list fills it. The
     * request bean has the same name and type, so a list read here can be passed to its setter,
     * and both beans then share one list reference.
     */
    private List<ListeningTypeBean> carpooling_route_list;//拼车上线路线列表

    private int incidentally_status;
    private int incidentally_display;
    /**
     * tip has no prefix and no alternate key. It sits among the incidentally fields but is read
     * only under the key tip.
     */
    private String tip;
    /**
     * This is an int read from either key. Nothing checks it against the entries of the
     * waiting-time list below.
     */
    @SerializedName(value = "incidentally_waiting_time", alternate = {"waiting_time"})
    private int incidentally_waiting_time;
    /**
     * The list is null when neither key is present, and the short key waiting_time_list also fills
     * it.
     */
    @SerializedName(value = "incidentally_waiting_time_list", alternate = {"waiting_time_list"})
    private List<ListeningTypeBean> incidentally_waiting_time_list;
    private String incidentally_tip_one;
    private String incidentally_tip_two;

    private int incidentally_autonomously_status;
    private int incidentally_autonomously_display;
    /**
     * The start and end times stay as unparsed strings. Nothing here checks their format or that
     * the start comes before the end.
     */
    private String incidentally_autonomously_start_time;
    private String incidentally_autonomously_end_time;
    /**
     * This single airport string is independent of the airport list below, and no link is kept
     * between the two.
     */
    private String incidentally_autonomously_airport;
    @SerializedName(value = "incidentally_autonomously_airport_list", alternate = {"airport_list"})
    private List<ListeningTypeBean> incidentally_autonomously_airport_list;
    private String incidentally_autonomously_tip_one;
    private String incidentally_autonomously_tip_two;

    /**
     * The special group has only the status/display pair and no options.
     */
    private int special_status;
    private int special_display;

    /**
     * Getters return the stored references directly, so editing a returned list changes this
     * bean's state.
     */
    public int getAppointment_charter_grabbing() {
        return appointment_charter_grabbing;
    }

    public List<ListeningTypeBean> getAppointment_demotion_car() {
        return appointment_demotion_car;
    }

    public int getAppointment_display() {
        return appointment_display;
    }

    public int getAppointment_status() {
        return appointment_status;
    }

    public int getAppointment_transfer_grabbing() {
        return appointment_transfer_grabbing;
    }

    public int getCarpooling_display() {
        return carpooling_display;
    }

    public List<ListeningTypeBean> getCarpooling_route_list() {
        return carpooling_route_list;
    }

    public int getCarpooling_status() {
        return carpooling_status;
    }

    public String getIncidentally_autonomously_airport() {
        return incidentally_autonomously_airport;
    }

    public List<ListeningTypeBean> getIncidentally_autonomously_airport_list() {
        return incidentally_autonomously_airport_list;
    }

    public int getIncidentally_autonomously_display() {
        return incidentally_autonomously_display;
    }

    public String getIncidentally_autonomously_end_time() {
        return incidentally_autonomously_end_time;
    }

    public String getIncidentally_autonomously_start_time() {
        return incidentally_autonomously_start_time;
    }

    public int getIncidentally_autonomously_status() {
        return incidentally_autonomously_status;
    }

    public String getIncidentally_autonomously_tip_one() {
        return incidentally_autonomously_tip_one;
    }

    public String getIncidentally_autonomously_tip_two() {
        return incidentally_autonomously_tip_two;
    }

    public int getIncidentally_display() {
        return incidentally_display;
    }

    public int getIncidentally_status() {
        return incidentally_status;
    }

    public String getIncidentally_tip_one() {
        return incidentally_tip_one;
    }

    public String getIncidentally_tip_two() {
        return incidentally_tip_two;
    }

    public int getIncidentally_waiting_time() {
        return incidentally_waiting_time;
    }

    public List<ListeningTypeBean> getIncidentally_waiting_time_list() {
        return incidentally_waiting_time_list;
    }

    public List<ListeningTypeBean> getReal_time_demotion_car() {
        return real_time_demotion_car;
    }

    public int getReal_time_display() {
        return real_time_display;
    }

    public List<ListeningTypeBean> getReal_time_number_limited() {
        return real_time_number_limited;
    }

    public int getReal_time_relay_display() {
        return real_time_relay_display;
    }

    public int getReal_time_relay_status() {
        return real_time_relay_status;
    }

    public String getReal_time_route_address() {
        return real_time_route_address;
    }

    public int getReal_time_route_display() {
        return real_time_route_display;
    }

    public String getReal_time_route_lonlat() {
        return real_time_route_lonlat;
    }

    public int getReal_time_route_num() {
        return real_time_route_num;
    }

    public int getReal_time_status() {
        return real_time_status;
    }

    public int getSpecial_display() {
        return special_display;
    }

    public int getSpecial_status() {
        return special_status;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Setters store arguments exactly as given, including null and the caller's own list
     * reference. There is no range check on the int flags.
     */
    public void setAppointment_charter_grabbing(int appointment_charter_grabbing) {
        this.appointment_charter_grabbing = appointment_charter_grabbing;
    }

    public void setAppointment_demotion_car(List<ListeningTypeBean> appointment_demotion_car) {
        this.appointment_demotion_car = appointment_demotion_car;
    }

    public void setAppointment_display(int appointment_display) {
        this.appointment_display = appointment_display;
    }

    public void setAppointment_status(int appointment_status) {
        this.appointment_status = appointment_status;
    }

    public void setAppointment_transfer_grabbing(int appointment_transfer_grabbing) {
        this.appointment_transfer_grabbing = appointment_transfer_grabbing;
    }

    public void setCarpooling_display(int carpooling_display) {
        this.carpooling_display = carpooling_display;
    }

    public void setCarpooling_route_list(List<ListeningTypeBean> carpooling_route_list) {
        this.carpooling_route_list = carpooling_route_list;
    }

    public void setCarpooling_status(int carpooling_status) {
        this.carpooling_status = carpooling_status;
    }

    public void setIncidentally_autonomously_airport(String incidentally_autonomously_airport) {
        this.incidentally_autonomously_airport = incidentally_autonomously_airport;
    }

    public void setIncidentally_autonomously_airport_list(List<ListeningTypeBean> incidentally_autonomously_airport_list) {
        this.incidentally_autonomously_airport_list = incidentally_autonomously_airport_list;
    }

    public void setIncidentally_autonomously_display(int incidentally_autonomously_display) {
        this.incidentally_autonomously_display = incidentally_autonomously_display;
    }

    public void setIncidentally_autonomously_end_time(String incidentally_autonomously_end_time) {
        this.incidentally_autonomously_end_time = incidentally_autonomously_end_time;
    }

    public void setIncidentally_autonomously_start_time(String incidentally_autonomously_start_time) {
        this.incidentally_autonomously_start_time = incidentally_autonomously_start_time;
    }

    public void setIncidentally_autonomously_status(int incidentally_autonomously_status) {
        this.incidentally_autonomously_status = incidentally_autonomously_status;
    }

    public void setIncidentally_autonomously_tip_one(String incidentally_autonomously_tip_one) {
        this.incidentally_autonomously_tip_one = incidentally_autonomously_tip_one;
    }

    public void setIncidentally_autonomously_tip_two(String incidentally_autonomously_tip_two) {
        this.incidentally_autonomously_tip_two = incidentally_autonomously_tip_two;
    }

    public void setIncidentally_display(int incidentally_display) {
        this.incidentally_display = incidentally_display;
    }

    public void setIncidentally_status(int incidentally_status) {
        this.incidentally_status = incidentally_status;
    }

    public void setIncidentally_tip_one(String incidentally_tip_one) {
        this.incidentally_tip_one = incidentally_tip_one;
    }

    public void setIncidentally_tip_two(String incidentally_tip_two) {
        this.incidentally_tip_two = incidentally_tip_two;
    }

    public void setIncidentally_waiting_time(int incidentally_waiting_time) {
        this.incidentally_waiting_time = incidentally_waiting_time;
    }

    public void setIncidentally_waiting_time_list(List<ListeningTypeBean> incidentally_waiting_time_list) {
        this.incidentally_waiting_time_list = incidentally_waiting_time_list;
    }

    public void setReal_time_demotion_car(List<ListeningTypeBean> real_time_demotion_car) {
        this.real_time_demotion_car = real_time_demotion_car;
    }

    public void setReal_time_display(int real_time_display) {
        this.real_time_display = real_time_display;
    }

    public void setReal_time_number_limited(List<ListeningTypeBean> real_time_number_limited) {
        this.real_time_number_limited = real_time_number_limited;
    }

    public void setReal_time_relay_display(int real_time_relay_display) {
        this.real_time_relay_display = real_time_relay_display;
    }

    public void setReal_time_relay_status(int real_time_relay_status) {
        this.real_time_relay_status = real_time_relay_status;
    }

    public void setReal_time_route_address(String real_time_route_address) {
        this.real_time_route_address = real_time_route_address;
    }

    public void setReal_time_route_display(int real_time_route_display) {
        this.real_time_route_display = real_time_route_display;
    }

    public void setReal_time_route_lonlat(String real_time_route_lonlat) {
        this.real_time_route_lonlat = real_time_route_lonlat;
    }

    public void setReal_time_route_num(int real_time_route_num) {
        this.real_time_route_num = real_time_route_num;
    }

    public void setReal_time_status(int real_time_status) {
        this.real_time_status = real_time_status;
    }

    public void setSpecial_display(int special_display) {
        this.special_display = special_display;
    }

    public void setSpecial_status(int special_status) {
        this.special_status = special_status;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
