package com.beldario.app.orders;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.toasted;
import static com.beldario.app.orders.Orders.PHONE;
import static com.beldario.app.orders.Orders.dispatch;
import static com.beldario.app.orders.Orders.id;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.orders.Orders.tab;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.dialog.OrderGrabRealTimeDialogActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.fragment.order.OrderListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Main's order tabs: the open orders and the carpool orders, paged, refreshed, opened and grabbed. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    final TestApp app = new TestApp();

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** Eleven new real-time orders, the oldest first. */
    static List<String> eleven() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            ids.add(dispatch("realtime"));
        }
        return ids;
    }

    /** A finger drags across the view by dy (down when positive) and lets go. */
    void drag(View view, float dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            TestApp.idle(16);
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        app.run(300);
    }

    /**
     * The driver drags the list towards its end (up, dy < 0, or down) until it can scroll no
     * further, and drags on: at the top the list refreshes, at the end it loads its next page.
     */
    void pull(OrderListFragment list, int dy) throws Exception {
        View refresh = list.getView().findViewById(R.id.refreshLayout);
        for (int i = 0; i < 10 && list.recyclerView.canScrollVertically(-dy); i++) {
            drag(refresh, dy);
        }
        drag(refresh, dy);
    }

    @Test
    public void listPagesRefreshesOpensAndGrabs() throws Exception {
        List<String> ids = eleven();
        String carpool = dispatch("carpool", "王五,13900000005");
        MainActivity main = Orders.onDuty(app);

        OrderListFragment list = tab(app, main, 1);
        assertEquals(10, list.orders.size());
        assertEquals(ids.get(10), id(list, 0));
        // Pulled up at its end, the list loads its next page.
        pull(list, -600);
        assertTrue(until(app, 3000, () -> list.orders.size() > 10));
        assertEquals(ids.get(0), id(list, 10));

        // A new order is offered while on duty; the driver closes the offer and pulls the list down.
        String newest = dispatch("realtime");
        tap(app.until(OrderGrabRealTimeDialogActivity.class, 3000).findViewById(R.id.close_view));
        assertEquals(main, app.until(MainActivity.class, 2000));
        pull(list, 600);
        assertTrue(until(app, 3000, () -> newest.equals(id(list, 0))));
        assertEquals(10, list.orders.size());

        // A tap on an order opens it in the serving screen.
        tap(row(list.recyclerView, 1));
        OrderServeActivity serve = app.until(OrderServeActivity.class, 2000);
        assertEquals(ids.get(10), serve.getIntent().getStringExtra("order_id"));
        Orders.back(app, serve);

        // Its button grabs it, and the serving screen opens for it.
        app.until(MainActivity.class, 2000);
        TextView grab = row(list.recyclerView, 0).findViewById(R.id.btn_status);
        assertEquals("抢单", grab.getText().toString());
        tap(grab);
        serve = app.until(OrderServeActivity.class, 3000);
        assertEquals(newest, serve.getIntent().getStringExtra("order_id"));
        assertEquals(PHONE, TestApp.server().orderDriver(newest));
        Orders.back(app, serve);

        OrderListFragment carpools = tab(app, app.until(MainActivity.class, 2000), 2);
        assertEquals(carpool, id(carpools, 0));
        assertFalse(ids.contains(id(carpools, 0)));
    }

    @Test
    public void aCancelledOrderIsRefusedAndAnEmptyRangeSaysSo() throws Exception {
        List<String> ids = eleven();
        OrderListFragment list = tab(app, Orders.onDuty(app), 1);

        // The passenger cancels the top order before the driver grabs it from a longer list: the
        // server's refusal shows and the list reloads its first page without it.
        pull(list, -600);
        assertTrue(until(app, 3000, () -> list.orders.size() > 10));
        TestApp.server().cancelOrderAsPassenger(ids.get(10));
        app.run(1000);
        tap(row(list.recyclerView, 0).findViewById(R.id.btn_status));
        assertTrue(until(app, 3000, () -> toasted("订单已取消")));
        assertTrue(until(app, 3000, () -> ids.get(9).equals(id(list, 0))));
        assertEquals(10, list.orders.size());
        assertEquals(-1, TestApp.server().orderStatus(ids.get(10)));

        // From a day a year ago to that day: the range holds no order, and the list says so.
        tap(list.getView().findViewById(R.id.tv_date_start));
        Orders.turn(app, Orders.wheels().get(0), -1);
        Orders.confirmPicker(app);
        tap(list.getView().findViewById(R.id.tv_date_end));
        Orders.confirmPicker(app);
        assertTrue(until(app, 3000, () -> list.getView().findViewById(R.id.emptyView).isShown()));
        assertEquals("暂无订单", ((TextView) list.getView().findViewById(R.id.tvEmpty)).getText().toString());
    }
}
