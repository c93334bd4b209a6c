// Stand-in for Baidu face SDK's IntentUtils, which hands the captured face images from the SDK's
// screens to the app: the face SDK is not served, and no face is captured here, so there is nothing
// to hold or release.
package com.baidu.idl.face.platform.ui.utils;

public class IntentUtils {

    private static final IntentUtils INSTANCE = new IntentUtils();

    public static IntentUtils getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
