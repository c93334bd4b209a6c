package com.beldario.app.records;

import static com.beldario.app.records.Phone.click;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.texts;
import static com.beldario.app.records.Phone.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryDetailActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeTollActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.fragment.itinerary.ItineraryListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The itinerary: trips by status grouped by day, a trip's detail and its ways on. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {

    /** The tab at this position, shown and loaded. */
    static ItineraryListFragment tab(MineItineraryActivity trips, int position) throws Exception {
        ((ViewPager2) trips.findViewById(R.id.mine_itinerary_vp2)).setCurrentItem(position, false);
        TestApp.idle(1500);
        return (ItineraryListFragment) trips.fragments.get(position);
    }

    static int orders(ItineraryListFragment page) {
        int n = 0;
        for (ItineraryBean day : page.itineraries) {
            n += day.getList().size();
        }
        return n;
    }

    /** The order row at this position of the first day shown. */
    static View firstDayOrder(ItineraryListFragment page, int position) {
        RecyclerView orders = row(page.recyclerView, 0).findViewById(R.id.rv_order);
        return row(orders, position);
    }

    @Test
    public void finishedTripOpensItsDetailAndItsWaysOn() throws Exception {
        Phone phone = new Phone();
        Phone.tapMenu(phone.mine(), R.id.rv_mine_home, "行程");
        MineItineraryActivity trips = phone.next(MineItineraryActivity.class);
        ItineraryListFragment finished = tab(trips, 2);
        // Six trips ended on five days: the latest day first.
        until("finished trips", () -> finished.itineraries.size() == 5);
        assertEquals(6, orders(finished));
        ItineraryBean today = finished.itineraries.get(0);
        String orderId = today.getList().get(0).getOrder_info().getOrder_id();

        click(firstDayOrder(finished, 0));
        MineItineraryDetailActivity detail = phone.next(MineItineraryDetailActivity.class);
        assertEquals(orderId, ((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.tv_price_type)).getText().toString());
        assertTrue(texts(detail.findViewById(R.id.tv_start)), texts(detail.findViewById(R.id.tv_start)).contains("宝安机场"));

        click(detail.findViewById(R.id.itinerary_detail_tv_price_detail));
        Intent settlement = Phone.started(OrderChargeSettlementActivity.class);
        assertTrue(settlement.getExtras().toString(), settlement.getExtras().toString().contains(orderId));
        TestApp.idle(600);
        click(detail.findViewById(R.id.ll_report));
        Intent report = Phone.started(OrderReportActivity.class);
        assertEquals(orderId, report.getStringExtra("order_id"));
    }

    @Test
    public void eachTabListsItsTripsAndAnUnpaidTransferAsksForItsToll() throws Exception {
        Phone phone = new Phone();
        MineItineraryActivity trips = phone.open(MineItineraryActivity.class);
        assertEquals(5, ((com.google.android.material.tabs.TabLayout) trips.findViewById(R.id.mine_itinerary_tab)).getTabCount());
        ItineraryListFragment toServe = (ItineraryListFragment) trips.fragments.get(0);
        until("nothing to serve", () -> toServe.getView().findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        ItineraryListFragment cancelled = tab(trips, 3);
        until("cancelled", () -> orders(cancelled) == 1);
        assertEquals("深圳湾公园", cancelled.itineraries.get(0).getList().get(0).getOrder_info().getStart_add());

        // Unpaid: the airport transfer; its price asks the server and opens the toll form.
        ItineraryListFragment unpaid = tab(trips, 4);
        until("unpaid", () -> orders(unpaid) == 1);
        RecyclerView prices = firstDayOrder(unpaid, 0).findViewById(R.id.fl_price_info_list);
        click(row(prices, 0));
        Intent toll = Phone.started(OrderChargeTollActivity.class);
        assertTrue(toll.getExtras().toString(),
                toll.getExtras().toString().contains(unpaid.itineraries.get(0).getList().get(0).getOrder_info().getOrder_id()));
    }
}
