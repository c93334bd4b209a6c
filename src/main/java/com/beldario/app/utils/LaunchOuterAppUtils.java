package com.beldario.app.utils;

import android.content.Context;

import app.util.MapRouteLauncher;

/**
 * Opens a drive to a destination in an installed map app: AMap if present, else Baidu Map. The map
 * apps start from the device's own position, so the start point given is not passed on.
 */
public class LaunchOuterAppUtils {

    public void launchMap(Context context, double startLat, double startLng, String startName,
                          double endLat, double endLng, String endName, String endAddress) {
        if (!MapRouteLauncher.isAppInstalled(context, "com.autonavi.minimap")
                && MapRouteLauncher.isAppInstalled(context, "com.baidu.BaiduMap")) {
            MapRouteLauncher.launchBaiduRoute(context, endLat, endLng, endName);
        } else {
            MapRouteLauncher.launchGaodeRoute(context, endLat, endLng, endName);
        }
    }
}
