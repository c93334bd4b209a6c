/*
 * Drives the app's first screens under Robolectric: the privacy agreement with its disagree prompt
 * and its path to login, the screen a returning driver without a session lands on, and the splash
 * advertisement's tap and skip paths to the main screen. Each test starts from a reset process,
 * seeds state through AppSettings or TestApp.login, opens the app, and then pumps its main loop
 * with run or until before asserting. The advertisement helper logs a driver in and polls until
 * the ad view is visible, so both ad tests start from that point.
 */
package com.beldario.app.login;

import static com.beldario.app.TestApp.dialog;
import static com.beldario.app.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.agree.AgreementActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.register.problem.ProblemRegisterActivity;
import com.beldario.app.ui.activity.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppSettings;

/** The splash's ways on (agreement, approval check, advertisement) and the agreement screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Marked as both setup and teardown, so every test starts, and leaves the next one, with
     * services stopped and process state reset; shutdown runs before the reset.
     */
    @Before
    @After
    public void freshProcess() {
        TestApp.shutdown();
        TestApp.freshProcess();
    }

    /** A logged-in driver's app opened from the launcher, run until the splash shows its advertisement. */
    static Activity advertisement(TestApp app, String phone) throws Exception {
        // The id is "100" followed by the phone's digits from index 9 on: 13800000050 gives
        // "10050". This is the same phone-to-id pairing the other tests use, such as 13800000020
        // with 10020.
        TestApp.login(phone, "100" + phone.substring(9));
        // Starts from the launcher intent of the app's own package, so the splash opens the way it
        // would from the home screen.
        Activity splash = app.open(TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName()));
        // Allows up to 40 rounds of 100 ms, about four seconds of main-loop time, for the ad to
        // appear; the assertion below fails if it never does.
        for (int i = 0; i < 40 && !splash.findViewById(R.id.rl_root_ad).isShown(); i++) {
            app.run(100);
        }
        assertTrue("the advertisement didn't show", splash.findViewById(R.id.rl_root_ad).isShown());
        return splash;
    }

    @Test
    public void agreeingStoresTheConsentAndLeadsToLogin() throws Exception {
        TestApp app = new TestApp();
        // With nothing stored yet, and no consent given, the launch must land on the agreement
        // screen.
        Activity agreement = app.launch();
        assertTrue(String.valueOf(agreement), agreement instanceof AgreementActivity);

        // Disagreeing asks first; "think again" stays here.
        tap(agreement.findViewById(R.id.btnDisagree));
        app.run(300);
        Dialog ask = dialog();
        // The prompt's message must be the exit-tip string resource.
        assertEquals(agreement.getString(R.string.exit_tip_tint), ((TextView) ask.findViewById(R.id.text_message)).getText().toString());
        tap(ask.findViewById(R.id.button_negative));
        app.run(300);
        // The negative button only closes the prompt: the dialog is gone and the agreement screen
        // is not finishing.
        assertFalse(ask.isShowing() || agreement.isFinishing());

        tap(agreement.findViewById(R.id.btnAgree));
        // Agreeing must reach login within six seconds and persist the consent flag that is
        // checked next.
        app.until(LoginActivity.class, 6000);
        assertTrue(AppSettings.isAgreePrivacyAgreement());
    }

    @Test
    public void aKnownDriverWithoutSessionGoesToLoginOrTheHubByApproval() throws Exception {
        // Drivers who logged in on this phone before (consent given, their id kept) and whose session is over.
        AppSettings.setAgreePrivacyAgreement(true);
        // Between the two launches only the stored id and phone change, so which screen opens
        // follows from the driver stored.
        AppSettings.setId("10051");
        AppSettings.setPhone("13800000051");
        Activity shown = new TestApp().launch();
        assertTrue(shown.getClass().getName(), shown instanceof LoginActivity);

        AppSettings.setId("10052");
        AppSettings.setPhone("13800000052");
        shown = new TestApp().launch();
        assertTrue(shown.getClass().getName(), shown instanceof ProblemRegisterActivity);
    }

    @Test
    public void aTapOnTheAdvertisementOpensItsPageAndThenMain() throws Exception {
        TestApp app = new TestApp();
        Activity splash = advertisement(app, "13800000050");
        tap(splash.findViewById(R.id.iv_advertisement));
        WebActivity page = app.until(WebActivity.class, 2000);
        // The extra marks the page as opened from the splash, which matters for where leaving it
        // goes further down.
        assertTrue(page.getIntent().getBooleanExtra("isFromSplash", false));
        assertTrue(page.getIntent().getStringExtra("url").endsWith("agreement/Privacy.html"));
        // Gives the click report time to reach the test server, which must then count exactly one
        // click for this phone.
        app.run(1000);
        assertEquals(1, TestApp.server().adClicks("13800000050").size());

        // Leaving the page goes on to Main, not back to the splash.
        tap(page.findViewById(R.id.iv_left));
        app.until(MainActivity.class, 3000);
    }

    @Test
    public void skippingTheAdvertisementGoesToMain() throws Exception {
        TestApp app = new TestApp();
        Activity splash = advertisement(app, "13800000051");
        TextView skip = splash.findViewById(R.id.ttv_current);
        // Waits up to 20 rounds of 100 ms for the label to take the skip prefix, so the tap below
        // happens only after the countdown has started.
        for (int i = 0; i < 20 && !skip.getText().toString().startsWith("跳过 "); i++) {
            app.run(100); // the countdown's first tick names the seconds left
        }
        assertTrue(skip.getText().toString(), skip.getText().toString().startsWith("跳过 "));
        // Tapping the label cuts the countdown short, and Main must follow within two seconds.
        tap(splash.findViewById(R.id.ttv_current));
        app.until(MainActivity.class, 2000);
    }
}
