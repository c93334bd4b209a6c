/*
 * Pairs a driver id string with an int hierarchy value that stays 0 until setHierarchy is called.
 */
package com.beldario.app.bean;

public class HierarchyBean {

    private String drive_id;
    private int hierarchy;

    public String getDrive_id() {
        return drive_id;
    }

    public int getHierarchy() {
        return hierarchy;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    public void setHierarchy(int hierarchy) {
        this.hierarchy = hierarchy;
    }
}
