// Stand-in for AMap's heat-map Gradient (AMap's map jar needs native libraries that don't load on the JVM): the
// colours and the intensity fractions where each starts.
package com.amap.api.maps.model;

public class Gradient {
    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length) throw new IllegalArgumentException("colors and startPoints differ in length");
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }
}
