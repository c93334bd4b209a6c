// Stand-in for AMap's AMapLocationListener (AMap's location SDK gets no fixes off a device; the stand-in client
// reports Android LocationManager fixes through it).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
