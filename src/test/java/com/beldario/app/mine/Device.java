package com.beldario.app.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppSettings;
import app.util.ClickThrottle;
import window.WindowManager2;

/**
 * One run of the app for the "mine" tests: each activity the app starts opens over the one that
 * started it, and a screen that finishes hands its result to the screen that asked for it.
 */
final class Device {

    final TestApp app = new TestApp();
    final List<Activity> open = new ArrayList<>();
    final Map<Activity, Activity> parents = new HashMap<>();
    final Map<Activity, Integer> requests = new HashMap<>();

    /** A seeded driver logged in, as the password login leaves the settings. */
    static void login(String phone, String id) {
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        AppSettings.setUid(TestApp.server().loginAs(phone));
        AppSettings.setId(id);
        AppSettings.setPhone(phone);
        // A fresh start of the app (no dialogs queued by an earlier run), its permissions allowed.
        WindowManager2.getInstance().clearAll();
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The launcher, followed to the screen that stays (Main for a logged-in driver); the driver
     * puts off the agreements Main asks to sign and closes the advertisement.
     */
    Activity launch() throws Exception {
        open.add(app.launch());
        for (int i = 0; i < 3; i++) {
            run(1000);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                View close = shown.findViewById(R.id.cancel_btn) != null ? shown.findViewById(R.id.cancel_btn) : shown.findViewById(R.id.close_btn);
                if (shown.isShowing() && close != null) {
                    close.performClick();
                }
            }
        }
        return top();
    }

    Activity open(Class<? extends Activity> cls) throws Exception {
        open.add(app.open(new Intent(TestApp.app(), cls)));
        return run(300);
    }

    /** Runs the app for millis, opening what it starts and handing results back; the top screen. */
    Activity run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            TestApp.idle(100);
            step();
        }
        return top();
    }

    /** Runs until the top screen is of the class. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T until(Class<T> cls) throws Exception {
        for (long t = 0; t < 6000 && !cls.isInstance(top()); t += 100) {
            TestApp.idle(100);
            step();
        }
        assertTrue(cls.getSimpleName() + " didn't show; top is " + top(), cls.isInstance(top()));
        return (T) run(500);
    }

    private void step() throws Exception {
        Intent next;
        while ((next = shadowOf(TestApp.app()).getNextStartedActivity()) != null) {
            Activity parent = top();
            ShadowActivity.IntentForResult forResult = parent == null ? null : shadowOf(parent).getNextStartedActivityForResult();
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(TestApp.app().getPackageName())) {
                continue;
            }
            Activity child = app.open(next);
            open.add(child);
            parents.put(child, parent);
            requests.put(child, forResult == null ? -1 : forResult.requestCode);
        }
        for (Activity a : new ArrayList<>(open)) {
            if ((a.isFinishing() || a.isDestroyed()) && open.remove(a)) {
                Integer code = requests.get(a);
                Activity parent = parents.get(a);
                if (code != null && code >= 0 && parent != null && !parent.isDestroyed()) {
                    shadowOf(parent).callOnActivityResult(code, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
            }
        }
    }

    Activity top() {
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing() && !open.get(i).isDestroyed()) {
                return open.get(i);
            }
        }
        return null;
    }

    /** Taps the view as a driver would, a while after the last tap (the app drops taps within a second). */
    static void tap(View v) {
        ClickThrottle.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("nothing to tap", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!texts(list.getChildAt(i)).isEmpty() && texts(list.getChildAt(i)).contains(text)) {
                tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** The text of every row of the list, each scrolled into view in turn. */
    static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            sb.append(texts(row(list, i)));
        }
        return sb.toString();
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The class name of the activity the app asked to start last, taken off the queue. */
    static String started() {
        Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next.getComponent().getClassName();
    }

    /** All the text that the view and its visible children show, one line each. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The text of the last toast shown. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() != null ? texts(t.getView()).trim() : ShadowToast.getTextOfLatestToast();
    }

    /** The last dialog shown that still shows (with an OK button when ok). */
    static Dialog dialog(boolean ok) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && (!ok || shown.get(i).findViewById(R.id.button_positive) != null)) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows");
    }

    /** Presses OK on the app's dialog on top. */
    static void confirm() {
        tap(dialog(true).findViewById(R.id.button_positive));
    }
}
