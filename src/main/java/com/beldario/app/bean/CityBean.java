package com.beldario.app.bean;

import java.io.Serializable;

/**
 * Choice item of the registration forms (a city, team, brand, model or car type); letter is the
 * index letter the city list sorts and groups by.
 */
public class CityBean implements Serializable {
    private String id;
    private String name;
    private String letter;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
