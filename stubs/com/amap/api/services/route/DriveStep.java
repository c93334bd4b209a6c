// Stand-in for AMap's DriveStep (AMap's searches are HTTP calls to AMap's servers; RouteSearch computes this from
// its query): one stretch of a drive path and the points of its line. No traffic data is known here, so it has no
// TMC (traffic) stretches.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;

    DriveStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return Collections.emptyList();
    }
}
