// Stand-in for AMap's INaviInfoCallback (AMap's navigation jar needs native libraries that don't load on the JVM),
// with the one callback the stand-in AmapNaviPage makes.
package com.amap.api.navi;

public interface INaviInfoCallback {
    void onInitNaviFailure();
}
