package com.beldario.app.bean;

import java.io.Serializable;

/**
 * A classroom category (one tab of the classroom screen).
 */
public class ClassroomConfigBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
