/*
 * Holds the first-screen data read in one reply: reminders, notices, payment notices, adverts,
 * alert windows, a reward list, pending orders, work-time and turnover text, voice prompt texts
 * and a set of 0/1 display flags. Fields with @SerializedName take their JSON key from the
 * annotation, so their Java names can be renamed freely. Every other field's key is its own name,
 * and renaming it breaks parsing. Gson ignores declaration order, so fields spread through the
 * class parse the same as if they were grouped.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//所有实体类分为两部分
//一部分实体类第一次进app就用，另一部分只有在支付上车的时候用
//第一部分实体类
public class HomePrimaryBean {
    //提醒
    @SerializedName(value = "list")
    private List<HomeRemindBean> remind_list;
    // 公告
    @SerializedName(value = "drive_notice")
    private List<NoticeBean> notice_list;
    //支付
    @SerializedName(value = "payment_notice")
    private List<NoticeBean> payment_list;
    //安心卡地址
    private String anxin_card;
    //广告
    @SerializedName(value = "advertisement")
    private List<AdvertisementBean> advertisement_list;
    //工作时长
    private String driving_time;
    //接单改为滑动开启或暂停接单。1、滑动；2、点击
    @SerializedName(value = "action_mode")
    private int is_swipe;
    //显示提示窗:类型1:弹框；2轮播图；3文字提示
    @SerializedName(value = "alert_windows")
    private List<HomeAlertBean> alert_window_list;
    //免费派单成功数
    private String service_points;

    public List<AdvertisementBean> getAdvertisement_list() {
        return advertisement_list;
    }

    public List<HomeAlertBean> getAlert_window_list() {
        return alert_window_list;
    }

    public String getAnxin_card() {
        return anxin_card;
    }

    /**
     * driving_time is kept as text, so any arithmetic needs parsing first.
     */
    public String getDriving_time() {
        return driving_time;
    }

    /**
     * Read from the key action_mode despite the field name: 1 selects swipe and 2 selects click. A
     * missing key leaves 0, which is neither mode.
     */
    public int getIs_swipe() {
        return is_swipe;
    }

    /**
     * notice_list and payment_list share NoticeBean but come from different keys, drive_notice and
     * payment_notice.
     */
    public List<NoticeBean> getNotice_list() {
        return notice_list;
    }

    public List<NoticeBean> getPayment_list() {
        return payment_list;
    }

    /**
     * remind_list is filled from the plain key list.
     */
    public List<HomeRemindBean> getRemind_list() {
        return remind_list;
    }

    public void setAdvertisement_list(List<AdvertisementBean> advertisement_list) {
        this.advertisement_list = advertisement_list;
    }

    public void setAlert_window_list(List<HomeAlertBean> alert_window_list) {
        this.alert_window_list = alert_window_list;
    }

    public void setAnxin_card(String anxin_card) {
        this.anxin_card = anxin_card;
    }

    public void setDriving_time(String driving_time) {
        this.driving_time = driving_time;
    }

    public void setIs_swipe(int is_swipe) {
        this.is_swipe = is_swipe;
    }

    public void setNotice_list(List<NoticeBean> notice_list) {
        this.notice_list = notice_list;
    }

    public void setPayment_list(List<NoticeBean> payment_list) {
        this.payment_list = payment_list;
    }

    public void setRemind_list(List<HomeRemindBean> remind_list) {
        this.remind_list = remind_list;
    }

    public String getService_points() {
        return service_points;
    }

    public void setService_points(String service_points) {
        this.service_points = service_points;
    }

    /**
     * activity_list maps to a single RewardListBean object, not a Java list, despite the key name.
     */
    @SerializedName(value = "activity_list")
    private RewardListBean reward_list;

    public RewardListBean getReward_list() {
        return reward_list;
    }

    public void setReward_list(RewardListBean reward_list) {
        this.reward_list = reward_list;
    }

    /**
     * receiving_total, not_service_total and turnovers_today are text, so a count or amount must
     * be parsed before any arithmetic.
     */
    private String receiving_total;

    public String getReceiving_total() {
        return receiving_total;
    }

    public List<OrderBean> getNot_service_order_list() {
        return not_service_order_list;
    }

    public String getNot_service_total() {
        return not_service_total;
    }

    public void setNot_service_order_list(List<OrderBean> not_service_order_list) {
        this.not_service_order_list = not_service_order_list;
    }

    public void setNot_service_total(String not_service_total) {
        this.not_service_total = not_service_total;
    }

    public void setReceiving_total(String receiving_total) {
        this.receiving_total = receiving_total;
    }

    /**
     * Pending orders are read from not_service_info into OrderBean items.
     */
    @SerializedName(value = "not_service_info")
    private List<OrderBean> not_service_order_list;
    /**
     * not_service_total is a separate string and is not computed from the list size.
     */
    private String not_service_total;


    /**
     * Any value other than 1, including the 0 left by a missing key, counts as no.
     */
    private int is_white; //是否长白班，1是
    public int getIs_white() {
        return is_white;
    }

    public void setIs_white(int is_white) {
        this.is_white = is_white;
    }

    //0:未打卡  1：已打卡
    private int is_clock_in;

    public int getIs_clock_in() {
        return is_clock_in;
    }

    public void setIs_clock_in(int is_clock_in) {
        this.is_clock_in = is_clock_in;
    }

    //是否显示套牌，1显示；0不显示
    private int is_license_plate;
    public int getIs_license_plate() {
        return is_license_plate;
    }

    public void setIs_license_plate(int is_license_plate) {
        this.is_license_plate = is_license_plate;
    }

    //是否在线：1在线；0不在线
    private int is_online;

    /**
     * A missing is_online key leaves 0, which reads as offline, so the flag cannot tell a missing
     * key from a real 0. The same holds for is_clock_in, is_license_plate, is_face and
     * is_have_template_url.
     */
    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    //是否显示人脸面板，上班的时候才显示，1显示；0不显示
    private int is_face;

    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }

    //是否有模板，0无：1有
    private int is_have_template_url;

    public int getIs_have_template_url() {
        return is_have_template_url;
    }

    public void setIs_have_template_url(int is_have_template_url) {
        this.is_have_template_url = is_have_template_url;
    }

    //人脸失败文案
    private String face_template_tip;

    /**
     * face_template_tip stays null when absent, so check it before showing it.
     */
    public String getFace_template_tip() {
        return face_template_tip;
    }

    public void setFace_template_tip(String face_template_tip) {
        this.face_template_tip = face_template_tip;
    }

    /**
     * All four voice prompt fields are plain strings that stay null when the reply omits them.
     */
    private String start_voice_prompts; // 上班语音提示
    private String end_voice_prompts; // 下班语音提示
    private String other_voice_prompts; // 其它语音提示
    private String almost_complete_voice_prompts; // 即将完成语音提示

    public String getStart_voice_prompts() {
        return start_voice_prompts;
    }

    public void setStart_voice_prompts(String start_voice_prompts) {
        this.start_voice_prompts = start_voice_prompts;
    }

    public String getEnd_voice_prompts() {
        return end_voice_prompts;
    }

    public void setEnd_voice_prompts(String end_voice_prompts) {
        this.end_voice_prompts = end_voice_prompts;
    }

    public String getOther_voice_prompts() {
        return other_voice_prompts;
    }

    public void setOther_voice_prompts(String other_voice_prompts) {
        this.other_voice_prompts = other_voice_prompts;
    }

    public String getAlmost_complete_voice_prompts() {
        return almost_complete_voice_prompts;
    }

    public void setAlmost_complete_voice_prompts(String almost_complete_voice_prompts) {
        this.almost_complete_voice_prompts = almost_complete_voice_prompts;
    }


    // 今天营业额
    private String turnovers_today;

    public String getTurnovers_today() {
        return turnovers_today;
    }

    public void setTurnovers_today(String turnovers_today) {
        this.turnovers_today = turnovers_today;
    }

    private int is_show_rank; // 1显示排名，0-不显示
    private int is_show_timeout; // 是否显示所有司机超时

    public int getIs_show_rank() {
        return is_show_rank;
    }

    public void setIs_show_rank(int is_show_rank) {
        this.is_show_rank = is_show_rank;
    }

    /**
     * Both display switches are ints, so a missing key leaves 0, which under the stated 1/0 rule
     * hides the rank.
     */
    public int getIs_show_timeout() {
        return is_show_timeout;
    }

    public void setIs_show_timeout(int is_show_timeout) {
        this.is_show_timeout = is_show_timeout;
    }
}
