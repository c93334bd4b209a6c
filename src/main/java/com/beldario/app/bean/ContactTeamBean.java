/*
 * Holds a team's introduction text and phone number as two strings; each stays null when its JSON
 * key is missing.
 */
package com.beldario.app.bean;

public class ContactTeamBean {
    private String team_introduction;
    private String team_phone;

    public String getTeam_introduction() {
        return team_introduction;
    }

    public String getTeam_phone() {
        return team_phone;
    }

    public void setTeam_introduction(String team_introduction) {
        this.team_introduction = team_introduction;
    }

    public void setTeam_phone(String team_phone) {
        this.team_phone = team_phone;
    }
}
