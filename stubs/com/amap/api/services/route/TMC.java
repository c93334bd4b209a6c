// Stand-in for AMap's TMC: the traffic state ("畅通", "缓行", "拥堵", ...) of a stretch of a drive step. AMap's traffic
// data comes from its servers; the stand-in RouteSearch has none, so DriveStep.getTMCs() is empty.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TMC {
    private final String status;
    private final List<LatLonPoint> polyline;

    TMC(String status, List<LatLonPoint> polyline) {
        this.status = status;
        this.polyline = polyline;
    }

    public String getStatus() {
        return status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
