package com.beldario.app.bean;

import java.io.Serializable;

/**
 * Colour choice of the vehicle forms.
 */
public class ColorBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
