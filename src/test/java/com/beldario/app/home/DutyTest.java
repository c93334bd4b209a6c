/*
 * Drives Main as a seeded driver through going on and off duty, and checks each outcome against
 * the backend server's record as well as the screen. Each test builds its phone run with Hub.main,
 * which logs the driver in with the seeded password and starts the app at Main. The test then
 * slides, taps dialogs or the floating window and runs the app for a while. Last, it asks the
 * server whether that driver is on duty. The shutdown in the @After method ends the run after
 * every test.
 */
package com.beldario.app.home;

import static com.beldario.app.TestApp.dialog;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.location.service.MyLocationService;
import com.beldario.app.service.FloatingWindowService;
import com.beldario.app.service.WSService;
import com.beldario.app.ui.activity.classroom.ClassroomConfigActivity;
import com.beldario.app.ui.activity.detact.FaceHomeActivity;
import com.beldario.app.ui.activity.detact.VehicleDetectActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.HealthConditionActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.setting.SettingActivity;
import com.beldario.app.widget.slideview.RightSlideView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

import backend.BackendServer;

/** Going on and off duty from Main: the slider, the warning, the checks that come first, the server's word. */
@RunWith(RobolectricTestRunner.class)
public class DutyTest {

    final TestApp app = new TestApp();
    /**
     * Every test uses its own seeded phone number, so no test reads another test's duty or
     * location record on the server.
     */
    final BackendServer server = TestApp.server();

    @After
    public void stop() {
        // Runs after every test, including a failed one, so a failed assertion still ends its run.
        TestApp.shutdown();
    }

    @Test
    public void slidingGoesOnDutyWithItsServicesAndWaitGoesOffDuty() throws Exception {
        MainActivity main = Hub.main(app, "13800000061");
        RightSlideView swipe = main.findViewById(R.id.swipeView);
        assertTrue(swipe.isShown());
        // WSService must already run while the driver is resting, before any duty change.
        assertTrue(app.running(WSService.class));

        // The server is checked straight after slideOnDuty returns, so the duty request has to
        // have reached it by then.
        app.slideOnDuty(main);
        assertTrue(server.onDuty("13800000061"));
        assertTrue(main.findViewById(R.id.btn_wait).isShown());
        assertFalse(swipe.isShown());
        assertTrue(app.running(MyLocationService.class));
        // The fix is set only once MyLocationService runs. After 1.5 s the server holds 22.5500,
        // 114.0600 as "22.55,114.06", with the trailing zeros gone.
        TestApp.at(22.5500, 114.0600);
        app.run(1500);
        assertEquals("22.55,114.06", server.lastLocation("13800000061"));

        // The wait button takes the driver off duty. 2 s later the server, the slider and the
        // location service all show the resting state again.
        tap(main.findViewById(R.id.btn_wait));
        app.run(2000);
        assertFalse(server.onDuty("13800000061"));
        assertTrue(swipe.isShown());
        assertFalse(app.running(MyLocationService.class));
    }

    @Test
    public void aCancelledWarningOrACourseToStudyKeepsTheDriverResting() throws Exception {
        MainActivity main = Hub.main(app, "13800000063");
        RightSlideView swipe = main.findViewById(R.id.swipeView);

        // A bare slide leaves the warning dialog open. Its negative button cancels, and the server
        // never records the driver on duty.
        TestApp.slide(swipe);
        app.run(300);
        tap(dialog().findViewById(R.id.button_negative));
        app.run(1000);
        assertFalse(server.onDuty("13800000063"));
        assertTrue(swipe.isShown());

        // The server refuses duty until the required course is done; the study dialog leads to it.
        app.slideOnDuty(main);
        assertFalse(server.onDuty("13800000063"));
        assertTrue(swipe.isShown());
        // The study link in the refusal dialog must lead on to ClassroomConfigActivity.
        tap(dialog().findViewById(R.id.text_learn));
        app.until(ClassroomConfigActivity.class);
    }

