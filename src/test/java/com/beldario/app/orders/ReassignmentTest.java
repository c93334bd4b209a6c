package com.beldario.app.orders;

import static com.beldario.app.orders.Orders.confirmPicker;
import static com.beldario.app.orders.Orders.inDialog;
import static com.beldario.app.orders.Orders.row;
import static com.beldario.app.orders.Orders.started;
import static com.beldario.app.orders.Orders.tap;
import static com.beldario.app.orders.Orders.toasted;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.order.detail.OrderDetailActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentDetailActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Handing a grabbed order on: the reason, the confirmed amount, the request, its list and detail. */
@RunWith(RobolectricTestRunner.class)
public class ReassignmentTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The reassignment screen of a newly grabbed order, opened from its detail. */
    static OrderReassignmentActivity reassignmentOf(TestApp app, String id) throws Exception {
        OrderDetailActivity detail = OrderDetailTest.detailOfGrabbed(app, id);
        tap(detail.findViewById(R.id.rootReassignment));
        return (OrderReassignmentActivity) app.open(started(OrderReassignmentActivity.class, 1000));
    }

    @Test
    public void reassignShowsTheAmountAndLandsInTheList() throws Exception {
        TestApp app = new TestApp();
        String id = Orders.dispatch("realtime");
        OrderReassignmentActivity screen = reassignmentOf(app, id);

        assertTrue(until(2000, () -> screen.typeList != null));
        tap(screen.findViewById(R.id.tv_type));
        screen.typePicker.setSelectOptions(1);
        confirmPicker();
        assertEquals("乘客要求改派", text(screen, R.id.tv_type));
        ((EditText) screen.findViewById(R.id.et_reason)).setText("乘客临时改变行程");
        tap(screen.findViewById(R.id.btn_submit));
        assertTrue(until(2000, () -> screen.totalCost != null));
        TextView cost = (TextView) inDialog(R.id.text_message);
        assertEquals("总费用¥0.00\n基础费用¥0.00", cost.getText().toString());
        tap(inDialog(R.id.button_positive));
        assertTrue(until(3000, screen::isFinishing));
        assertTrue(toasted("改派成功！"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(3, TestApp.server().orderStatus(id));
        assertNull(TestApp.server().orderDriver(id));

        // The record comes first in the list (the screen's 改派记录 link), and its detail shows
        // what was sent.
        OrderReassignmentListActivity list = (OrderReassignmentListActivity) app.open(
                new Intent(TestApp.app(), OrderReassignmentListActivity.class));
        assertTrue(until(2000, () -> !list.reassignmentList.isEmpty()));
        assertEquals(id, list.reassignmentList.get(0).getOrder_id());
        tap(row(list.recyclerView, 0));
        Activity detail = app.open(started(OrderReassignmentDetailActivity.class, 2000));
        assertEquals(id, text(detail, R.id.tv_order_id));
        assertEquals("乘客要求改派", text(detail, R.id.tv_detail_type));
        assertEquals("乘客临时改变行程", text(detail, R.id.tv_reason));
        assertEquals("¥0.00", text(detail, R.id.tv_monkey));
        assertEquals("基础费用¥0.00", text(detail, R.id.tv_monkey_desc));
    }

    @Test
    public void reasonIsRequiredAndAnEndedOrderIsRefused() throws Exception {
        TestApp app = new TestApp();
        String id = Orders.dispatch("realtime");
        OrderReassignmentActivity screen = reassignmentOf(app, id);

        tap(screen.findViewById(R.id.btn_submit));
        assertTrue(toasted("Choose why the order is reassigned"));
        assertNull(screen.totalCost);
        tap(screen.findViewById(R.id.tv_right));
        started(OrderReassignmentListActivity.class, 1000);

        assertTrue(until(2000, () -> screen.typeList != null));
        tap(screen.findViewById(R.id.tv_type));
        confirmPicker();
        TestApp.server().cancelOrderAsPassenger(id);
        tap(screen.findViewById(R.id.btn_submit));
        assertTrue(until(2000, () -> toasted("当前订单状态不可转单")));
        assertFalse(screen.isFinishing());
    }
}
