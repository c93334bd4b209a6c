// Stand-in for AMap's map/navigation AMapException (the map jar needs native libraries that don't load on the
// JVM). AMapNavi.getInstance throws it before the privacy terms are agreed.
package com.amap.api.maps;

public class AMapException extends Exception {

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
