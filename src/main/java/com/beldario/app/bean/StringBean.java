/*
 * Maps a response whose single text value may arrive under one of several keys, plus an optional
 * title.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

public class StringBean {

    /**
     * Gson reads any listed key into this field but writes it back only as phone_code.
     */
    @SerializedName(value = "phone_code", alternate = {"url", "privacy-url", "drive_price", "message", "price"})
    private String phone_code;
    private String title;

    public String getPhone_code() {
        return this.phone_code;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
