/*
 * Connects push messaging to the app. It broadcasts incoming messages to an in-app receiver, keeps
 * the device's push aliases in step with the stored user id and phone number, and turns a tapped
 * notification's extras into a screen to open. Aliases are set and deleted on both the Umeng and
 * JPush clients; JPush uses sequence 1 for the uid and 2 for the phone, so each set call pairs
 * with its delete by that number. All methods are static and read the current user from
 * AppSettings at call time.
 */
package push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.beldario.app.app.App;
import com.beldario.app.bean.MessageBean;
import com.beldario.app.ui.activity.mine.notice.MessageListActivity;
import com.beldario.app.ui.activity.mine.notice.NoticeListActivity;
import com.beldario.app.ui.activity.order.chat.ChatActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.splash.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import app.util.AppSettings;
import app.util.LogUtils;
import app.util.StringUtils;

import java.util.Map;

import stack.ActivityStack;

public class PushHelper {
    public final static String TAG = "a";

    public static String getTag() {
        return TAG;
    }

    /**
     * 发送消息广播
     */
    public static void sendMessageBroadcast(Context context, MessageBean messageBean) {
        // While the app is in the foreground with the splash screen on top, the message is
        // dropped. In the background, or with any other or no current activity, it is broadcast.
        if (!App.getInstance().isBackground()) {
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity != null) {
                if (activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())) {
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("messageBean", messageBean);
        intent.setAction("com.beldario.app.action.MessageBroadcastReceiver");
        // The explicit component sends the broadcast only to that receiver class inside the app's
        // own package.
        intent.setComponent(new ComponentName("com.beldario.app", "com.beldario.app.receiver.MessageBroadcastReceiver"));
        context.sendBroadcast(intent);
    }

    /**
     * 获取Umeng推送IMAEI码
     *
     * @param context {@link Context}实例
     * @return Umeng推送IMAEI码, 可通过Umeng为每个设备推送消息
     */
    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }

    /**
     * 删除Uid别名
     */
    public static void deleteUidAlias(Context context) {
        String uid = AppSettings.getUid();
        // A blank uid means there is no alias to remove, so neither push client is called.
        if (StringUtils.isBlank(uid)) {
            return;
        }
        PushAgent instance = PushAgent.getInstance(context);
        // The alias type "uid" matches the one used in setUidAlias, so the same alias is removed;
        // the callback only logs the outcome.
        instance.deleteAlias(uid, "uid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.logErrorWithTag(getTag(), isSuccess + "=======" + "deleteAliasUid" + "=" + message);
            }
        });
        JPushInterface.deleteAlias(context, 1);
    }

    /**
     * 删除Phone别名
     */
    public static void deletePhoneAlias(Context context) {
        String phone = AppSettings.getPhone();
        if (StringUtils.isBlank(phone)) {
            return;
        }
        PushAgent instance = PushAgent.getInstance(context);
        instance.deleteAlias(phone, "phone", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.logErrorWithTag(getTag(), isSuccess + "=======" + "deleteAliasPhone" + "=" + message);
            }
        });
        // Sequence 2 pairs this delete with the one in setPhoneAlias.
        JPushInterface.deleteAlias(context, 2);
    }

    /**
     * 设置Uid别名
     */
    public static void setUidAlias(Context context) {
        String uid = AppSettings.getUid();
        if (StringUtils.isBlank(uid)) {
            return;
        }
        PushAgent instance = PushAgent.getInstance(context);
        // The Umeng result is only logged, and a failure is not retried.
        instance.setAlias(uid, "uid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.logErrorWithTag(getTag(), isSuccess + "=======" + "setAliasUid" + "=" + message);
            }
        });
        // JPush receives the same uid under sequence 1; its result is not observed here.
        JPushInterface.setAlias(context, 1, uid);
    }

    /**
     * 设置Phone别名
     */
    public static void setPhoneAlias(Context context) {
        String phone = AppSettings.getPhone();
        if (StringUtils.isBlank(phone)) {
            return;
        }
        PushAgent instance = PushAgent.getInstance(context);
        instance.setAlias(phone, "phone", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.logErrorWithTag(getTag(), isSuccess + "=======" + "setAliasPhone" + "=" + message);
            }
        });
        JPushInterface.setAlias(context, 2, phone);
    }

    /**
     * 根据消息进行路由
     */
    public static void routeMessage(Context context, Map<String, String> params) {
        // Missing or empty extras do nothing at all, not even the uid check.
        if (params == null || params.size() == 0) {
            return;
        }
        String uid = params.get("uid");
        // A message for no user or another user makes the app quit instead of opening anything.
        // For example, uid "12" with stored uid "34" quits.
        if (StringUtils.isBlank(uid) || !uid.equals(AppSettings.getUid())) {
            App.getInstance().quit(context, true);
            return;
        }
        String type = params.get("type");
        if (StringUtils.isBlank(type)) {
            return;
        }
        // Order types match by substring and are tested before the exact matches below. For
        // example, "order_deduction" opens the order screen, not the message list.
        if (type.contains("order")) {
            OrderServeActivity.startFromContext(context, params.get("order_id"));
            return;
        }
        if (type.equals("deduction")) {
            MessageListActivity.launch(context, 3);
            return;
        }
        if (type.equals("notice_send") || type.equals("safe_train")) {
            NoticeListActivity.launch(context);
            return;
        }
        if (type.equals("im_notify")) {
            ChatActivity.start(context, params.get("order_id"));
            return;
        }
        // Any other non-blank type, such as "promo", restarts from the splash screen with the task
        // cleared.
        App.getInstance().startActivityClearTask(context, SplashActivity.class);
    }
}
