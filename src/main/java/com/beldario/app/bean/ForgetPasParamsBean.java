/*
 * Collects the fields of a password reset request. Each setter stores its value unchanged, with no
 * trimming, format check or comparison.
 */
package com.beldario.app.bean;

/**
 * Password reset by phone code.
 */
public class ForgetPasParamsBean {
    private String phone;
    private String phone_code;
    private String captcha;
    private String password;
    /**
     * Kept apart from password, and nothing in this class checks that the two match, so any such
     * check lies outside it.
     */
    private String password_confirmation;
    private String device_id;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
