// Stand-in for AMap's search ServiceSettings (AMap's searches are HTTP calls to AMap's servers, so the search
// classes are stand-ins that compute from their input). It records the privacy consent, without which the
// search constructors throw, as AMap's do.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static volatile boolean shown, agreed;

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        shown = isContains && isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    /** Not AMap API: what the search constructors check. */
    public static void checkPrivacy() throws AMapException {
        if (!shown || !agreed) throw new AMapException("privacy terms not shown and agreed (ServiceSettings)");
    }
}
