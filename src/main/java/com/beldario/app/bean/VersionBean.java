/*
 * Holds the server's description of the newest app version as a plain bean; every field is read
 * and written only through its own getter and setter, with no checks.
 */
package com.beldario.app.bean;

/**
 * The latest app version: number, download url, release notes and whether updating is forced.
 */
public class VersionBean {
    private String version_number;
    private String url;
    private String msg;
    /**
     * A primitive, so it stays false until setIs_force is called, while the three strings stay
     * null until set.
     */
    private boolean is_force;

    public String getVersion_number() {
        return version_number;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isIs_force() {
        return is_force;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }
}
