// Stand-in for Umeng push's UmengMessageHandler: the served push SDK lacks the API the app uses (see
// PushAgent). The base methods an app handler overrides; no message arrives here, since the device
// never registers with the push server.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    /** null: the SDK's default notification layout. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
