package com.beldario.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.fragment.order.OrderListFragment;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.AppSettings;
import app.util.ClickThrottle;
import window.WindowManager2;

/** What the order tests share: the driver, the start to Main, taps, toasts and started screens. */
final class Orders {

    /** A seeded driver of these tests alone, approved, with the required courses done. */
    static final String PHONE = "13800000041";

    private Orders() {
    }

    /** The driver logged in as a password login leaves the app (consent given, uid kept), in Shenzhen. */
    static void login() {
        // A new process starts with no dialogs queued; earlier tests in this JVM may have left some.
        WindowManager2.getInstance().clearAll();
        AppSettings.setCity("深圳市");
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        AppSettings.setUid(TestApp.server().loginAs(PHONE));
        AppSettings.setId("10041");
        AppSettings.setPhone(PHONE);
    }

    /**
     * Logs in, starts the app from the launcher (the permissions it asks for granted), closes the
     * advertisement Main shows and puts the driver on duty (Main's slide control ends in checkCourse).
     */
    static MainActivity mainOnDuty(TestApp app) throws Exception {
        login();
        String[] wanted = TestApp.app().getPackageManager().getPackageInfo(TestApp.app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(TestApp.app()).grantPermissions(wanted);
        Activity shown = app.launch();
        assertTrue(String.valueOf(shown), shown instanceof MainActivity);
        MainActivity main = (MainActivity) shown;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.close_btn) != null) {
                tap(d.findViewById(R.id.close_btn));
            }
        }
        // Main restores a duty that the server still holds; otherwise the driver goes on duty.
        if (!until(2000, () -> AppSettings.getDrivingState() == 1)) {
            main.getPresenter().checkCourse();
        }
        assertTrue(until(3000, () -> AppSettings.getDrivingState() == 1 && TestApp.server().onDuty(PHONE)));
        return main;
    }

    static String dispatch(String type, String... passengers) {
        return TestApp.server().dispatchOrder("深圳北站,22.609,114.029", "宝安机场,22.625,113.811", type, passengers);
    }

    /** Main's tab at this index (1 the orders, 2 the carpool orders) once it has loaded. */
    static OrderListFragment tab(MainActivity main, int index) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(index).select();
        TestApp.idle(1500);
        return (OrderListFragment) main.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    static String id(OrderListFragment list, int position) {
        return list.orders.get(position).getOrder_info().getOrder_id();
    }

    /** Grabs the new order (first in Main's list) with its button and opens the serving screen. */
    static Activity serving(TestApp app, String id) throws Exception {
        OrderListFragment list = tab(mainOnDuty(app), 1);
        assertEquals(id, id(list, 0));
        tap(row(list.recyclerView, 0).findViewById(R.id.btn_status));
        Activity serve = app.open(started(OrderServeActivity.class, 3000));
        TestApp.idle(2000);
        return serve;
    }

    /** A tap, as long after the last one as the app's click throttles want. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        ClickThrottle.lastClickTime = 0;
        // A switch toggles itself and has no click listener to report.
        assertTrue(String.valueOf(view), view.performClick() || view instanceof android.widget.CompoundButton);
    }

    /** The row at this position, the list laid out tall enough to hold it. */
    static View row(RecyclerView list, int position) {
        return laidOut(list) instanceof RecyclerView ? list.getLayoutManager().findViewByPosition(position) : null;
    }

    /** The view measured and laid out at a phone's width (dialogs' windows aren't laid out here). */
    static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
        return view;
    }

    /** Confirms the picker (a dialog) that shows last. */
    static void confirmPicker() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View ok = shown.get(i).isShowing() ? withText(shown.get(i).getWindow().getDecorView(), "确定") : null;
            if (ok != null) {
                tap(ok);
                return;
            }
        }
        throw new AssertionError("no picker shows");
    }

    /** The view with this id in the dialog that shows last and holds one. */
    static View inDialog(int id) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no dialog shows " + TestApp.app().getResources().getResourceEntryName(id));
    }

    /** Taps the row of the choice dialog (showing within a while) whose text starts with this. */
    static void choose(String text) throws InterruptedException {
        for (int t = 0; t < 20; t++) {
            List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                View row = shown.get(i).isShowing() ? withText(laidOut(shown.get(i).getWindow().getDecorView()), text) : null;
                if (row != null) {
                    while (!(row.getParent() instanceof RecyclerView)) {
                        row = (View) row.getParent();
                    }
                    tap(row);
                    return;
                }
            }
            TestApp.idle(100);
        }
        throw new AssertionError("no dialog offers " + text);
    }

    /** A photo on the phone, as the camera or the album hands it over. */
    static String photo(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(TestApp.app().getCacheDir(), name + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The view under root whose text starts with this, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest record of this kind that the driver's app reported to the server, or null. */
    static Map<String, Object> lastRecord(String kind) {
        List<Map<String, Object>> all = TestApp.server().records(PHONE, kind);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Whether a toast with this text has shown. */
    static boolean toasted(String text) {
        for (Toast t : shadowOf(TestApp.app()).getShownToasts()) {
            View v = t.getView();
            TextView m = v instanceof TextView ? (TextView) v : v == null ? null : (TextView) v.findViewById(android.R.id.message);
            if (m != null && text.contentEquals(m.getText())) {
                return true;
            }
        }
        return false;
    }

    /** The intent of the screen of this class that the app starts within millis (fails if none). */
    static Intent started(Class<? extends Activity> screen, long millis) throws InterruptedException {
        List<String> others = new ArrayList<>();
        for (long t = 0; t < millis; t += 100) {
            for (Intent next; (next = shadowOf(TestApp.app()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    return next;
                }
                others.add(String.valueOf(next));
            }
            TestApp.idle(100);
        }
        throw new AssertionError(screen.getSimpleName() + " didn't open; started: " + others);
    }

    /** Runs the app until the condition holds (or millis pass); returns whether it held. */
    static boolean until(long millis, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            TestApp.idle(100);
        }
        return condition.getAsBoolean();
    }
}
