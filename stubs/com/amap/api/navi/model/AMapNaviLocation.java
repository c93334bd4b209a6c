// Stand-in for AMap's AMapNaviLocation (AMap's navigation jar needs native libraries that don't load on the JVM):
// where guidance puts the car.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float bearing;
    private final long time;

    public AMapNaviLocation(NaviLatLng coord, float bearing, long time) {
        this.coord = coord;
        this.bearing = bearing;
        this.time = time;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    /** Degrees clockwise from north. */
    public float getBearing() {
        return bearing;
    }

    public Long getTime() {
        return time;
    }
}
