/*
 * Robolectric tests that drive the itinerary from the mine hub, each with its own Phone and a
 * TestApp shutdown afterwards. The helpers build on one another: trips() opens the itinerary,
 * tab() switches to a status page and returns its fragment, and orders() and firstDayOrder() read
 * that page's day groups and the nested order rows inside them. One test follows a finished trip
 * into its detail, settlement and complaint screens. The other checks what each status tab lists,
 * and that an unpaid transfer's price opens the toll form for the same order.
 */
package com.beldario.app.records;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryDetailActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeTollActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.fragment.itinerary.ItineraryListFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The itinerary: trips by status grouped by day, a trip's detail and its ways on. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {

    /**
     * Runs after each test, passed or failed, so every test ends with TestApp.shutdown.
     */
    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** The mine hub's 行程 row: the itinerary. */
    static MineItineraryActivity trips(Phone phone) throws Exception {
        TestApp.tapMenu(phone.app.mine(), "行程");
        return phone.app.until(MineItineraryActivity.class);
    }

    /** The driver taps the tab at this position; its page, loaded. */
    static ItineraryListFragment tab(Phone phone, MineItineraryActivity trips, int position) throws Exception {
        // The tap alone does not load the page, so the app runs for 1500 ms first; the fragment is
        // then taken from trips.fragments at the same index as the tab.
        TestApp.tap(trips.findViewById(R.id.mine_itinerary_tab), position);
        phone.app.run(1500);
        return (ItineraryListFragment) trips.fragments.get(position);
    }

    /**
     * Counts orders, not days: each ItineraryBean is one day holding that day's orders. Five days
     * holding six trips give 6, and an empty page gives 0.
     */
    static int orders(ItineraryListFragment page) {
        int n = 0;
        for (ItineraryBean day : page.itineraries) {
            n += day.getList().size();
        }
        return n;
    }

    /** The order row at this position of the first day shown. */
    static View firstDayOrder(ItineraryListFragment page, int position) {
        // Row 0 of the page's list is the first day group, and its own rv_order RecyclerView holds
        // the order rows for that day.
        RecyclerView orders = row(page.recyclerView, 0).findViewById(R.id.rv_order);
        return row(orders, position);
    }

    @Test
    public void finishedTripOpensItsDetailAndItsWaysOn() throws Exception {
        Phone phone = new Phone();
        MineItineraryActivity trips = trips(phone);
        // Position 2 is the finished tab.
        ItineraryListFragment finished = tab(phone, trips, 2);
        // Six trips ended on five days: the latest day first.
        phone.until("finished trips", () -> finished.itineraries.size() == 5);
        assertEquals(6, orders(finished));
        // The id comes from the page's data for the first day's first order, which is the row
        // tapped next; the detail is then matched against it.
        String orderId = finished.itineraries.get(0).getList().get(0).getOrder_info().getOrder_id();

        tap(firstDayOrder(finished, 0));
        MineItineraryDetailActivity detail = phone.app.until(MineItineraryDetailActivity.class);
        // Waiting until the detail shows this id proves that the tapped row and the data read
        // above are the same order.
        phone.until("detail", () -> text(detail, R.id.tv_order_id).equals(orderId));
        assertEquals("待支付", text(detail, R.id.tv_price_type));
        assertTrue(texts(detail.findViewById(R.id.tv_start)), texts(detail.findViewById(R.id.tv_start)).contains("宝安机场"));

        // The price detail: the order's settlement.
        tap(detail.findViewById(R.id.itinerary_detail_tv_price_detail));
        OrderChargeSettlementActivity settlement = phone.app.until(OrderChargeSettlementActivity.class);
        assertTrue(texts(settlement), texts(settlement).contains("订单结算"));
        assertTrue(String.valueOf(settlement.getIntent().getExtras()), String.valueOf(settlement.getIntent().getExtras()).contains(orderId));
        tap(settlement.findViewById(R.id.iv_left));
        // Back from the settlement must return to the same detail instance, not a new one.
        assertEquals(detail, phone.app.until(MineItineraryDetailActivity.class));

        // A complaint about the trip.
        tap(detail.findViewById(R.id.ll_report));
        OrderReportActivity report = phone.app.until(OrderReportActivity.class);
        // The complaint screen receives the order under the "order_id" extra.
        assertEquals(orderId, report.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void eachTabListsItsTripsAndAnUnpaidTransferAsksForItsToll() throws Exception {
        Phone phone = new Phone();
        MineItineraryActivity trips = trips(phone);
        assertEquals(5, ((TabLayout) trips.findViewById(R.id.mine_itinerary_tab)).getTabCount());
        // Page 0 is read without tapping its tab; the test relies on it being the page shown when
        // the itinerary opens.
        ItineraryListFragment toServe = (ItineraryListFragment) trips.fragments.get(0);
        // The empty view showing is how the test tells that this driver has no trips to serve.
        phone.until("nothing to serve", () -> toServe.getView().findViewById(R.id.emptyView).isShown());

        // Position 3 is the cancelled tab. It holds a single order, whose row must show the park
        // in its text.
        ItineraryListFragment cancelled = tab(phone, trips, 3);
        phone.until("cancelled", () -> orders(cancelled) == 1);
        assertTrue(texts(firstDayOrder(cancelled, 0)), texts(firstDayOrder(cancelled, 0)).contains("深圳湾公园"));

        // Unpaid: the airport transfer; its price asks the server and opens the toll form.
        ItineraryListFragment unpaid = tab(phone, trips, 4);
        phone.until("unpaid", () -> orders(unpaid) == 1);
        String orderId = unpaid.itineraries.get(0).getList().get(0).getOrder_info().getOrder_id();
        // The price area of an order row is its own RecyclerView; tapping its first row is what
        // opens the toll form.
        tap(row((RecyclerView) firstDayOrder(unpaid, 0).findViewById(R.id.fl_price_info_list), 0));
        OrderChargeTollActivity toll = phone.app.until(OrderChargeTollActivity.class);
        assertTrue(String.valueOf(toll.getIntent().getExtras()), String.valueOf(toll.getIntent().getExtras()).contains(orderId));
    }
}
