package com.beldario.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.home.Hub;
import com.beldario.app.receiver.JiguangPushMessageReceiver;
import com.beldario.app.ui.activity.dialog.OrderMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.OtherMsgDialogActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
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

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/** The JPush and Umeng receivers, played as their SDKs call them: messages to the dialogs, clicks to screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void stop() {
        Hub.shutdown();
    }

    @Test
    public void customMessagesOfBothServicesOpenTheirDialogs() throws Exception {
        Hub hub = new Hub("13800000072");
        hub.launch();

        CustomMessage jpush = new CustomMessage();
        jpush.title = "平台通知";
        jpush.message = "明日起调整夜间服务费";
        jpush.extra = new JSONObject().put("type", "notice_send").put("uid", hub.uid).toString();
        new JiguangPushMessageReceiver().onMessage(TestApp.app(), jpush);
        OtherMsgDialogActivity notice = (OtherMsgDialogActivity) hub.run(1500);
        assertEquals("平台通知", ((TextView) notice.findViewById(R.id.other_msg_tv_title)).getText().toString());
        assertEquals("明日起调整夜间服务费", ((TextView) notice.findViewById(R.id.other_msg_utv_content)).getText().toString());
        notice.finish();

        UMessage umeng = new UMessage(new JSONObject().put("body", "cancel"));
        umeng.title = "订单已取消";
        umeng.text = "乘客已取消订单";
        umeng.extra = extra(hub.uid, "order_cancel", "880123");
        PushAgent.getInstance(TestApp.app()).getMessageHandler().dealWithCustomMessage(TestApp.app(), umeng);
        OrderMsgDialogActivity cancelled = (OrderMsgDialogActivity) hub.run(1500);
        assertEquals("880123", cancelled.orderId);
        assertEquals("订单已取消", ((TextView) cancelled.findViewById(R.id.order_msg_tv_title)).getText().toString());
    }

    @Test
    public void notificationClicksOpenTheScreenTheyName() throws Exception {
        Hub hub = new Hub("13800000073");
        hub.launch();
        JiguangPushMessageReceiver jpush = new JiguangPushMessageReceiver();

        Intent serving = jpushClick(jpush, extra(hub.uid, "order_pay", "880124"));
        assertEquals(OrderServeActivity.class.getName(), serving.getComponent().getClassName());
        assertEquals("880124", serving.getStringExtra("order_id"));
        assertEquals(MessageListActivity.class.getName(), jpushClick(jpush, extra(hub.uid, "deduction", "")).getComponent().getClassName());
        assertEquals(NoticeListActivity.class.getName(), jpushClick(jpush, extra(hub.uid, "notice_send", "")).getComponent().getClassName());
        assertEquals(NoticeListActivity.class.getName(), umengClick(extra(hub.uid, "safe_train", "")).getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), umengClick(extra(hub.uid, "activity", "")).getComponent().getClassName());
        Intent chat = jpushClick(jpush, extra(hub.uid, "im_notify", "880124"));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue("opened from outside a screen", (chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A click meant for another login ends this one.
        assertEquals(LoginActivity.class.getName(), jpushClick(jpush, extra("someone-else", "notice_send", "")).getComponent().getClassName());
        TestApp.idle(1000);
        assertTrue(hub.server.heartbeats(hub.phone).contains("信息过期强制退出"));
    }

    static Map<String, String> extra(String uid, String type, String orderId) {
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("type", type);
        m.put("order_id", orderId);
        return m;
    }

    static Intent jpushClick(JiguangPushMessageReceiver receiver, Map<String, String> extra) throws Exception {
        NotificationMessage click = new NotificationMessage();
        click.notificationExtras = new JSONObject(extra).toString();
        receiver.onNotifyMessageOpened(TestApp.app(), click);
        return Hub.next(1500);
    }

    static Intent umengClick(Map<String, String> extra) throws Exception {
        UMessage click = new UMessage(new JSONObject(extra));
        click.extra = extra;
        PushAgent.getInstance(TestApp.app()).getNotificationClickHandler().openActivity(TestApp.app(), click);
        return Hub.next(1500);
    }
}
