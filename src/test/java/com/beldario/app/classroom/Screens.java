package com.beldario.app.classroom;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppSettings;
import app.util.ClickThrottle;

/**
 * The screens of one run of the app: each activity it starts is opened over the one that started
 * it, and a finished screen's result goes to the screen that asked for it (its onActivityResult).
 */
public final class Screens {

    final TestApp app = new TestApp();
    final List<Activity> open = new ArrayList<>();
    final Map<Activity, Activity> parents = new HashMap<>();
    final Map<Activity, Integer> requests = new HashMap<>();
    /** What the app asked other apps to open. */
    public final List<Intent> outside = new ArrayList<>();

    /** A driver of the seed logged in, as the password login leaves the settings. */
    public static void login(String phone, String id) {
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        AppSettings.setUid(TestApp.server().loginAs(phone));
        AppSettings.setId(id);
        AppSettings.setPhone(phone);
        // A fresh start of the app: no dialogs queued by an earlier run, and the tap guard of the
        // bound views open (an earlier run may have ended before the guard opened again).
        TestApp.freshProcess();
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
    }

    /** A context that starts activities as a screen of the app would (a new task from outside one). */
    public static Context host() {
        return new ContextWrapper(TestApp.app()) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    /** Starts the app from its launcher and follows it to the screen that stays. */
    public Activity launch() throws Exception {
        open.add(app.launch());
        return run(300);
    }

    /** Presses the positive button of the dialog on top. */
    public static void confirm() {
        dialog().findViewById(R.id.button_positive).performClick();
    }

    /** The last dialog shown that is still showing and has buttons. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.button_positive) != null) {
                return shown.get(i);
            }
        }
        StringBuilder all = new StringBuilder();
        for (Dialog d : shown) {
            all.append(d.getClass().getSimpleName()).append(d.isShowing() ? "(showing) " : " ");
        }
        throw new AssertionError("no dialog shows among " + all);
    }

    public Activity open(Class<? extends Activity> cls) throws Exception {
        return open(new Intent(TestApp.app(), cls));
    }

    public Activity open(Intent intent) throws Exception {
        Activity a = app.open(intent);
        open.add(a);
        return run(300);
    }

    /** Runs the app for millis, opening what it starts and handing results back; returns the top screen. */
    public Activity run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            TestApp.idle(100);
            step();
        }
        return top();
    }

    /** Runs until the top screen is of the class (at most millis). */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T until(Class<T> cls, long millis) throws Exception {
        for (long t = 0; t < millis && !cls.isInstance(top()); t += 100) {
            TestApp.idle(100);
            step();
        }
        assertNotNull(cls.getSimpleName() + " didn't show; top is " + top(), cls.isInstance(top()) ? top() : null);
        return (T) top();
    }

    private void step() throws Exception {
        Intent next;
        while ((next = shadowOf(TestApp.app()).getNextStartedActivity()) != null) {
            Activity parent = top();
            ShadowActivity.IntentForResult forResult = parent == null ? null : shadowOf(parent).getNextStartedActivityForResult();
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(TestApp.app().getPackageName())) {
                outside.add(next);
                continue;
            }
            Activity running = singleTask(next);
            if (running != null) {
                // A single-task screen already open takes the intent itself, over the screens above it.
                for (int i = open.indexOf(running) + 1; i < open.size(); i++) {
                    open.get(i).finish();
                }
                new Instrumentation().callActivityOnNewIntent(running, next);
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

    private Activity singleTask(Intent intent) throws Exception {
        if (TestApp.app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (Activity a : open) {
                if (a.getClass().getName().equals(intent.getComponent().getClassName()) && !a.isFinishing()) {
                    return a;
                }
            }
        }
        return null;
    }

    public Activity top() {
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing() && !open.get(i).isDestroyed()) {
                return open.get(i);
            }
        }
        return null;
    }

    /** The shown view whose text is text. */
    public static View text(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        assertNotNull("no view shows \"" + text + "\"", found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    public static View text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    private static void find(View v, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /** Clicks the view, or the nearest parent that takes clicks (a list row). */
    public static void click(View v) {
        // A driver's taps come more than a second apart: the app's double-tap guards let them through.
        ClickThrottle.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (!v.isEnabled() || !v.isShown()) {
            throw new AssertionError("can't tap " + v + ": " + (v.isEnabled() ? "not shown" : "disabled"));
        }
        v.performClick();
    }

    /** The text of the last toast shown. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null) {
            View v = t.getView();
            TextView tv = v instanceof TextView ? (TextView) v : (TextView) v.findViewById(android.R.id.message);
            return tv.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
