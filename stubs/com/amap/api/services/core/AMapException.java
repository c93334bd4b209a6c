// Stand-in for AMap's search AMapException: AMap's searches are HTTP calls to AMap's servers, so the search
// classes are stand-ins that compute from their input. The searches throw it before the privacy consent.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
