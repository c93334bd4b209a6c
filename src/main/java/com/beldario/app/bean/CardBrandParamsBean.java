/*
 * Holds one car_com value as a String, although the sample above shows the number 1.
 */
package com.beldario.app.bean;

public class CardBrandParamsBean {

    /**
     * car_com : 1
     */

    private String car_com;

    public String getCar_com() {
        return car_com;
    }

    public void setCar_com(String car_com) {
        this.car_com = car_com;
    }
}
