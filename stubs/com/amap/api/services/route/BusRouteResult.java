// Stand-in for AMap's BusRouteResult (a bus route): AMap's searches are HTTP calls to AMap's servers. The app plans only drive
// routes, so none is ever made; the type is here for RouteSearch.OnRouteSearchListener, with the members the older map helper reads.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusRouteResult {
    private LatLonPoint startPos, targetPos;
    private List<BusPath> paths;

    public List<BusPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
