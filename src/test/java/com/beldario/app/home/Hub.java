package com.beldario.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.main.MainActivity;

/**
 * What the home, dispatch and push tests add to a phone run (TestApp runs the app): their drivers
 * at Main, going on duty as a driver does, and Main's first dialogs put off. Their seeded drivers
 * are 13800000061 to 13800000077 (id 100 and the last two digits; 10063 has its courses to do).
 */
public final class Hub {

    private Hub() {
    }

    /** The phone: where it is, and its permissions granted. */
    public static void phone() throws Exception {
        shadowOf(TestApp.app()).grantPermissions(TestApp.app().getPackageManager().getPackageInfo(
                TestApp.app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        TestApp.at(22.5431, 114.0579);
    }

    /** The seeded driver logged in, the app started from its launcher at Main, the dialogs Main shows first put off. */
    public static MainActivity main(TestApp app, String phone) throws Exception {
        login(phone);
        return app.main();
    }

    /** The seeded driver logged in on this phone, as a password login leaves the app. */
    public static void login(String phone) throws Exception {
        TestApp.login(phone, "100" + phone.substring(9));
        phone();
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
}
