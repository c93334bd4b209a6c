/*
 * Holds a flat set of string settings for an image-recognition call: an access token, a request
 * url, side selectors for ID card, vehicle licence and driving licence images, and flags for risk,
 * quality and unified output. Every field is a String with a matching getter and setter, so flags
 * carry text such as "true" or "false" rather than booleans.
 */
package com.beldario.app.bean;

public class BaiDuJsonBean {

    /**
     * access_token : ACCESS_TOKEN_PLACEHOLDER
     * detect_risk : false
     * risk_warn : []
     * detect_quality : false
     * quality_warn : []
     * unified : true
     * url : https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?access_token=ACCESS_TOKEN_PLACEHOLDER
     * id_card_side : front
     * unified_valid_period : true
     */

    private String access_token;
    /**
     * Stored as text, so a test that risk detection is on compares with "true" through equals; a
     * Java boolean check does not apply to a String.
     */
    private String detect_risk;
    private String risk_warn;
    private String detect_quality;
    private String quality_warn;
    private String unified;
    /**
     * url and access_token are separate fields, and nothing here builds or checks one from the
     * other.
     */
    private String url;
    private String id_card_side;
    private String unified_valid_period;
    private String vehicle_license_side; // "vehicle_license_side": "front", //识别行驶证的正反面，front-正面，back-反面
    private String driving_license_side; //"driving_license_side": "front", //识别驾驶证的正反面，front-正面，back-反面

    public String getAccess_token() {
        return access_token;
    }

    public String getDetect_quality() {
        return detect_quality;
    }

    public String getDetect_risk() {
        return detect_risk;
    }

    public String getDriving_license_side() {
        return driving_license_side;
    }

    /**
     * id_card_side, like the two licence side fields, is a free string; nothing here restricts it
     * to front or back.
     */
    public String getId_card_side() {
        return id_card_side;
    }

    public String getQuality_warn() {
        return quality_warn;
    }

    public String getRisk_warn() {
        return risk_warn;
    }

    public String getUnified() {
        return unified;
    }

    public String getUnified_valid_period() {
        return unified_valid_period;
    }

    public String getUrl() {
        return url;
    }

    public String getVehicle_license_side() {
        return vehicle_license_side;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setDetect_quality(String detect_quality) {
        this.detect_quality = detect_quality;
    }

    public void setDetect_risk(String detect_risk) {
        this.detect_risk = detect_risk;
    }

    public void setDriving_license_side(String driving_license_side) {
        this.driving_license_side = driving_license_side;
    }

    public void setId_card_side(String id_card_side) {
        this.id_card_side = id_card_side;
    }

    public void setQuality_warn(String quality_warn) {
        this.quality_warn = quality_warn;
    }

    public void setRisk_warn(String risk_warn) {
        this.risk_warn = risk_warn;
    }

    public void setUnified(String unified) {
        this.unified = unified;
    }

    public void setUnified_valid_period(String unified_valid_period) {
        this.unified_valid_period = unified_valid_period;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVehicle_license_side(String vehicle_license_side) {
        this.vehicle_license_side = vehicle_license_side;
    }
}
