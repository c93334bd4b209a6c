// Stand-in for Umeng push's PushAgent (push SDK 6.4+ API): the only served push SDK (6.0.1) lacks
// this API, and every push SDK registers the device with Umeng's push servers through native
// channels, which can't be reached here. This one keeps the handlers, settings and aliases in
// memory. register() answers through its callback that no device token can be had, and alias
// calls keep the alias locally but report that it was not bound on the push server.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    /**
     * The served UMConfigure (umsdk common 9.8.9) probes this field by reflection to tell a push SDK
     * of 6.2.0 or later; this stand-in stands in for that API.
     */
    private static boolean isZyb;

    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    private boolean notificationOnForeground = true;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private UPushThirdTokenCallback thirdTokenCallback;
    /** Alias type -> alias. */
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no device token: the Umeng push server can't be reached");
        }
    }

    /** The device token; empty, since registration never succeeds here. */
    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        callback.onMessage(false, "alias kept locally; not bound: no device token");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (aliases) {
            if (alias != null && alias.equals(aliases.get(type))) {
                aliases.remove(type);
            }
        }
        callback.onMessage(false, "alias removed locally; not bound: no device token");
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setNotificationOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        notificationPlayLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler a message from the push server goes to. */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** The handler a tap on a push notification goes to. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
        thirdTokenCallback = callback;
    }
}
