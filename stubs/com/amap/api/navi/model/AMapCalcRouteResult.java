// Stand-in for AMap's AMapCalcRouteResult (AMap's navigation jar needs native libraries that don't load on the
// JVM): the outcome of a route calculation, error code 0 on success.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final String errorDescription;
    private final int[] routeid;

    public AMapCalcRouteResult(int errorCode, String errorDescription, int... routeid) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.routeid = routeid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDescription;
    }

    public int[] getRouteid() {
        return routeid;
    }
}
