/*
 * Contract the location service uses to react to each location fix, successful or not, together
 * with screen and network state.
 */
package com.beldario.app.locationservice;

import android.content.Context;

public interface IWifiAutoCloseDelegate {
    void initOnServiceStarted(Context context);

    boolean isUseful(Context context);

    void onLocateSuccess(Context context, boolean screenOn, boolean connected);

    void onLocateFail(Context context, int error, boolean isWifiOpen, boolean isAvailable);
}
