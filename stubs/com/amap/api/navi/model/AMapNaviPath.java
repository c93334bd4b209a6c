// Stand-in for AMap's AMapNaviPath (AMap's navigation jar needs native libraries that don't load on the JVM): a
// planned route as the stand-in AMapNavi makes it, the straight line through its points. It has one step with
// one link, no road names, no tolls and no traffic data.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final int allTime;
    private final List<AMapNaviStep> steps;

    /** coordList: start, way points, end; length in metres, time in seconds. */
    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime) {
        this.coordList = new ArrayList<>(coordList);
        this.allLength = allLength;
        this.allTime = allTime;
        steps = Collections.singletonList(new AMapNaviStep(Collections.singletonList(new AMapNaviLink(""))));
    }

    public NaviLatLng getStartPoint() {
        return coordList.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public int getTollCost() {
        return 0;
    }

    public List<AMapTrafficStatus> getTrafficStatuses() {
        return new ArrayList<>();
    }
}
