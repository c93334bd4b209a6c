package com.beldario.app.bean;

import java.io.Serializable;

/**
 * A violation or penalty: its number, name and points.
 */
public class ViolationPunishBean implements Serializable {
    private String id;
    private String name;
    private String num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
