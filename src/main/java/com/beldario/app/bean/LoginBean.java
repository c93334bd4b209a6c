package com.beldario.app.bean;

/**
 * Result of the phone step of login. way "password" leads to the password screen, anything else to
 * the code screen.
 */
public class LoginBean {
    private boolean status;
    private String way;

    public boolean isStatus() {
        return status;
    }

    public String getWay() {
        return way;
    }
}
