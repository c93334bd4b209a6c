/*
 * One reward activity row, read-only and Serializable. type is an int, while id and the time
 * fields are text.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * One reward activity; type selects the detail screen that shows it.
 */
public class RewardBean implements Serializable {
    private String id;
    private int type;
    private String name;
    private String desc;
    private String time;
    /**
     * Kept apart from time; neither value is parsed or compared here.
     */
    private String tip_start_time;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getTip_start_time() {
        return tip_start_time;
    }
}
