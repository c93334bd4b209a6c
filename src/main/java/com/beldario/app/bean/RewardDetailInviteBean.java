/*
 * Extends the shared reward detail with invite data: a log of invite records, a QR code string and
 * a nested summary of counts and reward. Field names serve as JSON keys, and the summary also
 * accepts keys used by other reward payloads.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardDetailInviteBean extends RewardDetailBean {
    private List<RewardDetailInviteRecordBean> log;
    private String qrcode;
    private RewardDetailInviteDataBean reward_data;

    public List<RewardDetailInviteRecordBean> getLog() {
        return log;
    }

    public String getQrcode() {
        return qrcode;
    }

    public RewardDetailInviteDataBean getReward_data() {
        return reward_data;
    }

    public void setLog(List<RewardDetailInviteRecordBean> log) {
        this.log = log;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setReward_data(RewardDetailInviteDataBean reward_data) {
        this.reward_data = reward_data;
    }

    public class RewardDetailInviteDataBean implements Serializable {
        /**
         * Gson reads this from either invited_num or drive_order and writes it as invited_num, so
         * one class parses both payload shapes.
         */
        @SerializedName(value = "invited_num", alternate = {
                "drive_order"
        })
        private int invited_num;
        /**
         * The same scheme applies here: driving_time in the JSON also lands in inviting_num.
         */
        @SerializedName(value = "inviting_num", alternate = {
                "driving_time"
        })
        private int inviting_num;
        private String reward;

        public int getInvited_num() {
            return invited_num;
        }

        public int getInviting_num() {
            return inviting_num;
        }

        public String getReward() {
            return reward;
        }

        public void setInvited_num(int invited_num) {
            this.invited_num = invited_num;
        }

        public void setInviting_num(int inviting_num) {
            this.inviting_num = inviting_num;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }
}
