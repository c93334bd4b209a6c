// Stand-in for AMap's DriveRouteResult (AMap's searches are HTTP calls to AMap's servers; RouteSearch computes
// this from its query).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult {
    private final RouteSearch.DriveRouteQuery query;
    private final List<DrivePath> paths;

    DriveRouteResult(RouteSearch.DriveRouteQuery query, List<DrivePath> paths) {
        this.query = query;
        this.paths = paths;
    }

    public RouteSearch.DriveRouteQuery getDriveQuery() {
        return query;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return query.fromAndTo.from;
    }

    public LatLonPoint getTargetPos() {
        return query.fromAndTo.to;
    }
}
