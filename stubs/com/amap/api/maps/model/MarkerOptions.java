// Stand-in for AMap's MarkerOptions (AMap's map jar needs native libraries that don't load on the JVM): what a
// new marker starts with. AMap's defaults: anchored at the icon's bottom centre, visible.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 1f;
    private boolean visible = true;

    public final MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public final MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public final MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public final MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final LatLng getPosition() {
        return position;
    }

    public final BitmapDescriptor getIcon() {
        return icon;
    }

    public final float getAnchorU() {
        return anchorU;
    }

    public final float getAnchorV() {
        return anchorV;
    }

    public final boolean isVisible() {
        return visible;
    }
}
