/*
 * Groups one reward detail into nested beans: basic holds four strings, info holds tips, rule text
 * and int counters, and details is a list of title-and-content pairs, next to top-level place and
 * tip strings. One title/content type backs info's condition and rule as well as the details list.
 * Every class only stores and returns values. The SerializedName annotations map JSON keys for
 * Gson, and all classes implement Serializable.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardDetailBean2 implements Serializable {
    private RewardDetailBasicBean basic;
    private RewardDetailInfoBean info;
    /**
     * The getter returns this same list, not a copy, so changes a caller makes to it show up in
     * the bean; it stays null if never set.
     */
    private List<RewardDetailInfoDetailBean> details;
    private String place;
    /**
     * Separate from the tip inside info; the two are set and read independently.
     */
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }


    public RewardDetailBasicBean getBasic() {
        return basic;
    }

    public void setBasic(RewardDetailBasicBean basic) {
        this.basic = basic;
    }

    public List<RewardDetailInfoDetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<RewardDetailInfoDetailBean> details) {
        this.details = details;
    }

    public RewardDetailInfoBean getInfo() {
        return info;
    }

    public void setInfo(RewardDetailInfoBean info) {
        this.info = info;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }


    /**
     * Declared as a non-static inner class, so each instance carries a reference to an enclosing
     * RewardDetailBean2. Java serialization writes that enclosing object along with it, and the
     * same holds for the two inner classes below.
     */
    public class RewardDetailBasicBean implements Serializable {
        private String name;
        private String data;
        private String city;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public class RewardDetailInfoBean implements Serializable {
        private String tip;
        /**
         * Gson reads this field from the JSON key condition or from a, and always writes it back
         * as condition; if both keys appear, the one read last wins.
         */
        @SerializedName(value = "condition", alternate = "a")
        private RewardDetailInfoDetailBean condition;
        /**
         * Same mapping as condition: read from rule or b, written as rule.
         */
        @SerializedName(value = "rule", alternate = "b")
        private RewardDetailInfoDetailBean rule;
        /**
         * Returned as the stored list itself, so edits made through the getter change this bean.
         */
        private List<String> activity_rules;
        /**
         * These counters are independent ints with no range checks, and they read as 0 when never
         * set.
         */
        private int current;
        private int total_rate;
        private int current_rate;
        private int x;
        private int y;
        private int z;

        public List<String> getActivity_rules() {
            return activity_rules;
        }

        public void setActivity_rules(List<String> activity_rules) {
            this.activity_rules = activity_rules;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }


        public RewardDetailInfoDetailBean getCondition() {
            return condition;
        }

        public void setCondition(RewardDetailInfoDetailBean condition) {
            this.condition = condition;
        }


        public RewardDetailInfoDetailBean getRule() {
            return rule;
        }

        public void setRule(RewardDetailInfoDetailBean rule) {
            this.rule = rule;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal_rate() {
            return total_rate;
        }

        public void setTotal_rate(int total_rate) {
            this.total_rate = total_rate;
        }

        public int getCurrent_rate() {
            return current_rate;
        }

        public void setCurrent_rate(int current_rate) {
            this.current_rate = current_rate;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getZ() {
            return z;
        }

        public void setZ(int z) {
            this.z = z;
        }
    }

    /**
     * A title with its content, used for the condition and rule entries and for the details list,
     * so a change here affects all three.
     */
    public class RewardDetailInfoDetailBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
