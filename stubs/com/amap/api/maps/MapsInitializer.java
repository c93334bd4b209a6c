// Stand-in for AMap's MapsInitializer (the map jar needs native libraries that don't load on the JVM): it records
// the privacy consent, which AMapNavi.getInstance requires as AMap's navigation does.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static volatile boolean shown, agreed;

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        shown = isContains && isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    /** Not AMap API: true once the terms were shown and agreed. */
    public static boolean isPrivacyAgreed() {
        return shown && agreed;
    }
}
