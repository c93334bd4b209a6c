package com.beldario.app.orders;

import static com.beldario.app.orders.Orders.lastRecord;
import static com.beldario.app.orders.Orders.row;
import static com.beldario.app.orders.Orders.started;
import static com.beldario.app.orders.Orders.tap;
import static com.beldario.app.orders.Orders.toasted;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.ChatMsgTextBean;
import com.beldario.app.ui.activity.map.chat.ChatMapActivity;
import com.beldario.app.ui.activity.order.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Chatting with the passenger of a grabbed order, from its serving screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static String said(ChatActivity chat, int position) {
        return ((ChatMsgTextBean) chat.chatMessages.get(position).getMsg_content()).getText();
    }

    @Test
    public void chatBothWaysPollsShowsPlacesAndTellsWhenClosed() throws Exception {
        TestApp app = new TestApp();
        String id = Orders.dispatch("realtime");
        Activity serve = Orders.serving(app, id);
        TestApp.server().passengerSays(id, "师傅我在北门");

        tap(serve.findViewById(R.id.tv_sms));
        Intent opened = started(ChatActivity.class, 1000);
        assertEquals(id, opened.getStringExtra("order_id"));
        // The chat is held here (not by TestApp) so that it can be closed as the back key does.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, opened).setup();
        ChatActivity chat = controller.get();
        assertTrue(until(3000, () -> chat.chatMessages.size() == 1));
        assertEquals("师傅我在北门", said(chat, 0));

        EditText input = chat.findViewById(R.id.editText);
        input.setText("好的，马上到");
        tap(chat.findViewById(R.id.btnFoot));
        assertTrue(until(3000, () -> chat.chatMessages.size() == 2));
        assertEquals("好的，马上到", said(chat, 1));
        assertEquals("", input.getText().toString());

        // The passenger's place arrives with the next poll and opens on the map.
        TestApp.server().passengerSharesPlace(id, "北门广场", 22.611, 114.030, "深圳北站北广场出口");
        assertTrue(until(8000, () -> chat.chatMessages.size() == 3));
        tap(row(chat.recyclerView, 2));
        Activity map = app.open(started(ChatMapActivity.class, 1000));
        assertEquals("北门广场", ((TextView) map.findViewById(R.id.tv_address_short)).getText().toString());
        assertEquals("深圳北站北广场出口", ((TextView) map.findViewById(R.id.tv_address_long)).getText().toString());

        // Closing the chat tells the server, which may notify the driver of new lines again.
        controller.pause().stop().destroy();
        assertTrue(until(3000, () -> lastRecord("im_notice") != null && id.equals(lastRecord("im_notice").get("order_id"))));
    }

    @Test
    public void blankAndOverlongMessagesStayAndAClosedOrderRefuses() throws Exception {
        TestApp app = new TestApp();
        String id = Orders.dispatch("realtime");
        tap(Orders.serving(app, id).findViewById(R.id.tv_sms));
        ChatActivity chat = (ChatActivity) app.open(started(ChatActivity.class, 1000));
        EditText input = chat.findViewById(R.id.editText);

        tap(chat.findViewById(R.id.btnFoot));
        assertTrue(toasted("Type a message to the passenger"));
        String longText = new String(new char[101]).replace('\0', '好');
        input.setText(longText);
        tap(chat.findViewById(R.id.btnFoot));
        assertTrue(toasted("消息不能超过100字，请修改后发送"));
        assertEquals(longText, input.getText().toString());

        TestApp.server().cancelOrderAsPassenger(id);
        input.setText("还在吗");
        tap(chat.findViewById(R.id.btnFoot));
        assertTrue(until(3000, () -> toasted("订单已结束，无法发送消息")));
        assertEquals(0, chat.chatMessages.size());
    }
}
