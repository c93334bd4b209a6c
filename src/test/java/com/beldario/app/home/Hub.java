package com.beldario.app.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * What the home, dispatch and push tests add to a phone run (TestApp runs the app): their drivers
 * at Main, going on duty as a driver does, and Main's first dialogs put off. Their seeded drivers
 * are 13800000061 to 13800000077 (id 100 and the last two digits; 10063 has its courses to do).
 */
public final class Hub {

    private Hub() {
    }

    /** The phone: where it is, its permissions granted, and the silent sound the track service loops known to its player. */
    public static void phone() throws Exception {
        shadowOf(TestApp.app()).grantPermissions(TestApp.app().getPackageManager().getPackageInfo(
                TestApp.app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + TestApp.app().getPackageName()
                + "/" + R.raw.silent), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        TestApp.at(22.5431, 114.0579);
    }

    /** The seeded driver logged in, the app started from its launcher at Main, the dialogs Main shows first put off. */
    public static MainActivity main(TestApp app, String phone) throws Exception {
        login(phone);
        return launch(app);
    }

    /** The seeded driver logged in on this phone, as a password login leaves the app. */
    public static void login(String phone) throws Exception {
        TestApp.login(phone, "100" + phone.substring(9));
        phone();
    }

    /** The app started from its launcher at Main, the dialogs Main shows first put off. */
    public static MainActivity launch(TestApp app) throws Exception {
        Activity shown = app.launch();
        assertTrue(String.valueOf(shown), shown instanceof MainActivity);
        app.run(1500);
        closeDialogs(app);
        return (MainActivity) shown;
    }

    /** The driver slides Main's control to go on duty and confirms the safety warning that comes. */
    public static void slideOnDuty(TestApp app, MainActivity main) throws Exception {
        TestApp.slide(main.findViewById(R.id.swipeView));
        app.run(300);
        Dialog warning = TestApp.dialog();
        assertTrue(String.valueOf(warning), warning != null && TestApp.texts(warning.getWindow().getDecorView()).contains("严禁疲劳驾驶"));
        TestApp.confirm();
        app.run(2000);
    }

    /**
     * The driver leaves the app and the system ends its process: its screens stop and are gone
     * (no screen is destroyed: that would be the app closing them), its services with them. A new
     * run of the phone, not started yet.
     */
    public static TestApp restart(TestApp app) throws Exception {
        app.background();
        TestApp.shutdown();
        TestApp.freshProcess();
        return new TestApp();
    }

    /** Puts off the dialogs that show (the agreements to sign, the advertisement) until none comes for a while. */
    public static void closeDialogs(TestApp app) throws Exception {
        long quiet = 0;
        for (long t = 0; t < 8000 && quiet < 1500; t += 300) {
            boolean closed = false;
            for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                View b = d.findViewById(R.id.cancel_btn) != null ? d.findViewById(R.id.cancel_btn) : d.findViewById(R.id.close_btn);
                if (d.isShowing() && b != null) {
                    TestApp.tap(b);
                    closed = true;
                }
            }
            app.run(300);
            quiet = closed ? 0 : quiet + 300;
        }
    }
}
