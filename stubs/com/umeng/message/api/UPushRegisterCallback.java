// Stand-in for Umeng push's UPushRegisterCallback (push SDK 6.4+; the served 6.0.1 lacks it).
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
