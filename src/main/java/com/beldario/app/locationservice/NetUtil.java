/*
 * Answers, through a shared singleton, which transport the active network uses: both checks ask
 * ConnectivityManager for the active network's capabilities and compare one transport.
 */
package com.beldario.app.locationservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class NetUtil {

    private static final NetUtil INSTANCE = new NetUtil();

    public static NetUtil getInstance() {
        return INSTANCE;
    }

    /** Whether the active network goes over mobile data. */
    public boolean isMobileAva(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** Whether the active network goes over Wi-Fi. */
    public boolean isWifiCon(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI);
    }

    private boolean hasTransport(Context context, int transport) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Gives false rather than failing when there is no connectivity service, no active network
        // or no capabilities for it.
        return caps != null && caps.hasTransport(transport);
    }
}
