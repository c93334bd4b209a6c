// Stand-in for Baidu face verification's FaceServiceCallbck (the SDK's own spelling): the face SDK
// is not served.
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface FaceServiceCallbck {
    void onCallback(int resultCode, Map<String, Object> resultMap);

    void onCancel();
}
