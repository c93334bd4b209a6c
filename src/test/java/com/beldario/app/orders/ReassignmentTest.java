/*
 * Tests handing a grabbed real-time order on, under Robolectric: the platform dispatches an order,
 * the on-duty driver grabs it from Main's list, and the reassignment screen is opened from the
 * serving screen's detail once its reasons load. The first test advances the order to the pickup,
 * picks a reason, writes a description and confirms the fee dialog. It then checks on the test
 * server that the order has no driver, and finds the request first in the mine hub's list and in
 * its detail. The second test checks that a request without a reason is refused, and that the
 * server refuses one after the passenger cancels.
 */
package com.beldario.app.orders;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.toasted;
import static com.beldario.app.orders.Orders.confirmPicker;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.dialog.OrderMsgDialogActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryActivity;
import com.beldario.app.ui.activity.order.detail.OrderDetailActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentDetailActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentListActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Handing a grabbed order on: the reason, the confirmed amount, the request, its list and detail. */
@RunWith(RobolectricTestRunner.class)
public class ReassignmentTest {

    /**
     * JUnit makes a new instance for each test method, so each test has its own TestApp, and
     * stop() shuts it down.
     */
    final TestApp app = new TestApp();

    @After
    public void stop() {
        TestApp.shutdown();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The reassignment screen of the serving screen's order, opened from its detail, its reasons loaded. */
    OrderReassignmentActivity reassignment(OrderServeActivity serve) throws Exception {
        // The serving screen's title-bar button opens the order detail, whose reassignment row
        // leads on to the reassignment screen.
        tap(serve.findViewById(R.id.tv_right));
        tap(app.until(OrderDetailActivity.class, 2000).findViewById(R.id.rootReassignment));
        OrderReassignmentActivity screen = app.until(OrderReassignmentActivity.class);
        // typeList stays null until the reason types have arrived, so later steps wait up to 2000
        // ms before using the picker.
        assertTrue(until(app, 2000, () -> screen.typeList != null));
        return screen;
    }

    @Test
    public void reassignAtThePickupChargesTheWaitAndLandsInTheList() throws Exception {
        String id = Orders.dispatch("realtime");
        OrderServeActivity serve = Orders.serving(app, id);
        // The driver sets out and arrives at the pickup: handing the order on now costs the way and the wait.
        Orders.step(app, serve, "您确定现在出发去接乘客吗？");
        Orders.decline(app, "订单正在进行，您确定现在导航到上车点吗？");
        Orders.step(app, serve, "您确定现在到达上车点吗？");
        // This is the server's status after the arrival step; the later check of 3 shows the
        // change the reassignment makes.
        assertEquals(5, TestApp.server().orderStatus(id));
        OrderReassignmentActivity screen = reassignment(serve);

        tap(screen.findViewById(R.id.tv_type));
        // One step forward from the picker's first row selects the second reason, 乘客要求改派.
        Orders.turn(app, Orders.wheels().get(0), 1);
        confirmPicker(app);
        assertEquals("乘客要求改派", text(screen, R.id.tv_type));
        ((EditText) screen.findViewById(R.id.et_reason)).setText("乘客临时改变行程");
        tap(screen.findViewById(R.id.btn_submit));
        app.run(1500);
        // Submitting does not send at once: after 1500 ms a fee dialog must be showing.
        assertEquals("改派费用", Orders.dialogTitle());
        // The total is the base fee plus the waiting fee: ¥10.00 + ¥2.50 for five minutes =
        // ¥12.50.
        assertEquals("总费用¥12.50\n基础费用¥10.00\n等待费（5分钟）¥2.50",
                ((TextView) TestApp.dialog().findViewById(R.id.text_message)).getText().toString());
        TestApp.confirm();
        // Confirming the fee sends the request; success closes the screen within 3000 ms and shows
        // the toast.
        assertTrue(until(app, 3000, screen::isDestroyed));
        assertTrue(toasted("改派成功！"));
        assertEquals(3, TestApp.server().orderStatus(id));
        // After reassignment the order is back at status 3 and the server holds no driver for it.
        assertNull(TestApp.server().orderDriver(id));

        // The record comes first in the list (行程's 改派记录 in the mine hub), and its detail
        // shows what was sent.
        Orders.mine(app, "行程");
        // The itinerary screen's title-bar button opens the reassignment records.
        tap(app.until(MineItineraryActivity.class).findViewById(R.id.tv_right));
        OrderReassignmentListActivity list = app.until(OrderReassignmentListActivity.class);
        // reassignmentList fills once the server answers, and the newest request is expected
        // first.
        assertTrue(until(app, 2000, () -> !list.reassignmentList.isEmpty()));
        assertEquals(id, list.reassignmentList.get(0).getOrder_id());
        tap(row(list.recyclerView, 0));
        Activity detail = app.until(OrderReassignmentDetailActivity.class, 2000);
        assertEquals(id, text(detail, R.id.tv_order_id));
        assertEquals("乘客要求改派", text(detail, R.id.tv_detail_type));
        assertEquals("乘客临时改变行程", text(detail, R.id.tv_reason));
        // tv_monkey shows only the total, and tv_monkey_desc shows the breakdown without the total
        // line.
        assertEquals("¥12.50", text(detail, R.id.tv_monkey));
        assertEquals("基础费用¥10.00\n等待费（5分钟）¥2.50", text(detail, R.id.tv_monkey_desc));
    }

    @Test
    public void reasonIsRequiredAndAnEndedOrderIsRefused() throws Exception {
        String id = Orders.dispatch("realtime");
        OrderReassignmentActivity screen = reassignment(Orders.serving(app, id));

        // With no reason picked, the submit is refused by a toast, and a second later no fee
        // dialog has appeared.
        tap(screen.findViewById(R.id.btn_submit));
        assertTrue(toasted("请选择改派原因"));
        app.run(1000);
        assertNull(TestApp.dialog());
        // Its 改派记录 leads to the list.
        tap(screen.findViewById(R.id.tv_right));
        Orders.back(app, app.until(OrderReassignmentListActivity.class));

        // Confirming the picker without turning it keeps its first reason, so the submit below
        // gets past the reason check.
        tap(app.until(OrderReassignmentActivity.class).findViewById(R.id.tv_type));
        confirmPicker(app);
        // The passenger cancels meanwhile: the driver closes the notice that shows over the screen.
        TestApp.server().cancelOrderAsPassenger(id);
        tap(app.until(OrderMsgDialogActivity.class, 3000).findViewById(R.id.order_msg_iv_close));
        assertEquals(screen, app.until(OrderReassignmentActivity.class));
        tap(screen.findViewById(R.id.btn_submit));
        // This refusal comes from the server's answer, hence the polling; the screen must stay
        // open.
        assertTrue(until(app, 2000, () -> toasted("当前订单状态不可转单")));
        assertFalse(screen.isFinishing());
    }
}
