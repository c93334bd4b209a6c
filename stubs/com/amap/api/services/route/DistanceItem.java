// Stand-in for AMap's DistanceItem (AMap's searches are HTTP calls to AMap's servers; DistanceSearch computes
// this): an origin's distance (metres) and duration (seconds) to the destination.
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;
    private final float duration;

    DistanceItem(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
