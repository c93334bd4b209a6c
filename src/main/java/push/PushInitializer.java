/*
 * Sets up Umeng push for the app. preInit only pre-initializes the SDK with the app key and
 * channel, while init does full initialization, applies display settings and message handlers, and
 * registers for a device token. In the main process only, init also registers the phone-vendor
 * push channels. Incoming custom and notification messages are forwarded to
 * PushHelper.sendMessageBroadcast, and a tap that opens an activity is routed through
 * PushHelper.routeMessage with the message extras. Both classes therefore share the same message
 * and routing rules.
 */
package push;

import android.app.Notification;
import android.content.Context;

import com.beldario.app.bean.MessageBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import app.util.LogUtils;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushInitializer {
    public final static String TAG = "c";

    public static String getTag() {
        return TAG;
    }

    public static void init(Context context) {
        // The app key and channel name are the same values passed in preInit, here joined by the
        // message secret.
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "Umeng", 1, "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Handlers and display settings are applied before register, so they are in place before
        // registration starts.
        configurePushAgent(pushAgent);
        pushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, final String token) {
                // Vendor-channel tokens are only logged and not stored.
                LogUtils.logErrorWithTag(getTag(), "push type:" + type + " token:" + token);
            }
        });
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                LogUtils.logErrorWithTag(getTag(), "deviceToken: " + deviceToken);
                // The Umeng device token also becomes the crash reporter's device id, so crash
                // reports and push registration share one identifier per device.
                CrashReport.setDeviceId(context, deviceToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Registration failure is only logged, and nothing retries it here.
                LogUtils.logErrorWithTag(getTag(), "register failed! code:" + code + ",desc:" + msg);
            }
        });
        // In any process other than the main one, vendor channel registration is skipped.
        if (UMUtils.isMainProgress(context)) {
            registerVendorChannels(context);
        }
    }

    /**
     * Registers each phone maker's own push channel so messages can arrive through that service.
     * Huawei gets the application context, while the others take the context passed in.
     */
    public static void registerVendorChannels(Context context) {
        //小米通道
        MiPushRegistar.register(context, "YOUR_XIAOMI_APPID", "YOUR_XIAOMI_APPKEY");
        //华为通道
        HuaWeiRegister.register(context.getApplicationContext());
        //魅族通道
        MeizuRegister.register(context, "YOUR_MEIZU_APPID", "YOUR_MEIZU_APPKEY");
        //oppo 通道
        OppoRegister.register(context, "YOUR_OPPO_APPKEY", "YOUR_OPPO_APPSECRET");
        //vivo 通道
        VivoRegister.register(context);
        //荣耀通道
        HonorRegister.register(context);
    }

    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", "Umeng");
    }

    public static void configurePushAgent(PushAgent pushAgent) {
        pushAgent.setResourcePackageName("com.beldario.app");
        // Notifications are shown even while the app is in the foreground.
        pushAgent.setNotificationOnForeground(true);
        pushAgent.setNotificationPlaySound(1);
        pushAgent.setNotificationPlayLights(1);
        pushAgent.setNotificationPlayVibrate(1);
        pushAgent.setDisplayNotificationNumber(0);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, UMessage msg) {
                // The SDK's default handling runs before the app's own broadcast. Custom messages
                // are tagged 11 and notification messages 1, so receivers can tell them apart.
                super.dealWithCustomMessage(context, msg);
                LogUtils.logErrorWithTag(PushInitializer.getTag(), "custom receiver:" + "\n" + msg.getRaw().toString());
                PushHelper.sendMessageBroadcast(context, new MessageBean(11,
                        msg.title, msg.text, msg.extra));
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                LogUtils.logErrorWithTag(PushInitializer.getTag(), "notification receiver:" + "\n" + msg.getRaw().toString());
                PushHelper.sendMessageBroadcast(context, new MessageBean(1,
                        msg.title, msg.text, msg.extra));
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Returns the SDK's default notification unchanged.
                return super.getNotification(context, msg);
            }
        });

        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                LogUtils.logErrorWithTag(PushInitializer.getTag(), "dismissNotification:" + "\n" + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                LogUtils.logErrorWithTag(PushInitializer.getTag(), "click launch app:" + "\n" + msg.getRaw().toString());
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                // Only an open-activity click is routed in the app; dismiss, launch-app and
                // open-url clicks are just logged after the default action.
                super.openActivity(context, msg);
                LogUtils.logErrorWithTag(PushInitializer.getTag(), "click open activity:" + "\n" + msg.getRaw().toString());
                // Null or empty extras reach routeMessage, which then does nothing.
                PushHelper.routeMessage(context, msg.extra);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                LogUtils.logErrorWithTag(PushInitializer.getTag(), "click open deeplink:" + "\n" + msg.getRaw().toString());
            }
        });
    }
}
