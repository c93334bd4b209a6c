// Stand-in for Baidu OCR's CameraNativeHelper (on-device image quality control): the OCR SDK is not
// served, and the quality model is a native library that can't load on the JVM. init() reports that
// through the callback, with the SDK's code for a library that failed to load.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    /** The SDK's error code for a native library that failed to load. */
    public static final int NATIVE_SOLOAD_FAIL = 10;

    public interface CameraNativeInitCallbacks {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallbacks callbacks) {
        callbacks.onError(NATIVE_SOLOAD_FAIL, new UnsatisfiedLinkError("the OCR quality control library can't load here"));
    }

    public static void release() {
    }
}
