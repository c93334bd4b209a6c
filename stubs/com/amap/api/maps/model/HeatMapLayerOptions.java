// Stand-in for AMap's HeatMapLayerOptions (AMap's map jar needs native libraries that don't load on the JVM): the
// points, gradient and type of a heat-map layer. Nothing draws it here.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMapLayerOptions {
    private int type;
    private List<LatLng> data = new ArrayList<>();
    private Gradient gradient;

    public HeatMapLayerOptions type(int type) {
        this.type = type;
        return this;
    }

    public HeatMapLayerOptions data(Collection<LatLng> data) {
        this.data = new ArrayList<>(data);
        return this;
    }

    public HeatMapLayerOptions gradient(Gradient gradient) {
        this.gradient = gradient;
        return this;
    }
}
