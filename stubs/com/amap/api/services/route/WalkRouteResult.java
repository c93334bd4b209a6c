// Stand-in for AMap's WalkRouteResult (a walking route): AMap's searches are HTTP calls to AMap's servers. The app plans only drive
// routes, so none is ever made; the type is here for RouteSearch.OnRouteSearchListener, with the members the older map helper reads.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkRouteResult {
    private LatLonPoint startPos, targetPos;
    private List<WalkPath> paths;

    public List<WalkPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
