/*
 * Checks under Robolectric the order detail screen that is reached from a grabbed order's serving
 * screen. The test dispatches an order through Orders. detailOfGrabbed then opens that order's
 * serving screen, taps 订单详情 and gives the detail time to load. The test checks the shown fields,
 * follows the reassignment and report links and back, then cancels the order and checks the
 * server's status.
 */
package com.beldario.app.orders;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.toasted;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.order.detail.OrderDetailActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order detail, opened from the serving screen of an order grabbed from the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * A fresh TestApp is built for each test method, and stop shuts TestApp down afterwards.
     */
    final TestApp app = new TestApp();

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** Grabs the new order from Main's list and opens its detail from the serving screen (订单详情). */
    static OrderDetailActivity detailOfGrabbed(TestApp app, String id) throws Exception {
        tap(Orders.serving(app, id).findViewById(R.id.tv_right));
        // Waits up to 2 s for the detail screen, then lets its data load for a second before its
        // views are read.
        OrderDetailActivity detail = app.until(OrderDetailActivity.class, 2000);
        app.run(1000);
        return detail;
    }

    @Test
    public void detailShowsTheOrderLeadsOnAndCancels() throws Exception {
        String id = Orders.dispatch("realtime");
        OrderDetailActivity detail = detailOfGrabbed(app, id);
        // Kept so that the end of the test can check the very same serving screen instance is back
        // on top.
        OrderServeActivity serve = app.opened(OrderServeActivity.class);

        assertEquals(id, ((TextView) detail.findViewById(R.id.tvOrderId)).getText().toString());
        assertEquals("实时单 经济型", ((TextView) detail.findViewById(R.id.ttvType)).getText().toString());
        // The distance is fixed at 29.2 km but the minutes may vary, so only their digits are
        // matched.
        assertTrue(((TextView) detail.findViewById(R.id.tvRoute)).getText().toString().matches("全程29\\.2km\\d+分钟"));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rvLabel)).getAdapter().getItemCount());
        assertTrue(texts(row(detail.findViewById(R.id.rvPrice), 0)).contains("费用明细"));

        // It leads on to the order's reassignment and its report.
        tap(detail.findViewById(R.id.rootReassignment));
        assertEquals(id, app.until(OrderReassignmentActivity.class).getIntent().getStringExtra("order_id"));
        // Goes back from whatever screen is on top; the detail is then looked up again rather than
        // reused.
        Orders.back(app, app.top());
        tap(app.until(OrderDetailActivity.class).findViewById(R.id.rootReport));
        assertEquals(id, app.until(OrderReportActivity.class).getIntent().getStringExtra("order_id"));
        Orders.back(app, app.top());

        // Cancelling closes it, and the serving screen comes back.
        tap(app.until(OrderDetailActivity.class).findViewById(R.id.rootCancel));
        // Waits up to 3 s for this detail activity itself to be destroyed.
        assertTrue(until(app, 3000, detail::isDestroyed));
        assertTrue(toasted("取消订单成功！"));
        assertSame(serve, app.top());
        // The server must report -1 as the status of the cancelled order.
        assertEquals(-1, TestApp.server().orderStatus(id));
    }
}
