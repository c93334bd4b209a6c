/*
 * Receives JPush SDK callbacks and turns them into app actions. Alias, tag, check-tag and
 * mobile-number results go to the PushOperationHandler singleton first, and then the superclass
 * default runs. Custom messages and arrived notifications are wrapped in a MessageBean and
 * broadcast through PushHelper: form 22 for custom messages, 2 for notifications. Opened
 * notifications are routed by their extras. A command result with code 10000 logs a vendor token
 * under a readable channel name. The other callbacks only log.
 */
package com.beldario.app.receiver;

import android.content.Context;
import android.content.Intent;

import push.PushHelper;
import push.PushOperationHandler;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.beldario.app.bean.MessageBean;

import app.util.StringUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

/**
 * 极光推送 MessageReceiver
 */
public class JiguangPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Every log call in this receiver uses this tag, the class's simple name.
     */
    private static final String TAG = JiguangPushMessageReceiver.class.getSimpleName();


    @Override
    public void onAliasOperatorResult(final Context context, final JPushMessage jPushMessage) {
        // The shared handler sees the result before the superclass runs its default handling; the
        // same order is used for the tag, check-tag and mobile-number callbacks.
        PushOperationHandler.getInstance().handleAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(final Context context, final JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().handleCheckTagResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context,jPushMessage);
    }

    /**
     * @param context  上下文
     * @param cmdMessage 命令消息
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.logErrorWithTag(TAG, "[onCommandResult] " + cmdMessage);
        // Only command 10000 with a non-null extra bundle is read for a token and a platform code;
        // any other command is only logged on the line above.
        if(cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            String token = cmdMessage.extra.getString("token");
            int tokenPlatform = cmdMessage.extra.getInt("platform");
            // A platform code that matches no case, for example 9, keeps this fallback name, and
            // the token is still logged with it.
            String tokenPlatformName = "unkown";
            // 厂商推送通道
            switch (tokenPlatform) {
                case 1:
                    tokenPlatformName = "小米";
                    break;
                case 2:
                    tokenPlatformName = "华为";
                    break;
                case 3:
                    tokenPlatformName = "魅族";
                    break;
                case 4:
                    tokenPlatformName = "OPPO";
                    break;
                case 5:
                    tokenPlatformName = "VIVO";
                    break;
                case 6:
                    tokenPlatformName = "ASUS";
                    break;
                case 7:
                    tokenPlatformName = "荣耀";
                    break;
                case 8:
                    tokenPlatformName = "FCM";
                    break;
                case 16:
                    tokenPlatformName = "NIO";
                    break;
            }
            LogUtils.logErrorWithTag(TAG, "[onCommandResult] 获取到" + tokenPlatformName + "的 token:" + token);
        }
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.logErrorWithTag(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The message's extra JSON is parsed into a map inside the MessageBean, so later handling
        // can dispatch on its keys such as "type".
        LogUtils.logErrorWithTag(TAG, "[onMessage] " + customMessage);
        // 自定义消息不会展示到通知栏，完全要开发者写代码去处理
        PushHelper.sendMessageBroadcast(context, new MessageBean(22,
                customMessage.title, customMessage.message, JsonUtils.parseJsonToMap(customMessage.extra)));
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().handleMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.logErrorWithTag(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass handles the settings check first; this override only adds a log line
        // after it.
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.logErrorWithTag(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }


    /**
     * 通知到达
     *
     * @param context  上下文
     * @param message 消息
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // The SDK has already displayed the notification; this only forwards the title, content
        // and parsed extras as a form 2 MessageBean.
        LogUtils.logErrorWithTag(TAG, "[onNotifyMessageArrived] " + message);
        // 默认的通知已经由极光SDK来完成
        PushHelper.sendMessageBroadcast(context, new MessageBean(2,
                message.notificationTitle, message.notificationContent, JsonUtils.parseJsonToMap(message.notificationExtras)));
    }

    /**
     * 通知被删除
     *
     * @param context  Context
     * @param message 消息
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.logErrorWithTag(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * 通知点击
     *
     * @param context  上下文
     * @param message 消息
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtils.logErrorWithTag(TAG, "[onNotifyMessageOpened] " + message);
        // The extras are picked by priority: notificationExtras first, then inAppExtras. A blank
        // value or the literal "{}" counts as empty. For example, notificationExtras "{}" with
        // inAppExtras {"type":"x"} routes the in-app extras.
        String extra = "";
        if (!StringUtils.isBlank(message.notificationExtras) && !message.notificationExtras.equals("{}")) {
            extra = message.notificationExtras;
        } else if (!StringUtils.isBlank(message.inAppExtras) && !message.inAppExtras.equals("{}")) {
            extra = message.inAppExtras;
        }
        // When neither field has content, the tap is only logged and nothing is routed.
        if (StringUtils.isBlank(extra)) {
            return;
        }
        //消息路由
        PushHelper.routeMessage(context, JsonUtils.parseJsonToMap(extra));
    }

    @Override
    public void onRegister(Context context, String registrationID) {
        // The registration id is only logged here; it is not stored.
        LogUtils.logErrorWithTag(TAG, "[onRegister] " + registrationID);
    }

    @Override
    public void onTagOperatorResult(final Context context, final JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
