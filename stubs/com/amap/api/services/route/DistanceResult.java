// Stand-in for AMap's DistanceResult (AMap's searches are HTTP calls to AMap's servers; DistanceSearch computes
// this from its query): one item per origin.
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private final List<DistanceItem> distanceResults;

    DistanceResult(List<DistanceItem> distanceResults) {
        this.distanceResults = distanceResults;
    }

    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
