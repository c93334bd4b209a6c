package com.beldario.app.utils;

import com.beldario.app.app.App;

public class NetWorkUtil {

    /** Whether the app has a connected network now. */
    public static boolean isNetworkConnected() {
        return CommonUtil.isNetworkAvailable(App.context);
    }
}
