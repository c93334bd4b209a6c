// Stand-in for AMap's AMapNaviParallelRoadStatus (AMap's navigation jar needs native libraries that don't load on
// the JVM). Elevated flag: 1 on, 2 under; parallel flag: 1 main road, 2 side road; 0 none.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private int mParallelRoadStatusFlag;
    private int mElevatedRoadStatusFlag;

    public int getmParallelRoadStatusFlag() {
        return mParallelRoadStatusFlag;
    }

    public int getmElevatedRoadStatusFlag() {
        return mElevatedRoadStatusFlag;
    }
}
