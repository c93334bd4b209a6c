// Stand-in for AMap's AMapUtils (AMap's map jar needs native libraries that don't load on the JVM);
// the distance is Android's great-circle distance between the two points.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {

    /** Metres between the two points. */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        float[] result = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result);
        return result[0];
    }
}
