// Stand-in for AMap's AMapLocation (AMap's location SDK gets no fixes off a device): an Android Location with
// AMap's error code (0 when it holds a fix) and its city, which the client looks up with the phone's geocoder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The error code of a fix. */
    public static final int LOCATION_SUCCESS = 0;
    private int errorCode;
    private String errorInfo = "success";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }
}
