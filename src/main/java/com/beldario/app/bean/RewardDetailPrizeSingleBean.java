/*
 * Models a single prize reward detail as a tree of serializable parts. These are a basic block
 * with city, date, name and time, a list of title/content details, a first-order reward block, an
 * info block with rules, progress numbers, a condition and a rule, plus place and tip strings. The
 * title/content pair type is reused for the details list and for the info block's condition and
 * rule. Several fields accept alternate JSON keys, so differently named payloads parse into the
 * same class.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardDetailPrizeSingleBean implements Serializable {
    private RewardDetailBasicBean basic;
    private List<RewardDetailInfoDetailBean> details;
    /**
     * This is held as a nested object rather than flat fields. If the JSON lacks
     * first_order_reward it stays null, so callers must check it before reading is_reward.
     */
    private RewardDetailFirstBean first_order_reward;
    private RewardDetailInfoBean info;
    private String place;
    private String tip;

    public RewardDetailBasicBean getBasic() {
        return basic;
    }

    public List<RewardDetailInfoDetailBean> getDetails() {
        return details;
    }

    public RewardDetailFirstBean getFirst_order_reward() {
        return first_order_reward;
    }

    public RewardDetailInfoBean getInfo() {
        return info;
    }

    public String getPlace() {
        return place;
    }

    public String getTip() {
        return tip;
    }

    public void setBasic(RewardDetailBasicBean basic) {
        this.basic = basic;
    }

    public void setDetails(List<RewardDetailInfoDetailBean> details) {
        this.details = details;
    }

    public void setFirst_order_reward(RewardDetailFirstBean first_order_reward) {
        this.first_order_reward = first_order_reward;
    }

    public void setInfo(RewardDetailInfoBean info) {
        this.info = info;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Each nested class is a non-static inner class implementing Serializable, and the outer bean
     * is Serializable too, so nested parts travel with it when serialized.
     */
    public class RewardDetailBasicBean implements Serializable {
        private String city;
        /**
         * Gson reads the date from either date or data, and when writing it uses date.
         */
        @SerializedName(value = "date", alternate = {
                "data"
        })
        private String date;
        private String name;
        private String time;

        public String getCity() {
            return city;
        }

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public class RewardDetailFirstBean implements Serializable {
        private String content;
        /**
         * is_reward is an int flag rather than a boolean, and no value is interpreted here.
         */
        private int is_reward;
        private String title;

        public String getContent() {
            return content;
        }

        public int getIs_reward() {
            return is_reward;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_reward(int is_reward) {
            this.is_reward = is_reward;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public class RewardDetailInfoBean implements Serializable {
        /**
         * A list of plain strings, kept in the order of the JSON array.
         */
        private List<String> activity_rules;
        /**
         * condition is read from key condition or a, and rule below is read from rule or b. Both
         * become title/content pairs.
         */
        @SerializedName(value = "condition", alternate = {
                "a"
        })
        private RewardDetailInfoDetailBean condition;
        /**
         * current, current_rate and total_rate are ints, so a missing key leaves 0 rather than
         * null. The relation between them is left to callers.
         */
        private int current;
        private int current_rate;
        @SerializedName(value = "rule", alternate = {
                "b"
        })
        private RewardDetailInfoDetailBean rule;
        private String tip;
        private int total_rate;
        private String x;
        private String y;
        private String z;

        public List<String> getActivity_rules() {
            return activity_rules;
        }

        public RewardDetailInfoDetailBean getCondition() {
            return condition;
        }

        public int getCurrent() {
            return current;
        }

        public int getCurrent_rate() {
            return current_rate;
        }

        public RewardDetailInfoDetailBean getRule() {
            return rule;
        }

        public String getTip() {
            return tip;
        }

        public int getTotal_rate() {
            return total_rate;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getZ() {
            return z;
        }

        public void setActivity_rules(List<String> activity_rules) {
            this.activity_rules = activity_rules;
        }

        public void setCondition(RewardDetailInfoDetailBean condition) {
            this.condition = condition;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setCurrent_rate(int current_rate) {
            this.current_rate = current_rate;
        }

        public void setRule(RewardDetailInfoDetailBean rule) {
            this.rule = rule;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTotal_rate(int total_rate) {
            this.total_rate = total_rate;
        }

        public void setX(String x) {
            this.x = x;
        }

        public void setY(String y) {
            this.y = y;
        }

        public void setZ(String z) {
            this.z = z;
        }
    }

    /**
     * Both fields are strings shown as received. An absent key leaves null, so display code should
     * handle a null title or content.
     */
    public class RewardDetailInfoDetailBean implements Serializable {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
