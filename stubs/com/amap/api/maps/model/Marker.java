// Stand-in for AMap's Marker: AMap's map jar needs native libraries that don't load on the JVM. A marker keeps
// its options, its position (or, after setPositionByPixels, a fixed screen pixel whose position follows the
// camera) and the object set on it; startAnimation moves it with an Android ValueAnimator.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private LatLng position;
    private Point pixel;
    private Object object;
    private Animation animation;
    private boolean removed;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        position = options.getPosition();
    }

    public final LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public final void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
    }

    /** Pins the marker to this screen pixel: moving the camera then moves the map under it. */
    public final void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public final void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public final MarkerOptions getOptions() {
        return options;
    }

    public final void setObject(Object object) {
        this.object = object;
    }

    public final Object getObject() {
        return object;
    }

    public final void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs a TranslateAnimation from here to its target; a pinned marker moves in pixels and stays pinned. */
    public final boolean startAnimation() {
        if (!(animation instanceof TranslateAnimation)) return false;
        final LatLng from = getPosition();
        final LatLng to = ((TranslateAnimation) animation).target;
        ValueAnimator animator = animation.animator;
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            LatLng p = new LatLng(from.latitude + (to.latitude - from.latitude) * f, from.longitude + (to.longitude - from.longitude) * f);
            if (pixel != null) pixel = map.getProjection().toScreenLocation(p);
            else position = p;
        });
        animator.start();
        return true;
    }

    public final void remove() {
        removed = true;
        if (animation != null) animation.animator.cancel();
    }

    public final boolean isRemoved() {
        return removed;
    }
}
