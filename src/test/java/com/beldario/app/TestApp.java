package com.beldario.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.app.App;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.widget.slideview.RightSlideView;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.AppSettings;
import app.util.ClickThrottle;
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

    /** The screens the app has opened, the oldest first, with who opened each and for which result. */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final Map<Activity, Activity> parents = new HashMap<>();
    private final Map<Activity, Integer> requests = new HashMap<>();
    private final Set<Activity> paused = new HashSet<>();
    /** The services the app has started and not stopped, as the system runs them. */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** What the app asked other apps to open (a call, the settings, a browser). */
    public final List<Intent> outside = new ArrayList<>();
    private int said;
    private static TestApp last;

    public TestApp() {
        last = this;
        // A new phone knows no place yet.
        ShadowPhoneGeocoder.KNOWN.clear();
        // The phone's cameras: the back one and the front one.
        for (int cam = 0; cam < 2; cam++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = cam;
            info.orientation = cam == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(cam, info);
        }
        // The silent sound that the track service loops, as the phone's player knows it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName()
                + "/" + R.raw.silent), new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity named by the manifest and runs the app until no new screen comes for a while. */
    public Activity launch() throws Exception {
        open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        int count = 0;
        for (long quiet = 0, t = 0; t < 12000 && quiet < 3000; t += 500) {
            run(500);
            quiet = screens.size() == count ? quiet + 500 : 0;
            count = screens.size();
        }
        return top();
    }

    /** The launcher followed to Main (the driver logged in), the dialogs Main shows first put off. */
    public MainActivity main() throws Exception {
        launch();
        MainActivity main = until(MainActivity.class);
        run(1500);
        closeDialogs();
        return main;
    }

    /** Puts off the dialogs that show (the agreements to sign, the advertisement) until none comes for a while. */
    public void closeDialogs() throws Exception {
        long quiet = 0;
        for (long t = 0; t < 8000 && quiet < 1500; t += 300) {
            boolean closed = false;
            for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                View later = d.findViewById(R.id.cancel_btn) != null ? d.findViewById(R.id.cancel_btn) : d.findViewById(R.id.close_btn);
                if (d.isShowing() && later != null) {
                    tap(later);
                    closed = true;
                }
            }
            run(300);
            quiet = closed ? 0 : quiet + 300;
        }
    }

    /** The driver slides Main's control to go on duty and confirms the safety warning that comes. */
    public void slideOnDuty(MainActivity main) throws Exception {
        slide(main.findViewById(R.id.swipeView));
        run(300);
        Dialog warning = dialog();
        assertTrue(String.valueOf(warning), warning != null && texts(warning.getWindow().getDecorView()).contains("严禁疲劳驾驶"));
        confirm();
        run(2000);
    }

    /** From the launcher to the mine hub (Main's right-hand button), with the driver's profile loaded. */
    public MineActivity mine() throws Exception {
        return mine(main());
    }

    /** Main's right-hand button: the mine hub, with the driver's profile loaded. */
    public MineActivity mine(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.iv_right));
        MineActivity mine = until(MineActivity.class);
        for (long t = 0; t < 6000 && !mine.findViewById(R.id.tv_mine_vm).isEnabled(); t += 100) {
            run(100);
        }
        return mine;
    }

    /** Taps the row of the mine hub's menus (its home row or its tools) that shows the title. */
    public static void tapMenu(MineActivity mine, String title) {
        for (int menu : new int[]{R.id.rv_mine_home, R.id.rv_mine_tools}) {
            RecyclerView list = mine.findViewById(menu);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (texts(row(list, i)).contains(title)) {
                    tap(row(list, i));
                    return;
                }
            }
        }
        throw new AssertionError("no " + title + " in the mine hub");
    }

    /**
     * The shutter of the app's camera screen, and the next preview frame that the phone's camera
     * hands over (a grey gradient).
     */
    public void shutter(CameraActivity camera) throws Exception {
        tap(camera.findViewById(R.id.ivTakePhoto));
        Camera.Size size = camera.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            frame[i] = (byte) (i % size.width);
        }
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(camera.camera).invokePreviewCallback(frame);
        run(300);
    }

    /** A photo with the app's camera screen: the shutter, then 保存; the screen hands the picture on and closes. */
    public void photo() throws Exception {
        CameraActivity camera = until(CameraActivity.class);
        shutter(camera);
        tap(camera.findViewById(R.id.ivSave));
        for (long t = 0; t < 6000 && !camera.isDestroyed(); t += 100) {
            run(100);
        }
        assertTrue("the camera closed", camera.isDestroyed());
    }

    /**
     * Opens the screen that the intent names, as the system does when the app (or, for an entry
     * point such as the launcher or a notification, the system) starts it: over the top screen,
     * which pauses. A single-task screen already open takes the intent itself, over the screens
     * above it, which finish.
     */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        Activity parent = top();
        int code = -1;
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            ShadowActivity.IntentForResult r = a.isDestroyed() ? null : shadowOf(a).peekNextStartedActivityForResult();
            if (r != null && r.intent.filterEquals(intent)) {
                shadowOf(a).getNextStartedActivityForResult();
                parent = a;
                code = r.requestCode;
                break;
            }
        }
        if (app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < screens.size(); i++) {
                ActivityController<? extends Activity> c = screens.get(i);
                if (c.get().getClass().getName().equals(intent.getComponent().getClassName()) && !c.get().isFinishing() && !c.get().isDestroyed()) {
                    for (int j = i + 1; j < screens.size(); j++) {
                        screens.get(j).get().finish();
                    }
                    settle();
                    paused.remove(c.get());
                    c.newIntent(intent);
                    return c.get();
                }
            }
        }
        ActivityController<? extends Activity> top = controller(parent);
        if (top != null && !paused.contains(parent)) {
            top.pause();
            paused.add(parent);
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        parents.put(c.get(), parent);
        requests.put(c.get(), code);
        return c.get();
    }

    /**
     * Runs the app for millis of its time, as the system runs it: opens each screen it starts,
     * hands a finished screen's result to the screen that asked for it (which comes back), runs
     * the services it starts until they stop, and lets the speech engine finish what it says.
     * Returns the top screen.
     */
    public Activity run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            idle(100);
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null && shadowOf(tts).getSpokenTextList().size() > said && shadowOf(tts).getUtteranceProgressListener() != null) {
                said = shadowOf(tts).getSpokenTextList().size();
                shadowOf(tts).getUtteranceProgressListener().onDone("UtteranceId");
            }
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
                    open(next);
                } else {
                    outside.add(next);
                }
            }
            settle();
            while ((next = shadowOf(app()).getNextStartedService()) != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                ServiceController<? extends Service> c = services.get(cls);
                if (c == null) {
                    c = Robolectric.buildService(cls, next).create();
                    services.put(cls, c);
                }
                c.withIntent(next).startCommand(0, 1);
            }
            while ((next = shadowOf(app()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> c = services.remove(Class.forName(next.getComponent().getClassName()));
                if (c != null) {
                    c.destroy();
                }
            }
            for (Class<?> cls : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(cls).get()).isStoppedBySelf()) {
                    services.remove(cls).destroy();
                }
            }
        }
        return top();
    }

    /** Closes the screens that finished: each pauses, its result goes back, the screen below comes back, then it goes. */
    private void settle() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
            Activity a = c.get();
            if ((a.isFinishing() || a.isDestroyed()) && screens.remove(c)) {
                if (!a.isDestroyed() && paused.add(a)) {
                    c.pause();
                }
                Activity parent = parents.get(a);
                Integer code = requests.get(a);
                if (code != null && code >= 0 && parent != null && !parent.isDestroyed()) {
                    shadowOf(parent).callOnActivityResult(code, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                Activity below = top();
                if (below != null && paused.remove(below)) {
                    controller(below).resume();
                }
                if (!a.isDestroyed()) {
                    c.stop().destroy();
                }
            }
        }
    }

    private ActivityController<? extends Activity> controller(Activity a) {
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get() == a) {
                return c;
            }
        }
        return null;
    }

    /** Runs the app until the top screen is of the class (within millis), and returns it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T until(Class<T> cls, long millis) throws Exception {
        // At least one step, so that a screen finishing over it has handed its result back first.
        long t = 0;
        do {
            run(100);
            t += 100;
        } while (t < millis && !cls.isInstance(top()));
        if (!cls.isInstance(top())) {
            throw new AssertionError(cls.getSimpleName() + " didn't show; top is " + top());
        }
        return (T) top();
    }

    public <T extends Activity> T until(Class<T> cls) throws Exception {
        return until(cls, 8000);
    }

    /** The user leaves the app: every screen still open pauses and stops. */
    public void background() throws Exception {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isDestroyed()) {
                if (paused.add(a)) {
                    screens.get(i).pause();
                }
                screens.get(i).stop();
            }
        }
        run(500);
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

    /** Stops the services that the last run left running (its WebSocket with them), as the end of its process would. */
    public static void shutdown() {
        if (last != null) {
            for (ServiceController<? extends Service> c : last.services.values()) {
                c.destroy();
            }
            last.services.clear();
            last = null;
        }
        window.WindowManager2.instance = null;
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
     * service's state and the locators' clients start over here.
     */
    public static void freshProcess() {
        window.WindowManager2.instance = null;
        app.util.RxBus.Holder.instance = new app.util.RxBus();
        com.beldario.app.service.TTSService.running = false;
        speech.SpeechManager.instance = null;
        speech.SystemTts.instance = null;
        // The locators keep their location client, made on an earlier run's application.
        app.tracking.OnceLocator.instance.client = null;
        app.tracking.DriveLocator.instance.client = null;
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
    /** A seeded driver logged in, as a password login leaves the app (consent given, uid kept), with the permissions it asks for granted. */
    public static void login(String phone, String id) throws Exception {
        freshProcess();
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        AppSettings.setUid(server().loginAs(phone));
        AppSettings.setId(id);
        AppSettings.setPhone(phone);
        shadowOf(app()).grantPermissions(app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Where the phone is now. */
    public static void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * A driver's tap on the view (or on the nearest parent that takes taps, such as a list row), a
     * while after the last one: the app drops taps that come within a second (ClickThrottle).
     */
    public static void tap(View v) {
        ClickThrottle.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (!v.isShown() || !v.isEnabled()) {
            throw new AssertionError("can't tap " + v + ": " + (v.isEnabled() ? "not shown" : "disabled"));
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the tab at the position: a tab takes the tap itself, with no click listener for tap() to find. */
    public static void tap(TabLayout tabs, int position) {
        View tab = tabs.getTabAt(position).view;
        assertTrue("tab " + position + " shown", tab.isShown());
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at the position, scrolled to and laid out (the list laid out tall enough when it hasn't been yet). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + 720, list.getTop() + list.getMeasuredHeight());
            h = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** A finger drags the slider's knob from its left end to its right end and lets go. */
    public static void slide(RightSlideView swipe) {
        View track = swipe.dragHelper;
        long t = SystemClock.uptimeMillis();
        float y = track.getHeight() / 2f, x = 5, w = track.getWidth();
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            track.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + w * i / 10f, y, 0));
        }
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + w, y, 0));
    }

    /**
     * The driver passes a serving step's slider once it is ready: drags it to its end (or taps it
     * while sliding is off in the app's settings), and its count runs out.
     */
    public void pass(RightSlideView swipe) throws Exception {
        run(1100);
        if (swipe.isSlideEnabled()) {
            slide(swipe);
        } else {
            tap(swipe.dragHelper);
        }
        run(3500);
    }

    /** All the text that the view and its shown children show, one line each: what a reader sees. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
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

    /** The shown view under root whose text is this one. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast shown, or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() != null ? texts(t.getView()).trim() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text has shown. */
    public static boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast t : shadowOf(app()).getShownToasts()) {
            if (t.getView() != null && texts(t.getView()).trim().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** The last dialog shown that still shows, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Presses the positive button of the app's dialog on top. */
    public static void confirm() {
        Dialog d = dialog();
        if (d == null || d.findViewById(R.id.button_positive) == null) {
            throw new AssertionError("no dialog with a button shows");
        }
        tap(d.findViewById(R.id.button_positive));
    }
}
