// Stand-in for AMap's AmapPageType (AMap's navigation jar needs native libraries that don't load on the JVM).
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE, NAVI
}
