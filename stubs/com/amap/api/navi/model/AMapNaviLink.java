// Stand-in for AMap's AMapNaviLink (AMap's navigation jar needs native libraries that don't load on the JVM): a
// stretch of one road. Straight-line routes know no road names, so theirs is empty.
package com.amap.api.navi.model;

public class AMapNaviLink {
    private final String roadName;

    public AMapNaviLink(String roadName) {
        this.roadName = roadName;
    }

    public String getRoadName() {
        return roadName;
    }
}
