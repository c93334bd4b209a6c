/*
 * Drives the driver's order settings under Robolectric, opening them from Main's settings button
 * and waiting until the real-time section shows. The first test changes a plate day, a carpool
 * route, the carpool switch and the destination, which is picked through the place search and its
 * city selector. It then saves, checks the values the test server now holds, and checks that a
 * reopened screen shows them. The second test checks that saving with orders on the way but no
 * waiting time is refused. It also checks that a search kept to the default city finds neither
 * seeded place.
 */
package com.beldario.app.orders;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.toasted;
import static com.beldario.app.orders.Orders.PHONE;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.orders.Orders.rowShowing;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Address;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.ShadowPhoneGeocoder;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.map.search.SearchAddressActivity;
import com.beldario.app.ui.activity.order.setting.OrderSettingActivity;
import com.beldario.app.ui.activity.register.driver.RegisterSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The dispatch preferences: read, changed (a destination found by the place search), saved, shown again. */
@RunWith(RobolectricTestRunner.class)
public class OrderSettingTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * TestApp, which stop() shuts down afterwards.
     */
    final TestApp app = new TestApp();

    /** The phone's geocoder knows a 欢乐谷 in 深圳市 and one in 北京市. */
    @Before
    public void places() {
        // Both places carry the name 欢乐谷 but lie in different localities, so only the chosen city
        // can tell them apart; the second test relies on the default city having neither.
        ShadowPhoneGeocoder.know(place("深圳欢乐谷", "南山区侨城西街18号", "深圳市", 22.5405, 113.9804),
                place("北京欢乐谷", "朝阳区东四环小武基北路", "北京市", 39.8672, 116.4947));
    }

    @After
    public void stop() {
        // JUnit calls this after each test, whether it passed or failed.
        TestApp.shutdown();
    }

    static Address place(String name, String line, String city, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLocality(city);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    /** The order settings, opened from Main's settings button, once loaded. */
    OrderSettingActivity settings(MainActivity main) throws Exception {
        // The tap only starts the screen. The first wait gives it up to 2000 ms to come on top,
        // and the second holds back (up to 3000 ms) until the real-time section is shown, which is
        // when the settings count as loaded.
        tap(main.findViewById(R.id.btn_setting));
        OrderSettingActivity screen = app.until(OrderSettingActivity.class, 2000);
        assertTrue(until(app, 3000, () -> screen.findViewById(R.id.rl_root_real_time_parent).isShown()));
        return screen;
    }

    /** The destination search, opened from the settings' destination field. */
    SearchAddressActivity search(OrderSettingActivity screen) throws Exception {
        // The tap goes to the destination field. After the search screen is on top, half a second
        // of running lets it set its city label before callers read it.
        tap(screen.findViewById(R.id.tv_real_time_route_address));
        SearchAddressActivity finder = app.until(SearchAddressActivity.class);
        app.run(500);
        return finder;
    }

    /**
     * The cast holds for any CompoundButton, such as a Switch or CheckBox, and throws
     * ClassCastException on any other view.
     */
    static boolean on(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /**
     * EditText and Button are TextViews too, so this also reads an input field or a button label.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void preferencesAreReadChangedSavedAndShownAgain() throws Exception {
        MainActivity main = Orders.main(app);
        OrderSettingActivity screen = settings(main);
        // The real-time switch is expected on from the start, and the route count label states the
        // limit of three destinations.
        assertTrue(on(screen, R.id.switch_real_time));
        assertEquals("长途目的地（最多3个）", text(screen, R.id.tv_real_time_route_num));
        // The carpool switch's starting state is recorded rather than assumed, because the tap
        // below flips it and the saved value is checked as its opposite.
        boolean carpool = on(screen, R.id.switch_carpool);
        // The route list as the server holds it before any change, kept to show later that saving
        // replaced it.
        String routes = TestApp.server().orderSetting(PHONE, "carpooling_route_list");

        // The plate day "双号", the second carpool route, the carpool switch.
        tap(row(screen.findViewById(R.id.rv_real_time_date), 1).findViewById(R.id.cl_root));
        tap(row(screen.findViewById(R.id.rv_carpool_route), 1).findViewById(R.id.cl_root));
        tap(screen.findViewById(R.id.switch_carpool));

        // A destination: the driver picks the city 深圳市, then searches 欢乐谷; only the city's shows.
        SearchAddressActivity finder = search(screen);
        // The city is chosen before typing, because the results are kept to the city shown.
        tap(finder.findViewById(R.id.search_address_tv_city));
        RegisterSelectorActivity cities = app.until(RegisterSelectorActivity.class);
        // Choosing 深圳市 closes the selector; after half a second the same search screen must be on
        // top again with its city label changed.
        tap(rowShowing(cities.findViewById(R.id.rv_common), "深圳市"));
        app.run(500);
        assertSame(finder, app.top());
        assertEquals("深圳市", text(finder, R.id.search_address_tv_city));
        ((EditText) finder.findViewById(R.id.search_address_et)).setText("欢乐谷");
        RecyclerView found = finder.findViewById(R.id.search_address_rv);
        // The wait allows up to 2000 ms for at least one result, then exactly one is required: the
        // 北京市 place must be left out.
        assertTrue(until(app, 2000, () -> found.isShown() && found.getAdapter().getItemCount() > 0));
        assertEquals(1, found.getAdapter().getItemCount());
        // The expected string is the Shenzhen place's feature name and address line, separated by
        // a newline.
        assertTrue(texts(row(found, 0)).contains("深圳欢乐谷\n南山区侨城西街18号"));
        assertNull(rowShowing(found, "北京欢乐谷"));
        // Picking the result must bring back the same settings instance, not a new one, with the
        // destination field showing the place's name.
        tap(row(found, 0));
        assertSame(screen, app.until(OrderSettingActivity.class, 3000));
        assertEquals("深圳欢乐谷", text(screen, R.id.tv_real_time_route_address));

        tap(screen.findViewById(R.id.btnFoot));
        // The save counts as done only if the screen is destroyed within 3000 ms and the success
        // toast has appeared.
        assertTrue(until(app, 3000, screen::isDestroyed));
        assertTrue(toasted("保存接单设置成功"));
        assertEquals("深圳欢乐谷", TestApp.server().orderSetting(PHONE, "real_time_route_address"));
        // The server stores longitude before latitude, 113.9804 then 22.5405 from the Shenzhen
        // place, joined by a comma.
        assertEquals("113.9804,22.5405", TestApp.server().orderSetting(PHONE, "real_time_route_lonlat"));
        // The switch was flipped once, so the status is the opposite of its start: "0" if it began
        // on, "1" if it began off.
        assertEquals(carpool ? "0" : "1", TestApp.server().orderSetting(PHONE, "carpooling_status"));
        // The plate days are stored as JSON text; the check looks for the 双号 entry with status 1,
        // the one tapped above.
        assertTrue(TestApp.server().orderSetting(PHONE, "real_time_number_limited").contains("\"name\":\"双号\",\"status\":1"));
        // Only a change is checked, since which route the second row stands for depends on the
        // server's data.
        assertFalse(routes.equals(TestApp.server().orderSetting(PHONE, "carpooling_route_list")));

        // Opened again, the settings show what the server holds.
        OrderSettingActivity again = settings(app.until(MainActivity.class));
        assertEquals(!carpool, on(again, R.id.switch_carpool));
        assertEquals("深圳欢乐谷", text(again, R.id.tv_real_time_route_address));
    }

    @Test
    public void aWaitingTimeIsRequiredAndAPlaceOutsideTheCityIsNotFound() throws Exception {
        OrderSettingActivity screen = settings(Orders.main(app));

        // Orders on the way need a waiting time before the preferences can be saved.
        if (!on(screen, R.id.switch_way)) {
            tap(screen.findViewById(R.id.switch_way));
            TestApp.confirm();
        }
        assertTrue(screen.findViewById(R.id.ll_root_way_child).isShown());
        // With the waiting-time section shown but no time chosen, saving is refused by a toast and
        // the screen stays open.
        tap(screen.findViewById(R.id.btnFoot));
        assertTrue(toasted("请选择等待时长"));
        assertFalse(screen.isFinishing());

        // The search keeps to the city shown (the app's default, 天津市): neither 欢乐谷 is there.
        SearchAddressActivity finder = search(screen);
        // No city is chosen here, so the search keeps to the default 天津市, where neither seeded
        // place lies.
        assertEquals("天津市", text(finder, R.id.search_address_tv_city));
        ((EditText) finder.findViewById(R.id.search_address_et)).setText("欢乐谷");
        // The toast is polled for up to 2000 ms rather than checked once, and the result list must
        // stay hidden.
        assertTrue(until(app, 2000, () -> toasted("未搜索到相关地点")));
        assertFalse(finder.findViewById(R.id.search_address_rv).isShown());
    }
}
