/*
 * Reports whether the active network is connected; when there is no active network, the info is
 * null and the result is false.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

    /**
     * 网络是否已连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }
}
