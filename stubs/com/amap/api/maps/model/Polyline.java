// Stand-in for AMap's Polyline (AMap's map jar needs native libraries that don't load on the JVM): a line the map
// keeps until it is removed or the map is cleared. Nothing draws it here.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private boolean removed;
    private float transparency = 1f;

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public final List<LatLng> getPoints() {
        return options.getPoints();
    }

    public final void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public final void remove() {
        removed = true;
    }

    public final boolean isRemoved() {
        return removed;
    }
}
