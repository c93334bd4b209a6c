// Stand-in for Baidu face verification's FaceInitCallback: the face SDK is not served.
package com.baidu.idl.face.api.manager;

public interface FaceInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
