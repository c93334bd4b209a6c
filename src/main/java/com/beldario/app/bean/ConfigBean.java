/*
 * One key/value configuration entry, e.g. spkey service_phone paired with its value. Both are
 * strings, and lookups by key are left to callers.
 */
package com.beldario.app.bean;

public class ConfigBean {

    /**
     * spkey : service_phone
     */

    private String spkey; //键名
    private String spvalue; //键值

    public String getSpkey() {
        return spkey;
    }

    public String getSpvalue() {
        return spvalue;
    }

    public void setSpkey(String spkey) {
        this.spkey = spkey;
    }

    public void setSpvalue(String spvalue) {
        this.spvalue = spvalue;
    }
}
