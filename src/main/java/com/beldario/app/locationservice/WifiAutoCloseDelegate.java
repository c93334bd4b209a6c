package com.beldario.app.locationservice;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Keeps Wi-Fi awake for locating on devices that put it to sleep with the screen off: after a fix
 * that failed for lack of network with the screen off, once fixes had worked, a Wi-Fi lock is held
 * until a fix succeeds with the screen on.
 */
public class WifiAutoCloseDelegate implements IWifiAutoCloseDelegate {

    /** AMapLocation's error code for a failed network request. */
    private static final int ERROR_CONNECTION = 4;

    private WifiManager.WifiLock wifiLock;

    @Override
    public boolean isUseful(Context context) {
        // 2 is WIFI_SLEEP_POLICY_NEVER: Wi-Fi never sleeps, so nothing needs keeping.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY, 0) != 2;
    }

    @Override
    public void initOnServiceStarted(Context context) {
        LocationStatusManager.getInstance().resetToInit(context);
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    @Override
    public void onLocateSuccess(Context context, boolean screenOn, boolean mobileAvailable) {
        LocationStatusManager.getInstance().onLocationSuccess();
        if (screenOn && wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    @Override
    public void onLocateFail(Context context, int error, boolean screenOn, boolean wifiConnected) {
        if (error == ERROR_CONNECTION && !screenOn && !wifiConnected
                && LocationStatusManager.getInstance().isPriorSuccLocated()) {
            if (wifiLock == null) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "location");
            }
            if (!wifiLock.isHeld()) {
                wifiLock.acquire();
            }
        }
    }
}