    @Test
    public void aHealthCheckInDueIsReachedFromTheRefusalsDialog() throws Exception {
        // The check-in is required before login, so this driver's first duty request is refused.
        server.requireHealthCheckIn("13800000064", true);
        MainActivity main = Hub.main(app, "13800000064");
        app.slideOnDuty(main);
        assertFalse(server.onDuty("13800000064"));
        Dialog refusal = dialog();
        // The dialog's whole text is the assertion message, so a failure shows what the refusal
        // said.
        assertTrue(texts(refusal.getWindow().getDecorView()), texts(refusal.getWindow().getDecorView()).contains("今日尚未完成健康打卡"));
        // Confirming the refusal must open HealthConditionActivity, whose text includes the
        // check-in title.
        TestApp.confirm();
        HealthConditionActivity health = app.until(HealthConditionActivity.class);
        assertTrue(texts(health), texts(health).contains("健康打卡"));
    }

    @Test
    public void goingOnDutyWithoutLocationExplainsItAndTheSettingButtonAsksTheSystem() throws Exception {
        MainActivity main = Hub.main(app, "13800000077");
        // Hub.main granted every permission through Hub.phone, so all three location permissions
        // are denied only now, before the slide.
        shadowOf(TestApp.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        app.slideOnDuty(main);
        // The permission-setting button must make Main ask the system for fine location. Nothing
        // is granted, so the driver stays off duty.
        tap(dialog().findViewById(R.id.button_permission_setting));
        app.run(500);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(server.onDuty("13800000077"));
    }

    @Test
    public void anOnDutyDriverWhoseFaceCheckIsDueIsSentToItAtStart() throws Exception {
        app.slideOnDuty(Hub.main(app, "13800000065"));
        assertTrue(server.onDuty("13800000065"));

        // The system ends the app's process; it starts again with the driver still on duty and today's face check due.
        server.requireChecks("13800000065", true, false);
        // Hub.restart backgrounds the app, shuts it down and returns a new TestApp. next.launch
        // then starts it again from the launcher.
        TestApp next = Hub.restart(app);
        Activity shown = next.launch();
        assertTrue(String.valueOf(shown), shown instanceof FaceHomeActivity);
        assertNull(next.opened(VehicleDetectActivity.class));
    }

    @Test
    public void theFloatingWindowReportsDutyWhereTheSettingsTurnItOn() throws Exception {
        MainActivity main = Hub.main(app, "13800000074");
        // The phone lets the app draw over others; the driver turns the window on in the settings.
        ShadowSettings.setCanDrawOverlays(true);
        // Main's right title icon opens MineActivity, and its right icon opens SettingActivity.
        // There, row() finds the switch by its row title.
        tap(main.findViewById(R.id.iv_right));
        tap(app.until(MineActivity.class).findViewById(R.id.iv_right));
        SettingActivity settings = app.until(SettingActivity.class);
        tap(row(settings.findViewById(R.id.setting_rv), "出车/收车悬浮窗").findViewById(R.id.rv_item_arrow_setting_sw));
        app.run(500);
        assertTrue(app.running(FloatingWindowService.class));
        app.background();

        View window = null;
        // The overlay is searched for among every view the window manager holds. The last view
        // containing btn_window_status wins. If none does, window stays null and the next line
        // throws.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(TestApp.app().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            window = v.findViewById(R.id.btn_window_status) != null ? v : window;
        }
        assertEquals("休息中", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
        // One tap puts the driver on duty and changes the title. A second tap takes the driver off
        // duty again.
        tap(window.findViewById(R.id.btn_window_status));
        app.run(1500);
        assertTrue(server.onDuty("13800000074"));
        assertEquals("接单中", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
        tap(window.findViewById(R.id.btn_window_status));
        app.run(1500);
        assertFalse(server.onDuty("13800000074"));
    }

    /** The row of the settings list with this title, scrolled to. */
    static View row(RecyclerView list, String title) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows on screen get a view holder, so each position is scrolled to and given 40
            // ms to bind. findViewHolderForAdapterPosition returns null for a row still off
            // screen.
            list.scrollToPosition(i);
            TestApp.idle(40);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && TestApp.withText(holder.itemView, title) != null) {
                return holder.itemView;
            }
        }
        // Reached only when no row's text matched, and the failure names the title.
        throw new AssertionError("no row " + title);
    }
}
