// Stand-in for AMap's AMapCarInfo (AMap's navigation jar needs native libraries that don't load on the JVM): the
// car that routes are planned for.
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carNumber;
    private boolean restriction;

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }
}
