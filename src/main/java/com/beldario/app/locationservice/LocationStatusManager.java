package com.beldario.app.locationservice;

import android.content.Context;

/**
 * What the background locating has seen since it last started or stopped: whether a fix has
 * succeeded, which tells a failure after Wi-Fi went to sleep from no fix at all.
 */
public class LocationStatusManager {

    private static final LocationStatusManager INSTANCE = new LocationStatusManager();

    private boolean priorSuccLocated;

    public static LocationStatusManager getInstance() {
        return INSTANCE;
    }

    /** Forgets what was seen; called when locating starts or stops. */
    public void resetToInit(Context context) {
        priorSuccLocated = false;
    }

    public void onLocationSuccess() {
        priorSuccLocated = true;
    }

    public boolean isPriorSuccLocated() {
        return priorSuccLocated;
    }
}
