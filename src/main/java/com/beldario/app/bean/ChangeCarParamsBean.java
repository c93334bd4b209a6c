/*
 * Request that saves a car with uid, id, car_id, car_com, car_pattern, car_type and team_code, all
 * as strings. Ids taken from the int ids of the NameBean choice lists must be turned into text
 * first, so String.valueOf(3) gives "3". The class only has setters.
 */
package com.beldario.app.bean;

/**
 * Saving a car of the driver.
 */
public class ChangeCarParamsBean {
    private String uid;
    private String id;
    private String car_id;
    private String car_com;
    private String car_pattern;
    private String car_type;
    private String team_code;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCar_com(String car_com) {
        this.car_com = car_com;
    }

    public void setCar_pattern(String car_pattern) {
        this.car_pattern = car_pattern;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setTeam_code(String team_code) {
        this.team_code = team_code;
    }
}
