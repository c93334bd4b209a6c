package com.beldario.app.orders;

import static com.beldario.app.orders.Orders.row;
import static com.beldario.app.orders.Orders.started;
import static com.beldario.app.orders.Orders.tap;
import static com.beldario.app.orders.Orders.toasted;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.order.detail.OrderDetailActivity;
import com.beldario.app.ui.activity.order.reassignment.OrderReassignmentActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order detail, opened from the serving screen of an order grabbed from the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /** Grabs a new order from Main's list and opens its detail from the serving screen. */
    static OrderDetailActivity detailOfGrabbed(TestApp app, String id) throws Exception {
        tap(Orders.serving(app, id).findViewById(R.id.tv_right));
        return (OrderDetailActivity) app.open(started(OrderDetailActivity.class, 2000));
    }

    @Test
    public void detailShowsTheOrderLeadsOnAndCancels() throws Exception {
        TestApp app = new TestApp();
        String id = Orders.dispatch("realtime");
        OrderDetailActivity detail = detailOfGrabbed(app, id);

        assertEquals(id, ((TextView) detail.findViewById(R.id.tvOrderId)).getText().toString());
        assertEquals("实时单 经济型", ((TextView) detail.findViewById(R.id.ttvType)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvRoute)).getText().toString().matches("全程29\\.2km\\d+分钟"));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rvLabel)).getAdapter().getItemCount());
        RecyclerView prices = detail.findViewById(R.id.rvPrice);
        View fare = row(prices, 0);
        assertEquals("费用明细", ((TextView) fare.findViewById(R.id.tv_price_info_content)).getText().toString());

        tap(detail.findViewById(R.id.rootReassignment));
        assertEquals(id, started(OrderReassignmentActivity.class, 1000).getStringExtra("order_id"));
        tap(detail.findViewById(R.id.rootReport));
        assertEquals(id, started(OrderReportActivity.class, 1000).getStringExtra("order_id"));

        tap(detail.findViewById(R.id.rootCancel));
        assertTrue(until(3000, detail::isFinishing));
        assertTrue(toasted("取消订单成功！"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(-1, TestApp.server().orderStatus(id));
    }
}
