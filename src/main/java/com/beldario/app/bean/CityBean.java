package com.beldario.app.bean;

/**
 * Choice item of the registration forms. No field of it is read by the app yet.
 */
public class CityBean {
}
