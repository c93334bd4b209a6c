package com.beldario.app.bean;

/**
 * Colour choice of the vehicle forms. No field of it is read by the app yet.
 */
public class ColorBean {
}
