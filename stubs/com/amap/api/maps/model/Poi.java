// Stand-in for AMap's map Poi (AMap's map jar needs native libraries that don't load on the JVM): a named point,
// as the navigation page's parameters take it.
package com.amap.api.maps.model;

public class Poi {
    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }
}
