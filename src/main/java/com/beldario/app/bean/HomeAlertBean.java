package com.beldario.app.bean;

/**
 * A pop-up listed with the home data. No field of it is read by the app yet.
 */
public class HomeAlertBean {
}
