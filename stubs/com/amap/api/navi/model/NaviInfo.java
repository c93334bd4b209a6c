// Stand-in for AMap's NaviInfo (AMap's navigation jar needs native libraries that don't load on the JVM): what is
// left of the path being guided, in metres and seconds.
package com.amap.api.navi.model;

public class NaviInfo {
    private final long pathId;
    private final int pathRetainDistance;
    private final int pathRetainTime;

    public NaviInfo(long pathId, int pathRetainDistance, int pathRetainTime) {
        this.pathId = pathId;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public long getPathId() {
        return pathId;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
