/*
 * Pairs the city and team choices of a registration, each as a CommonBean, with plain getters and
 * setters and no checks.
 */
package com.beldario.app.bean;

public class RegisterTeamAndCityBean {
    private CommonBean city;
    private CommonBean team;

    public CommonBean getCity() {
        return city;
    }

    public CommonBean getTeam() {
        return team;
    }

    public void setCity(CommonBean city) {
        this.city = city;
    }

    public void setTeam(CommonBean team) {
        this.team = team;
    }
}
