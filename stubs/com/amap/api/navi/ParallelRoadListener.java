// Stand-in for AMap's ParallelRoadListener (AMap's navigation jar needs native libraries that don't load on the
// JVM). A straight-line route has no parallel or elevated roads, so the stand-in AMapNavi never calls it.
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {
    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
