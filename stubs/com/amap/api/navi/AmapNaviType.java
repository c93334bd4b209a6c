// Stand-in for AMap's AmapNaviType (AMap's navigation jar needs native libraries that don't load on the JVM).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE, MOTORCYCLE
}
