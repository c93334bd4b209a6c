package com.beldario.app.orders;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.toasted;
import static com.beldario.app.orders.Orders.lastRecord;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.dialog.OrderMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.OtherMsgDialogActivity;
import com.beldario.app.ui.activity.map.chat.ChatMapActivity;
import com.beldario.app.ui.activity.order.chat.ChatActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chatting with the passenger of a grabbed order, from its serving screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    final TestApp app = new TestApp();

    @After
    public void stop() {
        TestApp.shutdown();
    }

    @Test
    public void aNoticeOpensTheChatBothWaysPollsShowsPlacesAndTellsWhenClosed() throws Exception {
        String id = Orders.dispatch("realtime");
        Orders.serving(app, id);
        // The passenger writes: a notice shows, and its button opens the order's chat.
        TestApp.server().passengerSays(id, "师傅我在北门");
        tap(app.until(OtherMsgDialogActivity.class, 3000).findViewById(R.id.other_msg_btn_confirm));
        ChatActivity chat = app.until(ChatActivity.class);
        assertEquals(id, chat.getIntent().getStringExtra("order_id"));
        assertTrue(until(app, 3000, () -> chat.recyclerView.getAdapter().getItemCount() == 1));
        assertTrue(texts(row(chat.recyclerView, 0)).contains("师傅我在北门"));

        EditText input = chat.findViewById(R.id.editText);
        input.setText("好的，马上到");
        tap(chat.findViewById(R.id.btnFoot));
        assertTrue(until(app, 3000, () -> chat.recyclerView.getAdapter().getItemCount() == 2));
        assertTrue(texts(row(chat.recyclerView, 1)).contains("好的，马上到"));
        // The passenger's line is drawn on the left, the driver's own on the right.
        assertTrue(onTheLeft(row(chat.recyclerView, 0)));
        assertFalse(onTheLeft(row(chat.recyclerView, 1)));
        assertEquals("", input.getText().toString());

        // The passenger shares a place: its notice shows over the chat, the driver closes it, and
        // the place arrives with the chat's next poll and opens on the map.
        TestApp.server().passengerSharesPlace(id, "北门广场", 22.611, 114.030, "深圳北站北广场出口");
        tap(app.until(OtherMsgDialogActivity.class, 3000).findViewById(R.id.other_msg_iv_close));
        assertTrue(until(app, 8000, () -> chat.recyclerView.getAdapter().getItemCount() == 3));
        tap(row(chat.recyclerView, 2));
        Activity map = app.until(ChatMapActivity.class);
        assertEquals("北门广场", ((TextView) map.findViewById(R.id.tv_address_short)).getText().toString());
        assertEquals("深圳北站北广场出口", ((TextView) map.findViewById(R.id.tv_address_long)).getText().toString());

        // Closing the chat tells the server, which may notify the driver of new lines again.
        Orders.back(app, map);
        Orders.back(app, app.until(ChatActivity.class));
        app.until(OrderServeActivity.class);
        assertTrue(until(app, 3000, () -> lastRecord("im_notice") != null && id.equals(lastRecord("im_notice").get("order_id"))));
    }

    /** Whether the line's text bubble sits in the left half of its row. */
    static boolean onTheLeft(View line) {
        int[] row = new int[2], text = new int[2];
        View bubble = line.findViewById(R.id.tv_text);
        line.getLocationOnScreen(row);
        bubble.getLocationOnScreen(text);
        return text[0] - row[0] + bubble.getWidth() / 2 < line.getWidth() / 2;
    }

    @Test
    public void blankAndOverlongMessagesStayAndAClosedOrderRefuses() throws Exception {
        String id = Orders.dispatch("realtime");
        tap(Orders.serving(app, id).findViewById(R.id.tv_sms));
        ChatActivity chat = app.until(ChatActivity.class);
        EditText input = chat.findViewById(R.id.editText);

        tap(chat.findViewById(R.id.btnFoot));
        assertTrue(toasted("请输入要发给乘客的消息"));
        String longText = new String(new char[101]).replace('\0', '好');
        input.setText(longText);
        tap(chat.findViewById(R.id.btnFoot));
        assertTrue(toasted("消息不能超过100字，请修改后发送"));
        assertEquals(longText, input.getText().toString());

        // The passenger cancels: the driver closes the notice that shows over the chat.
        TestApp.server().cancelOrderAsPassenger(id);
        tap(app.until(OrderMsgDialogActivity.class, 3000).findViewById(R.id.order_msg_iv_close));
        assertEquals(chat, app.until(ChatActivity.class));
        input.setText("还在吗");
        tap(chat.findViewById(R.id.btnFoot));
        assertTrue(until(app, 3000, () -> toasted("订单已结束，无法发送消息")));
        assertEquals(0, chat.recyclerView.getAdapter().getItemCount());
    }
}
