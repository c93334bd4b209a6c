// Stand-in for AMap's NaviSetting (AMap's navigation jar needs native libraries that don't load on the JVM): the
// settings are kept; there is no screen to keep bright on the JVM.
package com.amap.api.navi;

public class NaviSetting {
    private boolean screenAlwaysBright;

    public void setScreenAlwaysBright(boolean screenAlwaysBright) {
        this.screenAlwaysBright = screenAlwaysBright;
    }
}
