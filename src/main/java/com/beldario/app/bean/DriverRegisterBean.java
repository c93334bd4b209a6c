/*
 * Pairs a driver id with a team id, both strings, through plain getters and setters and no
 * validation.
 */
package com.beldario.app.bean;

public class DriverRegisterBean {

    private String drive_id;
    private String team_id;

    public String getDrive_id() {
        return drive_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
