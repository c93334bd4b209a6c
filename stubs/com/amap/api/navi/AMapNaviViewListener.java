// Stand-in for AMap's AMapNaviViewListener (AMap's navigation jar needs native libraries that don't load on the
// JVM): the navigation view's callbacks, as AMap declares them. The stand-in view has no buttons, so only
// onNaviViewLoaded is ever called.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int type);

    void onNaviViewShowMode(int mode);
}
