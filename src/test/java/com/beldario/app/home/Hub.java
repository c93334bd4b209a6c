package com.beldario.app.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.widget.slideview.RightSlideView;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.AppSettings;
import app.util.ClickThrottle;
import backend.BackendServer;
import window.WindowManager2;

/**
 * A driver's phone at Main, for the home, dispatch and push tests: logged in as a password login
 * leaves the app, the permissions Main asks for granted, the screens and services the app starts
 * run as the system would run them.
 */
public final class Hub {

    public final BackendServer server = TestApp.server();
    public final String phone;
    public String uid;
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    public final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    /** A seeded driver of these tests: 13800000061 to 13800000066 (10063 has its courses to do). */
    private static Hub last;

    public Hub(String phone) {
        this.phone = phone;
        last = this;
        // A new process: no dialog queued, no subscriber left on the bus by an earlier test's screens.
        TestApp.freshProcess();
    }

    public void login() {
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        uid = server.loginAs(phone);
        AppSettings.setUid(uid);
        AppSettings.setId("100" + phone.substring(9));
        AppSettings.setPhone(phone);
    }

    public static void grantAll() {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** Starts the app from its launcher, with the permissions Main asks for granted; the screen that shows. */
    public Activity start() throws Exception {
        grantAll();
        // The silent sound the track service loops, as the phone plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + TestApp.app().getPackageName()
                + "/" + R.raw.silent), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        at(22.5431, 114.0579);
        open(TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName()));
        int count = 0;
        for (long quiet = 0, t = 0; t < 12000 && quiet < 3000; t += 500) {
            run(500);
            quiet = screens.size() == count ? quiet + 500 : 0;
            count = screens.size();
        }
        return top();
    }

    /** Builds, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // A singleTask screen already open gets the intent instead of a second instance.
        if (TestApp.app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> c : screens) {
                if (cls.isInstance(c.get()) && !c.get().isFinishing() && !c.get().isDestroyed()) {
                    c.newIntent(intent);
                    return c.get();
                }
            }
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The user leaves the app: every screen still started (those finished too) pauses and stops. */
    public void background() throws Exception {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop();
            }
        }
        run(500);
    }

    /** Logs in, starts the app at Main and puts off the dialogs Main shows first. */
    public MainActivity launch() throws Exception {
        login();
        Activity shown = start();
        assertTrue(String.valueOf(shown), shown instanceof MainActivity);
        run(1500);
        closeDialogs();
        return (MainActivity) shown;
    }

    /** Where the phone is now. */
    public static void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) TestApp.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * Runs the app for millis: opens each screen it starts and runs each of its services that it
     * starts or stops. Returns the top screen.
     */
    public Activity run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            TestApp.idle(100);
            Intent next;
            while ((next = shadowOf(TestApp.app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(TestApp.app().getPackageName())) {
                    open(next);
                }
            }
            while ((next = shadowOf(TestApp.app()).getNextStartedService()) != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                ServiceController<? extends Service> c = services.get(cls);
                if (c == null) {
                    c = Robolectric.buildService(cls, next).create();
                    services.put(cls, c);
                }
                c.withIntent(next).startCommand(0, 1);
            }
            while ((next = shadowOf(TestApp.app()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> c = services.remove(Class.forName(next.getComponent().getClassName()));
                if (c != null) {
                    c.destroy();
                }
            }
        }
        return top();
    }

    /** Stops the services the last phone runs (its WebSocket with them), as the end of its process would. */
    public static void shutdown() {
        if (last != null) {
            for (ServiceController<? extends Service> c : last.services.values()) {
                c.destroy();
            }
            last.services.clear();
            last = null;
        }
        // No dialog of these screens left queued for the next test's.
        WindowManager2.instance = null;
    }

    /** The screen the app asks to start within millis (not opened), or null. */
    public static Intent next(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            TestApp.idle(100);
            Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** The topmost screen still open. */
    public Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** The screen of this class opened last, or null. */
    @SuppressWarnings("unchecked")
    public <A extends Activity> A opened(Class<A> cls) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (cls.isInstance(screens.get(i).get())) {
                return (A) screens.get(i).get();
            }
        }
        return null;
    }

    public boolean running(Class<? extends Service> cls) {
        return services.containsKey(cls);
    }

    /** Puts off the dialogs that show (the agreements to sign, the advertisement) until none comes for a while. */
    public void closeDialogs() throws Exception {
        long quiet = 0;
        for (long t = 0; t < 8000 && quiet < 1500; t += 300) {
            boolean closed = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View b = d.findViewById(R.id.cancel_btn) != null ? d.findViewById(R.id.cancel_btn) : d.findViewById(R.id.close_btn);
                if (d.isShowing() && b != null) {
                    tap(b);
                    closed = true;
                }
            }
            run(300);
            quiet = closed ? 0 : quiet + 300;
        }
    }

    /** The dialog showing last, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** A tap, as long after the last one as the app's click throttle wants. */
    public static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        assertTrue(String.valueOf(view), view.performClick());
    }

    /** A finger drags the slider's knob from its left end to its right end and lets go. */
    public static void slide(RightSlideView swipe) {
        ViewGroup track = swipe.dragHelper;
        long t = SystemClock.uptimeMillis();
        float y = track.getHeight() / 2f, x = 5, w = track.getWidth();
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            track.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + w * i / 10f, y, 0));
        }
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + w, y, 0));
    }

    /** Whether a toast with this text has shown. */
    public static boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast t : shadowOf(TestApp.app()).getShownToasts()) {
            View v = t.getView();
            TextView m = v instanceof TextView ? (TextView) v : v == null ? null : (TextView) v.findViewById(android.R.id.message);
            if (m != null && text.contentEquals(m.getText())) {
                return true;
            }
        }
        return false;
    }
}
