// Stand-in for AMap's UiSettings (AMap's map jar needs native libraries that don't load on the JVM). No controls,
// gestures other than panning, or logo are drawn here, so the settings are only kept.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControls = true, rotateGestures = true, tiltGestures = true, myLocationButton;
    private int logoPosition, logoLeftMargin, logoBottomMargin;

    public final void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public final void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public final void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public final void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public final void setLogoPosition(int position) {
        logoPosition = position;
    }

    public final void setLogoLeftMargin(int margin) {
        logoLeftMargin = margin;
    }

    public final void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
