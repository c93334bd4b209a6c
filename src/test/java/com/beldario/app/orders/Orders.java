package com.beldario.app.orders;

import static com.beldario.app.TestApp.row;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.fragment.order.OrderListFragment;
import com.beldario.app.widget.slideview.RightSlideView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the order tests add to a phone run (TestApp runs the app): their driver, going on duty
 * through Main's slider and the safety warning, Main's order tabs, the serving screen's slider,
 * the mine hub's menu and the pickers' wheels.
 */
final class Orders {

    /** A seeded driver of these tests alone, approved, with the required courses done. */
    static final String PHONE = "13800000041";

    private Orders() {
    }

    /**
     * The driver logged in on this phone near 深圳北站 (as a password login leaves the app), the app
     * started from its launcher at Main, the agreements and the advertisement put off.
     */
    static MainActivity main(TestApp app) throws Exception {
        TestApp.login(PHONE, "10041");
        TestApp.at(22.6095, 114.0288);
        return app.main();
    }

    /**
     * Main with the driver on duty: he slides Main's control and confirms the safety warning (Main
     * takes back by itself a duty that the server still holds from an earlier run).
     */
    static MainActivity onDuty(TestApp app) throws Exception {
        MainActivity main = main(app);
        RightSlideView swipe = main.findViewById(R.id.swipeView);
        if (swipe.isShown()) {
            app.slideOnDuty(main);
        }
        assertTrue(TestApp.server().onDuty(PHONE));
        return main;
    }

    /** A new order from 深圳北站 to the airport, as the platform dispatches it. */
    static String dispatch(String type, String... passengers) {
        return TestApp.server().dispatchOrder("深圳北站,22.609,114.029", "宝安机场,22.625,113.811", type, passengers);
    }

    /** The driver taps Main's tab (1 the orders, 2 the carpool orders); the list once loaded. */
    static OrderListFragment tab(TestApp app, MainActivity main, int index) throws Exception {
        TestApp.tap((TabLayout) main.findViewById(R.id.tab_layout), index);
        app.run(1500);
        return (OrderListFragment) main.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    static String id(OrderListFragment list, int position) {
        return list.orders.get(position).getOrder_info().getOrder_id();
    }

    /** On duty, the driver grabs the order (first in Main's list) with its button; the serving screen it opens. */
    static OrderServeActivity serving(TestApp app, String id) throws Exception {
        OrderListFragment list = tab(app, onDuty(app), 1);
        assertEquals(id, id(list, 0));
        tap(row(list.recyclerView, 0).findViewById(R.id.btn_status));
        OrderServeActivity serve = app.until(OrderServeActivity.class, 3000);
        app.run(2000);
        return serve;
    }

    /** The driver drags the serving screen's slider to its end and confirms the dialog that asks (its title given). */
    static void step(TestApp app, Activity serve, String question) throws Exception {
        app.pass(serve.findViewById(R.id.l_swipe_view));
        assertEquals(question, dialogTitle());
        TestApp.confirm();
        app.run(3000);
    }

    /** The driver declines the dialog that asks (its title given). */
    static void decline(TestApp app, String question) throws Exception {
        assertEquals(question, dialogTitle());
        tap(TestApp.dialog().findViewById(R.id.button_negative));
        app.run(500);
    }

    /** The title of the app's dialog on top (its message when it has no title). */
    static String dialogTitle() {
        Dialog d = TestApp.dialog();
        assertNotNull("no dialog shows", d);
        TextView title = d.findViewById(R.id.text_title);
        return ((TextView) (title.getVisibility() == View.VISIBLE ? title : d.findViewById(R.id.text_message))).getText().toString();
    }

    /** The driver goes back (the back key). */
    static void back(TestApp app, Activity screen) throws Exception {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.run(500);
    }

    /**
     * The driver goes back to Main, opens the mine hub (Main's right-hand button) and taps its
     * entry with this title once its menu has loaded.
     */
    static void mine(TestApp app, String title) throws Exception {
        for (int i = 0; i < 5 && !(app.top() instanceof MainActivity); i++) {
            back(app, app.top());
        }
        TestApp.tapMenu(app.mine(app.until(MainActivity.class, 2000)), title);
    }

    /** The row of the list that shows the text, or null. */
    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (texts(TestApp.row(list, i)).contains(text)) {
                return TestApp.row(list, i);
            }
        }
        return null;
    }

    /** Taps the row of the choice dialog on top (a list of choices) whose text starts with this. */
    static void choose(TestApp app, String text) throws Exception {
        for (long t = 0; t < 2000; t += 100) {
            Dialog d = TestApp.dialog();
            RecyclerView choices = d == null ? null : d.findViewById(R.id.listView);
            for (int i = 0; choices != null && i < choices.getAdapter().getItemCount(); i++) {
                if (texts(row(choices, i)).startsWith(text)) {
                    tap(row(choices, i));
                    app.run(300);
                    return;
                }
            }
            app.run(100);
        }
        throw new AssertionError("no dialog offers " + text);
    }

    /** The wheels of the picker on top (a dialog). */
    static List<NumberPicker> wheels() {
        List<NumberPicker> found = new ArrayList<>();
        collect(TestApp.dialog().getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
            out.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The driver turns the picker's wheel by steps (a negative number back), one row at a time,
     * while the phone draws the picker as it scrolls.
     */
    static void turn(TestApp app, NumberPicker wheel, int steps) throws Exception {
        View screen = wheel.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < Math.abs(steps); i++) {
            int value = wheel.getValue();
            assertTrue(wheel.getAccessibilityNodeProvider().performAction(View.NO_ID, steps > 0
                    ? AccessibilityNodeInfo.ACTION_SCROLL_FORWARD : AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
            for (long t = 0; t < 1000 && wheel.getValue() == value; t += 20) {
                TestApp.idle(20);
                screen.draw(canvas);
            }
            assertTrue("the wheel turned", wheel.getValue() != value);
        }
        app.run(300);
    }

    /** Confirms the picker on top (its 确定). */
    static void confirmPicker(TestApp app) throws Exception {
        tap(TestApp.withText(TestApp.dialog().getWindow().getDecorView(), "确定"));
        app.run(300);
    }

    /** The latest record of this kind that the driver's app reported to the server, or null. */
    static Map<String, Object> lastRecord(String kind) {
        List<Map<String, Object>> all = TestApp.server().records(PHONE, kind);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Runs the app until the condition holds (within millis); whether it held. */
    static boolean until(TestApp app, long millis, BooleanSupplier condition) throws Exception {
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 100) {
            app.run(100);
        }
        return condition.getAsBoolean();
    }
}
