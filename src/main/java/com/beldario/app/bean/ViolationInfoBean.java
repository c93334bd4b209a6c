/*
 * Describes one violation record: deadline and creation-time strings, text content, two money
 * amounts held as Strings, an id, a nested punishment bean, integer status and step codes, and a
 * type. Because it implements Serializable, the nested ViolationPunishBean must be serializable
 * too whenever punish is set. status and step default to 0 when absent, so a missing value reads
 * the same as an explicit 0.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViolationInfoBean implements Serializable {
    private String appeal_deadline;

    /**
     * Gson fills this from either content or punishment_content, which lets two response shapes
     * share one field. Serialization writes only the content key.
     */
    @SerializedName(value = "content", alternate = {"punishment_content"})
    private String content;
    private String created_at;
    private String driver_fine_money;
    private String fine_money;
    private String id;

    /**
     * The punishment object may arrive as punish or as get_service_points. Both land in one
     * ViolationPunishBean, so the two payloads need compatible shapes for Gson to parse them into
     * it.
     */
    @SerializedName(value = "punish", alternate = {"get_service_points"})
    private ViolationPunishBean punish;
    private int status;
    private int step;
    private String type;

    public String getAppeal_deadline() {
        return this.appeal_deadline;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getDriver_fine_money() {
        return this.driver_fine_money;
    }

    public String getFine_money() {
        return this.fine_money;
    }

    public String getId() {
        return this.id;
    }

    public ViolationPunishBean getPunish() {
        return this.punish;
    }

    public int getStatus() {
        return this.status;
    }

    public int getStep() {
        return this.step;
    }

    public String getType() {
        return this.type;
    }

    public void setAppeal_deadline(String appeal_deadline) {
        this.appeal_deadline = appeal_deadline;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDriver_fine_money(String driver_fine_money) {
        this.driver_fine_money = driver_fine_money;
    }

    public void setFine_money(String fine_money) {
        this.fine_money = fine_money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPunish(ViolationPunishBean punish) {
        this.punish = punish;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setType(String type) {
        this.type = type;
    }
}
