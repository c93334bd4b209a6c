// Stand-in for AMap's marker Animation (AMap's map jar needs native libraries that don't load on the JVM): its
// duration, interpolator and repeats drive an Android ValueAnimator from 0 to 1 that Marker.startAnimation runs.
// RESTART (1) and REVERSE (2) are the same values as ValueAnimator's.
package com.amap.api.maps.model.animation;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public abstract class Animation {
    /** Not AMap API: the stand-in's clock, read by Marker. */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setRepeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
    }

    public void setRepeatMode(int repeatMode) {
        animator.setRepeatMode(repeatMode);
    }
}
