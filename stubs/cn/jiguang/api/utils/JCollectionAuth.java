// Stand-in for JCore's JCollectionAuth: the real SDK is not served. It keeps the privacy consent
// flag the app sets (whether the SDK may collect device data); the stand-in SDK collects nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
