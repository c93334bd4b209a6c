// Stand-in for AMap's CameraUpdate (AMap's map jar needs native libraries that don't load on the JVM): a camera
// move made by CameraUpdateFactory, worked out by AMap against the view's size.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    /** NaN keeps the current zoom. */
    final float zoom;
    final LatLngBounds bounds;
    /** Left, right, top, bottom, with bounds. */
    final int[] padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int... padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
