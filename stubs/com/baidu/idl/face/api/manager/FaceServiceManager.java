// Stand-in for Baidu face verification's FaceServiceManager: the face SDK is not served, its
// detection and liveness run in native libraries, and init checks the licence with Baidu's licence
// server. None of that can run here, so init() reports failure through its callback (no licence),
// and face collection, which needs a successful init, reports that it was not initialised.
package com.baidu.idl.face.api.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class FaceServiceManager {

    /** The SDK's code for a successful init. */
    public static final int CODE_INIT_SUCCESS = 1000;
    /** Code of an init whose licence could not be checked. */
    public static final int CODE_LICENSE_FAIL = -1;
    /** Code of a collection started without a successful init. */
    public static final int CODE_NOT_INIT = -2;

    private static FaceServiceManager instance;

    public static synchronized FaceServiceManager getInstance() {
        if (instance == null) {
            instance = new FaceServiceManager();
        }
        return instance;
    }

    public void init(Context context, String licenseId, String licenseFileName, String keyFileName,
                     final FaceInitCallback callback) {
        // Answers later on the main thread, as the SDK does after its licence request.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(CODE_LICENSE_FAIL, "face licence not granted: the Baidu licence server can't be reached");
            }
        });
    }

    public void startFaceCollect(Context context, FaceServiceCallbck callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("resultMsg", "face service not initialised");
        callback.onCallback(CODE_NOT_INIT, result);
    }

    public static void release() {
        instance = null;
    }
}
