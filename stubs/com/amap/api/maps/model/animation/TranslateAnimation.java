// Stand-in for AMap's TranslateAnimation (AMap's map jar needs native libraries that don't load on the JVM): moves
// a marker towards target; at each frame it sits at the interpolated fraction of the way.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    /** Not AMap API: read by Marker. */
    public final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
