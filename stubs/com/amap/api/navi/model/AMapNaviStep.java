// Stand-in for AMap's AMapNaviStep (AMap's navigation jar needs native libraries that don't load on the JVM): one
// manoeuvre of a path and its road links.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviStep {
    private final List<AMapNaviLink> links;

    public AMapNaviStep(List<AMapNaviLink> links) {
        this.links = links;
    }

    public List<AMapNaviLink> getLinks() {
        return links;
    }
}
