// Stand-in for Baidu face liveness's FaceLiveManager: the face SDK is not served. It keeps the
// liveness config the app sets; no liveness check runs here (see FaceServiceManager).
package com.baidu.idl.facelive.api;

import com.baidu.idl.facelive.api.entity.FaceLiveConfig;

public class FaceLiveManager {

    private static FaceLiveManager instance;

    private FaceLiveConfig faceConfig;

    public static synchronized FaceLiveManager getInstance() {
        if (instance == null) {
            instance = new FaceLiveManager();
        }
        return instance;
    }

    public void setFaceConfig(FaceLiveConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
