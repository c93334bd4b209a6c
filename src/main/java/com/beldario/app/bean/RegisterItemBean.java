/*
 * Describes one field of a registration form: a key and title, a type, the current value and its
 * display name, and flags for whether the field is required or shown. An optional nested select
 * object carries a type and url for picking the value. Further fields hold OCR settings, a
 * background type and a template string. Every member is a plain property, and nothing here
 * validates or links the values.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class RegisterItemBean implements Serializable {

    private String key;
    private String title;
    private String type;
    private String value;
    private String value_name;
    private String relevance;

    private boolean required;
    private boolean display;
    private RegisterItemSelectBean select;
    private boolean location_auth;
    /**
     * is_ocr and bgType are stored as ints rather than booleans or enums, and no meaning is
     * attached to their values here.
     */
    private int is_ocr;
    private int bgType;
    private String ocr_url; //ocr地址

    public int getBgType() {
        return bgType;
    }

    public int getIs_ocr() {
        return is_ocr;
    }

    public String getKey() {
        return key;
    }

    public String getOcr_url() {
        return ocr_url;
    }

    public String getRelevance() {
        return relevance;
    }

    public RegisterItemSelectBean getSelect() {
        return select;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValue_name() {
        return value_name;
    }

    public boolean isDisplay() {
        return display;
    }

    public boolean isLocation_auth() {
        return location_auth;
    }

    public boolean isRequired() {
        return required;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setIs_ocr(int is_ocr) {
        this.is_ocr = is_ocr;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocation_auth(boolean location_auth) {
        this.location_auth = location_auth;
    }

    public void setOcr_url(String ocr_url) {
        this.ocr_url = ocr_url;
    }

    public void setRelevance(String relevance) {
        this.relevance = relevance;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setSelect(RegisterItemSelectBean select) {
        this.select = select;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue_name(String value_name) {
        this.value_name = value_name;
    }

    /**
     * template is declared apart from the other fields but is an ordinary property. The full
     * constructor below leaves it null, so only setTemplate sets it.
     */
    private String template;

    public RegisterItemBean() {
    }

    /**
     * Sets every field except template. The no-argument constructor above leaves all fields at
     * Java defaults: null, false or 0.
     */
    public RegisterItemBean(String key, String title, String type, String value, String value_name, String relevance, boolean required, boolean display, RegisterItemSelectBean select, boolean location_auth, int is_ocr, String ocr_url, int bgType) {
        this.key = key;
        this.title = title;
        this.type = type;
        this.value = value;
        this.value_name = value_name;
        this.relevance = relevance;
        this.required = required;
        this.display = display;
        this.select = select;
        this.location_auth = location_auth;
        this.is_ocr = is_ocr;
        this.ocr_url = ocr_url;
        this.bgType = bgType;
    }

    /**
     * Pairs a selection type with a url. Because this is a non-static inner class, creating one
     * directly needs an enclosing RegisterItemBean instance.
     */
    public class RegisterItemSelectBean implements Serializable {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
