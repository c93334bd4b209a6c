package com.beldario.app.orders;

import static com.beldario.app.orders.Orders.row;
import static com.beldario.app.orders.Orders.started;
import static com.beldario.app.orders.Orders.tap;
import static com.beldario.app.orders.Orders.toasted;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.map.search.SearchAddressActivity;
import com.beldario.app.ui.activity.order.setting.OrderSettingActivity;
import com.beldario.app.ui.activity.register.driver.RegisterSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The dispatch preferences: read, changed (a destination found through the search history), saved. */
@RunWith(RobolectricTestRunner.class)
public class OrderSettingTest {

    static OrderSettingActivity settings(TestApp app, MainActivity main) throws Exception {
        tap(main.findViewById(R.id.btn_setting));
        OrderSettingActivity screen = (OrderSettingActivity) app.open(started(OrderSettingActivity.class, 1000));
        assertTrue(until(3000, () -> screen.findViewById(R.id.rl_root_real_time_parent).getVisibility() == View.VISIBLE));
        return screen;
    }

    static boolean on(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void preferencesAreReadChangedSavedAndShownAgain() throws Exception {
        TestApp app = new TestApp();
        MainActivity main = Orders.mainOnDuty(app);
        OrderSettingActivity screen = settings(app, main);
        assertTrue(on(screen, R.id.switch_real_time));
        assertEquals(2, screen.realTimeTypeList.size());
        assertEquals("Long-distance destination (up to 3)", text(screen, R.id.tv_real_time_route_num));
        boolean carpool = on(screen, R.id.switch_carpool);
        int route = screen.carpoolRouteList.get(1).getIsSelected();

        // The plate day "双号", the second carpool route, the carpool switch and a destination.
        tap(row(screen.findViewById(R.id.rv_real_time_date), 1).findViewById(R.id.cl_root));
        tap(row(screen.findViewById(R.id.rv_carpool_route), 1).findViewById(R.id.cl_root));
        tap(screen.findViewById(R.id.switch_carpool));
        tap(screen.findViewById(R.id.tv_real_time_route_address));
        Intent search = started(SearchAddressActivity.class, 1000);
        SearchAddressActivity finder = (SearchAddressActivity) app.open(search);
        RecyclerView history = finder.findViewById(R.id.search_address_rv_history);
        assertTrue(until(2000, () -> history.getAdapter() != null && history.getAdapter().getItemCount() > 0));
        tap(row(history, 0));
        assertTrue(until(2000, finder::isFinishing));
        shadowOf(screen).receiveResult(search, shadowOf(finder).getResultCode(), shadowOf(finder).getResultIntent());
        assertEquals("深圳北站", text(screen, R.id.tv_real_time_route_address));

        tap(screen.findViewById(R.id.btnFoot));
        assertTrue(until(3000, screen::isFinishing));
        assertTrue(toasted("保存接单设置成功"));

        OrderSettingActivity again = settings(app, main);
        assertEquals(!carpool, on(again, R.id.switch_carpool));
        assertEquals("深圳北站", text(again, R.id.tv_real_time_route_address));
        assertEquals(1, again.realTimeDateList.get(1).getIsSelected());
        assertEquals(1 - route, again.carpoolRouteList.get(1).getIsSelected());
    }

    @Test
    public void cityListNothingFoundAndAWaitingTimeRequired() throws Exception {
        TestApp app = new TestApp();
        OrderSettingActivity screen = settings(app, Orders.mainOnDuty(app));

        // Orders on the way need a waiting time before the preferences can be saved.
        if (!on(screen, R.id.switch_way)) {
            tap(screen.findViewById(R.id.switch_way));
            tap(Orders.inDialog(R.id.button_positive));
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_root_way_child).getVisibility());
        tap(screen.findViewById(R.id.btnFoot));
        assertTrue(toasted("Choose how long to wait"));
        assertFalse(screen.isFinishing());

        // The search screen offers the server's cities; a search in the chosen one finds nothing.
        tap(screen.findViewById(R.id.tv_real_time_route_address));
        SearchAddressActivity finder = (SearchAddressActivity) app.open(started(SearchAddressActivity.class, 1000));
        tap(finder.findViewById(R.id.search_address_tv_city));
        Intent cities = started(RegisterSelectorActivity.class, 2000);
        @SuppressWarnings("unchecked") List<CommonBean> offered = (List<CommonBean>) cities.getSerializableExtra("list");
        assertEquals(4, offered.size());
        shadowOf(finder).receiveResult(cities, Activity.RESULT_OK, new Intent().putExtra("select", offered.get(1)));
        assertEquals("广州市", text(finder, R.id.search_address_tv_city));
        assertTrue(until(2000, () -> toasted("No places found")));
    }
}
