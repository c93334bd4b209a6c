package com.beldario.app.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * A generic id/name choice (cities, teams, types, options). letter is the index letter used when
 * the list is sorted alphabetically.
 */
public class CommonBean implements IPickerViewData, Serializable {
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

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
