/*
 * Plays the push SDKs' calls into the app under Robolectric and checks where each one lands.
 * Custom messages enter through JiguangPushMessageReceiver.onMessage and Umeng's message handler,
 * and must open the notice or order dialog with the title and text sent. Notification taps enter
 * through onNotifyMessageOpened and Umeng's click handler. extra builds their payload, and its
 * type picks the screen. Payloads carry the logged-in driver's uid from the test server; a tap
 * carrying another uid ends the login, and the server's heartbeats record the reason.
 */
package com.beldario.app.push;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.home.Hub;
import com.beldario.app.receiver.JiguangPushMessageReceiver;
import com.beldario.app.ui.activity.dialog.OrderGrabRealTimeDialogActivity;
import com.beldario.app.ui.activity.dialog.OrderMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.OtherMsgDialogActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.notice.MessageListActivity;
import com.beldario.app.ui.activity.mine.notice.NoticeListActivity;
import com.beldario.app.ui.activity.order.chat.ChatActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.splash.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The JPush and Umeng receivers, played as their SDKs call them (the SDKs show the notifications
 * and hand their taps to the app): messages to the dialogs, notification taps to the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    final TestApp app = new TestApp();
    /**
     * The test server shared by both tests, used to look up uids, dispatch orders, post chat
     * messages and read heartbeats.
     */
    final BackendServer server = TestApp.server();

    @After
    public void stop() {
        TestApp.shutdown();
    }

    @Test
    public void customMessagesOfBothServicesOpenTheirDialogs() throws Exception {
        // Hub.main logs this seeded driver in and starts Main; the uid from uidOf is what the
        // payloads must carry.
        Hub.main(app, "13800000072");
        String uid = server.uidOf("13800000072");

        CustomMessage jpush = new CustomMessage();
        jpush.title = "平台通知";
        jpush.message = "明日起调整夜间服务费";
        // A JPush custom message carries its payload as JSON text in extra, here with type
        // notice_send and the driver's uid.
        jpush.extra = new JSONObject().put("type", "notice_send").put("uid", uid).toString();
        new JiguangPushMessageReceiver().onMessage(TestApp.app(), jpush);
        OtherMsgDialogActivity notice = app.until(OtherMsgDialogActivity.class, 1500);
        assertEquals("平台通知", ((TextView) notice.findViewById(R.id.other_msg_tv_title)).getText().toString());
        assertEquals("明日起调整夜间服务费", ((TextView) notice.findViewById(R.id.other_msg_utv_content)).getText().toString());
        // Confirming the notice must return to Main before the Umeng message is sent.
        tap(notice.findViewById(R.id.other_msg_btn_confirm));
        app.until(MainActivity.class, 1500);

        // The UMessage is built from JSON holding only body; its title, text and extra map are
        // then set directly as fields.
        UMessage umeng = new UMessage(new JSONObject().put("body", "cancel"));
        umeng.title = "订单已取消";
        umeng.text = "乘客已取消订单";
        umeng.extra = extra(uid, "order_cancel", "880123");
        // The message goes to the handler registered with PushAgent; order_cancel for order 880123
        // must open the order dialog.
        PushAgent.getInstance(TestApp.app()).getMessageHandler().dealWithCustomMessage(TestApp.app(), umeng);
        OrderMsgDialogActivity cancelled = app.until(OrderMsgDialogActivity.class, 1500);
        assertEquals("订单已取消", ((TextView) cancelled.findViewById(R.id.order_msg_tv_title)).getText().toString());
        assertEquals("乘客已取消订单", ((TextView) cancelled.findViewById(R.id.order_msg_tv_content)).getText().toString());
    }

    @Test
    public void notificationTapsOpenTheScreenTheyNameWithWhatItHolds() throws Exception {
        // The driver has grabbed an order, and the passenger has written in its chat.
        MainActivity main = Hub.main(app, "13800000073");
        String uid = server.uidOf("13800000073");
        app.slideOnDuty(main);
        String id = server.dispatchOrder("深圳北站,22.6096,114.0294", "宝安机场T3,22.6329,113.8145", "realtime");
        // After going on duty, the dispatched order arrives as a grab dialog, and its button grabs
        // it.
        tap(app.until(OrderGrabRealTimeDialogActivity.class, 3000).findViewById(R.id.btn_grab));
        // Leaving the serving screen puts Main back below for the passenger's chat message.
        back(app.until(OrderServeActivity.class, 3000));
        server.passengerSays(id, "我在北站东广场");
        // The passenger's chat message shows as a notice dialog, which is closed with its close
        // icon.
        tap(app.until(OtherMsgDialogActivity.class, 3000).findViewById(R.id.other_msg_iv_close));
        app.until(MainActivity.class, 1500);

        JiguangPushMessageReceiver jpush = new JiguangPushMessageReceiver();
        // order_pay with the order id opens the serving screen, which shows the pickup 深圳北站.
        jpushTap(jpush, extra(uid, "order_pay", id));
        back(shows(OrderServeActivity.class, "深圳北站"));
        // im_notify with the same id opens the chat, which shows the passenger's words.
        jpushTap(jpush, extra(uid, "im_notify", id));
        back(shows(ChatActivity.class, "我在北站东广场"));
        // Types without an order send an empty order_id: deduction opens the message list, and
        // notice_send opens the notice list.
        jpushTap(jpush, extra(uid, "deduction", ""));
        back(shows(MessageListActivity.class, "安全培训"));
        jpushTap(jpush, extra(uid, "notice_send", ""));
        back(shows(NoticeListActivity.class, "平台公告"));
        // Through the Umeng click handler, safe_train opens the same notice list.
        umengTap(extra(uid, "safe_train", ""));
        back(shows(NoticeListActivity.class, "平台公告"));
        // activity leads to the splash screen, and nothing more is checked there.
        umengTap(extra(uid, "activity", ""));
        app.until(SplashActivity.class, 1500);

        // A tap meant for another login ends this one.
        jpushTap(jpush, extra("someone-else", "notice_send", ""));
        app.until(LoginActivity.class, 3000);
        app.run(1000);
        assertTrue(server.heartbeats("13800000073").contains("信息过期强制退出"));
    }

    /** The screen of this class comes on top and, once loaded, shows the text. */
    <A extends Activity> A shows(Class<A> cls, String text) throws Exception {
        // The wait allows up to 3000 ms for the screen and 1500 ms more for its data; on failure
        // the assertion message is the screen's texts.
        A screen = app.until(cls, 3000);
        app.run(1500);
        assertTrue(texts(screen), texts(screen).contains(text));
        return screen;
    }

    /** The driver goes back with the screen's title bar arrow, to the screen below. */
    void back(Activity screen) throws Exception {
        tap(screen.findViewById(R.id.iv_left));
        app.run(500);
        // The screen must be finishing after the tap on its arrow, so the next step starts from
        // the screen below.
        assertTrue(screen.isFinishing());
    }

    /**
     * All three keys are always set, even to an empty string, so every payload carries uid, type
     * and order_id.
     */
    static Map<String, String> extra(String uid, String type, String orderId) {
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("type", type);
        m.put("order_id", orderId);
        return m;
    }

    /** The driver taps a JPush notification: the SDK hands the tap to the app's receiver. */
    static void jpushTap(JiguangPushMessageReceiver receiver, Map<String, String> extra) {
        NotificationMessage click = new NotificationMessage();
        // JPush hands a notification's extras as JSON text, so the map becomes one JSON object.
        click.notificationExtras = new JSONObject(extra).toString();
        receiver.onNotifyMessageOpened(TestApp.app(), click);
    }

    /** The driver taps a Umeng notification: the SDK hands the tap to the app's click handler. */
    static void umengTap(Map<String, String> extra) throws Exception {
        // The payload is given both as the UMessage's JSON and as its extra map.
        UMessage click = new UMessage(new JSONObject(extra));
        click.extra = extra;
        // openActivity on the click handler registered with PushAgent is the call made when a
        // Umeng notification is tapped.
        PushAgent.getInstance(TestApp.app()).getNotificationClickHandler().openActivity(TestApp.app(), click);
    }
}
