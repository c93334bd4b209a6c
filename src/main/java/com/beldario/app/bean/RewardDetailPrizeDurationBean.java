/*
 * Extends the shared reward detail with one driving_time object. Its current, max and title are
 * kept as strings, so any numeric comparison between current and max must parse them first.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class RewardDetailPrizeDurationBean extends RewardDetailBean {
    private RewardDetailPrizeDurationDataBean driving_time;

    public RewardDetailPrizeDurationDataBean getDriving_time() {
        return driving_time;
    }

    public void setDriving_time(RewardDetailPrizeDurationDataBean driving_time) {
        this.driving_time = driving_time;
    }

    /**
     * This non-static inner class is nested under the bean, and its three strings are copied from
     * JSON as they come, with no checks.
     */
    public class RewardDetailPrizeDurationDataBean implements Serializable {

        private String current;
        private String max;

        private String title;

        public String getCurrent() {
            return current;
        }

        public String getMax() {
            return max;
        }

        public String getTitle() {
            return title;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
