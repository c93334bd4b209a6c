// Stand-in for Umeng push's UPushThirdTokenCallback (push SDK 6.4+; the served 6.0.1 lacks it): hears
// a vendor channel's token, which no vendor channel hands out here.
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
