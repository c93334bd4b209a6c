// Stand-in for AMap's AmapNaviPage: the real one opens AMap's own route and navigation activity, whose map and
// guidance run on native code that has no JVM build. There is no such page here, so showRouteActivity starts
// nothing: it logs that and tells the caller's callback, if one is given, that navigation could not start.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static AmapNaviPage instance;

    public static synchronized AmapNaviPage getInstance() {
        if (instance == null) instance = new AmapNaviPage();
        return instance;
    }

    public synchronized void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Log.w("AmapNaviPage", "no AMap route page in this build; nothing started");
        if (callback != null) callback.onInitNaviFailure();
    }
}
