package com.beldario.app.home;

import static com.beldario.app.home.Hub.dialog;
import static com.beldario.app.home.Hub.slide;
import static com.beldario.app.home.Hub.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.location.service.MyLocationService;
import com.beldario.app.service.FloatingWindowService;
import com.beldario.app.service.WSService;
import com.beldario.app.ui.activity.classroom.ClassroomConfigActivity;
import com.beldario.app.ui.activity.detact.FaceHomeActivity;
import com.beldario.app.ui.activity.detact.VehicleDetectActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.transfer.TransferActivity;
import com.beldario.app.widget.slideview.RightSlideView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import app.request.RetrofitClient;
import app.util.AppSettings;
import app.util.RxBus;

/** Going on and off duty from Main: the slider, the warning, the checks that come first, the server's word. */
@RunWith(RobolectricTestRunner.class)
public class DutyTest {

    @After
    public void stop() {
        Hub.shutdown();
    }

    @Test
    public void slidingGoesOnDutyWithItsServicesAndWaitGoesOffDuty() throws Exception {
        Hub hub = new Hub("13800000061");
        MainActivity main = hub.launch();
        RightSlideView swipe = main.findViewById(R.id.swipeView);
        assertTrue(swipe.isShown());
        assertTrue(hub.running(WSService.class));

        slide(swipe);
        hub.run(300);
        Dialog warning = dialog();
        assertTrue(((TextView) warning.findViewById(R.id.text_title)).getText().toString().contains("严禁疲劳驾驶"));
        tap(warning.findViewById(R.id.button_positive));
        hub.run(2000);

        assertTrue(hub.server.onDuty(hub.phone));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_wait).getVisibility());
        assertFalse(swipe.isShown());
        assertTrue(hub.running(MyLocationService.class));
        Hub.at(22.5500, 114.0600);
        hub.run(1500);
        assertEquals("22.55,114.06", hub.server.lastLocation(hub.phone));

        tap(main.findViewById(R.id.btn_wait));
        hub.run(2000);
        assertFalse(hub.server.onDuty(hub.phone));
        assertTrue(swipe.isShown());
        assertFalse(hub.running(MyLocationService.class));
    }

    @Test
    public void aCancelledWarningOrACourseToStudyKeepsTheDriverResting() throws Exception {
        Hub hub = new Hub("13800000063");
        MainActivity main = hub.launch();
        RightSlideView swipe = main.findViewById(R.id.swipeView);

        slide(swipe);
        hub.run(300);
        tap(dialog().findViewById(R.id.button_negative));
        hub.run(1000);
        assertFalse(hub.server.onDuty(hub.phone));
        assertTrue(swipe.isShown());

        // The server refuses duty until the required course is done; the study dialog leads to it.
        slide(swipe);
        hub.run(300);
        tap(dialog().findViewById(R.id.button_positive));
        hub.run(2000);
        assertFalse(hub.server.onDuty(hub.phone));
        assertTrue(swipe.isShown());
        tap(dialog().findViewById(R.id.text_learn));
        hub.run(2000);
        assertNotNull(hub.opened(ClassroomConfigActivity.class));
    }

    @Test
    public void aVehicleCheckDueComesFirstAndItsOutcomeDecidesDuty() throws Exception {
        Hub hub = new Hub("13800000064");
        hub.server.requireChecks(hub.phone, false, true);
        MainActivity main = hub.launch();
        slide((RightSlideView) main.findViewById(R.id.swipeView));
        hub.run(300);
        tap(dialog().findViewById(R.id.button_positive));
        hub.run(1500);
        VehicleDetectActivity check = hub.opened(VehicleDetectActivity.class);
        assertNotNull(check);
        assertFalse(hub.server.onDuty(hub.phone));

        // The camera hands back a photo of the car; the server doesn't recognise it.
        File photo = new File(check.getCacheDir(), "car.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        RxBus.getDefault().send("vehicle", Collections.singletonList(photo.getPath()));
        hub.run(1500);
        hub.server.setVehicleCheckResult(false);
        tap(check.findViewById(R.id.btnVehicle));
        hub.run(1500);
        assertFalse(check.isFinishing());
        assertFalse(hub.server.onDuty(hub.phone));

        hub.server.setVehicleCheckResult(true);
        tap(check.findViewById(R.id.btnVehicle));
        hub.run(2500);
        assertTrue(check.isFinishing());
        assertTrue(hub.server.onDuty(hub.phone));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_wait).getVisibility());
    }

    @Test
    public void theAlipayFaceRouteReportsItsOutcomeThenDutyFollows() throws Exception {
        Hub hub = new Hub("13800000076");
        hub.server.requireChecks(hub.phone, true, false);
        hub.server.faceCheckByAlipay(hub.phone, true);
        MainActivity main = hub.launch();
        RightSlideView swipe = main.findViewById(R.id.swipeView);
        slide(swipe);
        hub.run(300);
        tap(dialog().findViewById(R.id.button_positive));
        hub.run(500);
        Dialog alipay = dialog();
        assertTrue(((TextView) alipay.findViewById(R.id.text_message)).getText().toString().contains("支付宝"));
        tap(alipay.findViewById(R.id.button_positive));
        hub.run(1000);
        assertNotNull(hub.opened(TransferActivity.class));
        assertFalse(hub.server.onDuty(hub.phone));

        // Alipay answers through the app's scheme: the check passed; Main reports it.
        Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse("ouyacardriver://transfer?verifyResult=SUCCESS"));
        answer.setComponent(answer.resolveActivity(TestApp.app().getPackageManager()));
        hub.open(answer);
        hub.run(1500);
        assertTrue(Hub.toasted("认证成功"));

        slide(swipe);
        hub.run(300);
        tap(dialog().findViewById(R.id.button_positive));
        hub.run(2000);
        assertTrue(hub.server.onDuty(hub.phone));
    }

    @Test
    public void goingOnDutyWithoutLocationExplainsItAndTheSettingButtonAsksTheSystem() throws Exception {
        Hub hub = new Hub("13800000077");
        MainActivity main = hub.launch();
        shadowOf(TestApp.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        slide(main.findViewById(R.id.swipeView));
        hub.run(300);
        if (dialog() != null && dialog().findViewById(R.id.button_positive) != null) {
            tap(dialog().findViewById(R.id.button_positive));
            hub.run(1000);
        }
        Dialog explain = dialog();
        assertNotNull(explain);
        tap(explain.findViewById(R.id.button_permission_setting));
        hub.run(500);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(hub.server.onDuty(hub.phone));
    }

    @Test
    public void anOnDutyDriverWhoseFaceCheckIsDueIsSentToItAtStart() throws Exception {
        Hub hub = new Hub("13800000065");
        hub.login();
        RetrofitClient.getInstance().getApiService().goDriving(hub.uid, 1, 1).blockingFirst();
        assertTrue(hub.server.onDuty(hub.phone));
        hub.server.requireChecks(hub.phone, true, false);

        assertTrue(String.valueOf(hub.start()), hub.top() instanceof FaceHomeActivity);
        assertNull(hub.opened(VehicleDetectActivity.class));
    }

    @Test
    public void theFloatingWindowReportsDutyWhereTheSettingsTurnItOn() throws Exception {
        Hub hub = new Hub("13800000074");
        MainActivity main = hub.launch();
        // Turned on in the settings: stored, and the service started.
        AppSettings.setAllowWindow(true);
        main.startForegroundService(new Intent(main, FloatingWindowService.class).setAction("com.beldario.app.action.FloatingWindowService"));
        hub.run(500);
        hub.background();

        View window = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(TestApp.app().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            window = v.findViewById(R.id.btn_window_status) != null ? v : window;
        }
        assertEquals("休息中", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
        tap(window.findViewById(R.id.btn_window_status));
        hub.run(1500);
        assertTrue(hub.server.onDuty(hub.phone));
        assertEquals("接单中", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
        tap(window.findViewById(R.id.btn_window_status));
        hub.run(1500);
        assertFalse(hub.server.onDuty(hub.phone));
    }
}
