// Stand-in for AMap's AMapTrafficStatus (AMap's navigation jar needs native libraries that don't load on the JVM):
// the traffic on one link. Traffic comes from AMap's servers, so straight-line paths have none.
package com.amap.api.navi.model;

public class AMapTrafficStatus {
    private final int status;
    private final int linkIndex;

    public AMapTrafficStatus(int status, int linkIndex) {
        this.status = status;
        this.linkIndex = linkIndex;
    }

    public int getStatus() {
        return status;
    }

    public int getLinkIndex() {
        return linkIndex;
    }
}
