// Stand-in for AMap's HeatMapLayer (AMap's map jar needs native libraries that don't load on the JVM): a layer
// AMap.addHeatMapLayer keeps until AMap.clear.
package com.amap.api.maps.model;

public class HeatMapLayer {
    private final HeatMapLayerOptions options;

    public HeatMapLayer(HeatMapLayerOptions options) {
        this.options = options;
    }
}
