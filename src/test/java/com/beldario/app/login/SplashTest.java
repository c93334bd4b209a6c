package com.beldario.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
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
import org.robolectric.shadows.ShadowDialog;

import app.util.AppSettings;

/** The splash's ways on (agreement, approval check, advertisement) and the agreement screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    @After
    public void cleanStart() throws Exception {
        Ui.cleanStart();
    }

    static Intent launcher() {
        return TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
    }

    /** A logged-in driver's splash, run until its advertisement shows. */
    static Activity advertisement(TestApp app, String phone) throws Exception {
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        AppSettings.setUid(TestApp.server().loginAs(phone));
        AppSettings.setPhone(phone);
        Activity splash = app.open(launcher());
        for (int i = 0; i < 40 && splash.findViewById(R.id.rl_root_ad).getVisibility() != View.VISIBLE; i++) {
            TestApp.idle(100);
        }
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_root_ad).getVisibility());
        return splash;
    }

    @Test
    public void agreeingStoresTheConsentAndLeadsToLogin() throws Exception {
        TestApp app = new TestApp();
        Activity agreement = app.launch();
        assertTrue(agreement instanceof AgreementActivity);

        // Disagreeing asks first; "think again" stays here.
        TestApp.idle(1100);
        agreement.findViewById(R.id.btnDisagree).performClick();
        TestApp.idle(300);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(((TextView) ask.findViewById(R.id.text_message)).getText().toString()
                .equals(agreement.getString(R.string.exit_tip_tint)));
        ask.findViewById(R.id.button_negative).performClick();
        TestApp.idle(300);
        assertFalse(ask.isShowing() || agreement.isFinishing());

        TestApp.idle(1100);
        agreement.findViewById(R.id.btnAgree).performClick();
        Activity shown = app.follow(agreement, 6000);
        assertTrue(AppSettings.isAgreePrivacyAgreement());
        assertTrue(shown.getClass().getName(), shown instanceof LoginActivity);
    }

    @Test
    public void aKnownDriverWithoutSessionGoesToLoginOrTheHubByApproval() throws Exception {
        AppSettings.setAgreePrivacyAgreement(true);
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
        splash.findViewById(R.id.iv_advertisement).performClick();
        Intent page = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("isFromSplash", false));
        assertTrue(page.getStringExtra("url").endsWith("agreement/Privacy.html"));
        TestApp.idle(1000);
        assertEquals(1, TestApp.server().adClicks("13800000050").size());

        // Leaving the page goes on to Main, not back to the splash.
        Activity web = app.open(page);
        web.findViewById(R.id.iv_left).performClick();
        assertTrue(app.follow(web, 2000) instanceof MainActivity);
    }

    @Test
    public void skippingTheAdvertisementGoesToMain() throws Exception {
        TestApp app = new TestApp();
        Activity splash = advertisement(app, "13800000051");
        assertTrue(((TextView) splash.findViewById(R.id.ttv_current)).getText().toString().startsWith("跳过 "));
        splash.findViewById(R.id.ttv_current).performClick();
        assertTrue(app.follow(splash, 1000) instanceof MainActivity);
    }
}
