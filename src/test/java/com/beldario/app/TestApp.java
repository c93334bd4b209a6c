package com.beldario.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util2.AppConstants;
import backend.BackendServer;

/**
 * The app as a phone runs it, with Robolectric as its host: the backend stand-in on this machine
 * (the one setting AppConstants.SERVER_PROPERTY points the app at it), the activities that the
 * app starts built and resumed one after the other, the main looper run as time passes.
 */
public final class TestApp {

    private static BackendServer server;

    /**
     * The backend stand-in, started once per sandbox before the application is created. Robolectric
     * loads this class anew for each configuration (a graphics mode, say), so test classes of
     * another configuration run their own stand-in in the same JVM: each call points the app at
     * this one.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = new BackendServer().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException("the backend stand-in didn't start", e);
            }
        }
        System.setProperty(AppConstants.SERVER_PROPERTY, server.root());
        return server;
    }

    static {
        server();
    }

    {
        server();
    }

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity named by the manifest and follows the screens it opens. */
    public Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(open(intent), 8000);
    }

    /** Builds, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Lets the app run for up to millis of its time (the main looper's clock; answers of the
     * backend arrive on their own threads meanwhile) and opens each activity it starts. Returns
     * the screen on top when no new one has come for a while.
     */
    public Activity follow(Activity top, long millis) throws Exception {
        long quiet = 0;
        for (long t = 0; t < millis && quiet < 4000; t += 100) {
            idle(100);
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app().getPackageName())) {
                top = open(next);
                quiet = 0;
            } else {
                quiet += 100;
            }
        }
        return top;
    }

    /**
     * Runs the main looper for millis of app time, as much real time passing meanwhile: background
     * work answers, and RxJava's timers (the splash countdowns) tick, in real time.
     */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A fresh process for the next test: Robolectric keeps the app's static singletons from one test
     * to the next, so the dialog queue, the event bus, ButterKnife's click guard and the voice
     * service's state start over here.
     */
    public static void freshProcess() {
        window.WindowManager2.instance = null;
        app.util.RxBus.Holder.instance = new app.util.RxBus();
        com.beldario.app.service.TTSService.running = false;
        speech.SpeechManager.instance = null;
        speech.SystemTts.instance = null;
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The topmost screen that is still resumed. */
    public Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Saves what the activity shows as target/screens/name.png (Robolectric's native graphics). */
    public static File snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
