// Stand-in for AMap's AMapLocation (AMap's location SDK gets no fixes off a device): an Android Location with
// AMap's error code (0 when it holds a fix) and address fields, which are empty here as nothing looks them up.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The error code of a fix. */
    public static final int LOCATION_SUCCESS = 0;
    private int errorCode;
    private String errorInfo = "success";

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
        return "";
    }
}
