package com.beldario.app.orders;

import static com.beldario.app.orders.Orders.PHONE;
import static com.beldario.app.orders.Orders.confirmPicker;
import static com.beldario.app.orders.Orders.dispatch;
import static com.beldario.app.orders.Orders.id;
import static com.beldario.app.orders.Orders.row;
import static com.beldario.app.orders.Orders.started;
import static com.beldario.app.orders.Orders.tab;
import static com.beldario.app.orders.Orders.tap;
import static com.beldario.app.orders.Orders.toasted;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.fragment.order.OrderListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Main's order tabs: the open orders and the driver's own, paged, refreshed, opened and grabbed. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Test
    public void listPagesRefreshesOpensAndGrabs() throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            ids.add(dispatch("realtime"));
        }
        String carpool = dispatch("carpool", "王五,13900000005");
        MainActivity main = Orders.mainOnDuty(new TestApp());

        OrderListFragment list = tab(main, 1);
        assertEquals(10, list.orders.size());
        assertEquals(ids.get(10), id(list, 0));
        SmartRefreshLayout refresh = list.getView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        assertTrue(until(3000, () -> list.orders.size() > 10));
        assertEquals(ids.get(0), id(list, 10));

        String newest = dispatch("realtime");
        TestApp.idle(1000);
        assertTrue(refresh.autoRefresh());
        assertTrue(until(3000, () -> newest.equals(id(list, 0))));
        assertEquals(10, list.orders.size());

        // A tap on an order opens it in the serving screen.
        tap(row(list.recyclerView, 1));
        Intent serve = started(OrderServeActivity.class, 2000);
        assertEquals(ids.get(10), serve.getStringExtra("order_id"));

        // Its button grabs it, and the serving screen opens for it.
        View grab = row(list.recyclerView, 0).findViewById(R.id.btn_status);
        assertEquals("抢单", ((android.widget.Button) grab).getText().toString());
        tap(grab);
        serve = started(OrderServeActivity.class, 3000);
        assertEquals(newest, serve.getStringExtra("order_id"));
        assertEquals(PHONE, TestApp.server().orderDriver(newest));

        OrderListFragment carpools = tab(main, 2);
        assertEquals(carpool, id(carpools, 0));
        assertFalse(ids.contains(id(carpools, 0)));
    }

    @Test
    public void emptyRangeThenClearAndRefusedGrab() throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            ids.add(dispatch("realtime"));
        }
        MainActivity main = Orders.mainOnDuty(new TestApp());
        OrderListFragment list = tab(main, 1);
        View content = list.getView().findViewById(R.id.content_layout);
        View empty = list.getView().findViewById(R.id.emptyView);

        // A range of one day a year ago holds no order: the list says so.
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        yearAgo.set(Calendar.DAY_OF_MONTH, 1);
        tap(list.getView().findViewById(R.id.tv_date_start));
        list.datePicker.setDate(yearAgo);
        confirmPicker();
        tap(list.getView().findViewById(R.id.tv_date_end));
        list.datePicker.setDate(yearAgo);
        confirmPicker();
        assertTrue(until(3000, () -> empty.isShown()));
        assertEquals("No orders yet", ((TextView) list.getView().findViewById(R.id.tvEmpty)).getText().toString());

        // Clearing the range brings the orders back.
        tap(list.getView().findViewById(R.id.tv_date_clear));
        assertTrue(until(3000, () -> content.isShown() && ids.get(10).equals(id(list, 0))));

        // The passenger cancels the top order before the driver grabs it from a longer list: the
        // server's refusal shows and the list reloads its first page without it.
        ((SmartRefreshLayout) list.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        assertTrue(until(3000, () -> list.orders.size() > 10));
        TestApp.server().cancelOrderAsPassenger(ids.get(10));
        tap(row(list.recyclerView, 0).findViewById(R.id.btn_status));
        assertTrue(until(3000, () -> toasted("订单已取消")));
        assertTrue(until(3000, () -> ids.get(9).equals(id(list, 0))));
        assertEquals(10, list.orders.size());
        assertEquals(-1, TestApp.server().orderStatus(ids.get(10)));
    }
}
