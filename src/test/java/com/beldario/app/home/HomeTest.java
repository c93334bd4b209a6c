/*
 * Exercises Main's home tab and title bar end to end. It covers a fresh install through agreement
 * and login, the notice, figures and lists the server seeds, the agreement-signing and
 * advertisement dialogs across two starts, orders waiting after a restart, the title buttons and
 * the heartbeat. Native graphics mode makes views measure and draw with real Android graphics. The
 * helpers at the bottom poll Robolectric's shown-dialog list, lay lists out at full length, sign
 * on the paint pad and return to Main. Tests that restart use Hub.restart and go on with the new
 * TestApp.
 */
package com.beldario.app.home;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.agree.AgreementActivity;
import com.beldario.app.ui.activity.classroom.PaintActivity;
import com.beldario.app.ui.activity.dialog.OrderGrabMapDialogActivity;
import com.beldario.app.ui.activity.dialog.OrderGrabRealTimeDialogActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.login.PasswordActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityActivity;
import com.beldario.app.ui.activity.mine.notice.MessageHomeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.setting.OrderSettingActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.dialog.AdvertisementListDialog;
import com.beldario.app.widget.dialog.AgreementListDialog;
import com.beldario.app.widget.paintview.PaintView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.util.AppSettings;
import backend.BackendServer;

/** Main's home tab and title bar, as a driver who has just logged in sees them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    final TestApp app = new TestApp();
    final BackendServer server = TestApp.server();

    @After
    public void stop() {
        TestApp.shutdown();
    }

    @Test
    public void aNewDriverLogsInAndMainShowsTheServersHome() throws Exception {
        // The notice is posted before the app starts, so Main's first load must show its title.
        server.postNotice("暴雨预警", "今晚有暴雨，请注意行车安全。");

        // A fresh install: the privacy agreement, then the login screens.
        TestApp.freshProcess();
        // Hub.phone grants every permission the app requests and sets the phone's location before
        // the launch.
        Hub.phone();
        Activity agreement = app.launch();
        assertTrue(String.valueOf(agreement), agreement instanceof AgreementActivity);
        tap(agreement.findViewById(R.id.btnAgree));
        // Each wait bound (4000, 1500, 3000 ms) limits how long that screen may take to come up.
        LoginActivity login = app.until(LoginActivity.class, 4000);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000066");
        tap(login.findViewById(R.id.check_box));
        tap(login.findViewById(R.id.btn_next));
        PasswordActivity password = app.until(PasswordActivity.class, 1500);
        ((EditText) password.findViewById(R.id.et_pwd)).setText("abc12345");
        tap(password.findViewById(R.id.btn));
        MainActivity main = app.until(MainActivity.class, 3000);
        app.run(1500);

        // The home tab shows what the server holds for this driver.
        assertEquals("暴雨预警", ((TextView) main.findViewById(R.id.tv_notice_title)).getText().toString());
        String figures = texts(main.findViewById(R.id.rv_top_txt));
        assertTrue(figures, figures.contains("服务分") && figures.contains("12"));
        // The (?s) flag lets .* cross line breaks, so the unread-count text matches wherever it
        // stands and for any count.
        assertTrue(texts(main.findViewById(R.id.rv_remind)).matches("(?s).*您有\\d+条未读消息.*"));
        assertTrue(main.findViewById(R.id.container_banner).isShown());
        // The adapter's count checks the three seeded reward rows without laying the list out.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_reward)).getAdapter().getItemCount());

        // Main asks for the agreements to sign (the advertisement that may pop up first is closed).
        Dialog first = waitFor(app, AdvertisementListDialog.class, AgreementListDialog.class);
        if (first instanceof AdvertisementListDialog) {
            tap(first.findViewById(R.id.close_btn));
        }
        sign();

        // The next start: nothing left to sign, and the advertisement pops up; it opens its page.
        int before = ShadowDialog.getShownDialogs().size();
        TestApp next = Hub.restart(app);
        Activity shown = next.launch();
        assertTrue(String.valueOf(shown), shown instanceof MainActivity);
        AdvertisementListDialog ad = (AdvertisementListDialog) waitFor(next, AdvertisementListDialog.class);
        for (Dialog d : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
            assertFalse(d instanceof AgreementListDialog);
        }
        // The banner's first child holds a RecyclerView of pages. Tapping page 0 must open
        // WebActivity, and the server must log a click on AD2.
        RecyclerView pages = (RecyclerView) ((ViewGroup) ad.banner.getChildAt(0)).getChildAt(0);
        tap(pages.getLayoutManager().findViewByPosition(0));
        next.until(WebActivity.class, 1500);
        assertTrue(server.adClicks("13800000066").contains("AD2"));
    }

    @Test
    public void ordersWaitingForServiceShowAndTheOneInServiceIsTracked() throws Exception {
        // An earlier run of the app: the driver went on duty and grabbed a real-time and a charter order.
        app.slideOnDuty(Hub.main(app, "13800000075"));
        // Each end is given as "name,lat,lng" with an order type. The id returned for the
        // real-time order is kept for the check at 319.
        String realtime = server.dispatchOrder("深圳北站,22.6096,114.0294", "宝安机场T3,22.6329,113.8145", "realtime");
        tap(app.until(OrderGrabRealTimeDialogActivity.class, 3000).findViewById(R.id.btn_grab));
        app.until(OrderServeActivity.class, 3000);
        server.dispatchOrder("世界之窗,22.5364,113.9732", "东部华侨城,22.6214,114.2878", "charter");
        // The charter order arrives as a map offer, not the real-time dialog, and is grabbed
        // through grab_root.
        OrderGrabMapDialogActivity offer = app.until(OrderGrabMapDialogActivity.class, 3000);
        app.run(3500);
        tap(offer.findViewById(R.id.grab_root));
        app.run(1500);

        TestApp next = Hub.restart(app);
        MainActivity main = next.main();
        // Two orders were grabbed, so the title reads "2". row() lays the list out so that
        // position 1, the charter order, has a view.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_order_title)).getText().toString());
        View second = row(main.findViewById(R.id.rv_order), 1);
        assertTrue(texts(second), texts(second).contains("世界之窗"));
        // On duty with an order to serve: its track is recorded and uploaded, prompts are spoken.
        assertEquals(realtime, AppSettings.getOrderId());
        assertTrue(next.running(MyTrackService.class));
        assertTrue(next.running(MyTrackUploadService.class));
        assertTrue(next.running(TTSService.class));

        // Tapping the waiting charter row must open its serve screen, showing its start.
        tap(second);
        OrderServeActivity serving = next.until(OrderServeActivity.class, 3000);
        next.run(1500);
        assertTrue(texts(serving), texts(serving).contains("世界之窗"));
    }

    @Test
    public void theTitleButtonsTheSecurityEntryAndTheHeartbeat() throws Exception {
        // The app last ran 90 s ago: Main reports the gap to the server.
        AppSettings.setHeartbeatTime(System.currentTimeMillis() - 90_000);
        MainActivity main = Hub.main(app, "13800000067");
        // The gap is the text after "---" minus the last character. With the last beat set 90 s
        // back, it must be at least 90 and under 150, which leaves up to a minute for login and
        // start.
        String beat = server.heartbeats("13800000067").get(0);
        int gap = Integer.parseInt(beat.substring(beat.indexOf("---") + 3, beat.length() - 1));
        assertTrue(beat, gap >= 90 && gap < 150);

        // back() returns to Main after each screen, so every title button is tapped on Main.
        tap(main.findViewById(R.id.iv_left));
        back(app.until(MessageHomeActivity.class, 2000));
        tap(main.findViewById(R.id.iv_right));
        back(app.until(MineActivity.class, 2000));
        tap(main.findViewById(R.id.btn_setting));
        back(app.until(OrderSettingActivity.class, 2000));

        // The floating entry over Main opens the security centre.
        View entry = null;
        // The entry is a view in Main's window manager, not in its layout, so it is looked up
        // among that manager's views.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            if (v.findViewById(R.id.iv_missing_horse) != null) {
                entry = v.findViewById(R.id.iv_missing_horse);
            }
        }
        assertNotNull(entry);
        tap(entry);
        app.until(CenterSecurityActivity.class, 2000);
    }

    /** The driver goes back with the screen's title bar arrow, to Main. */
    void back(Activity screen) throws Exception {
        tap(screen.findViewById(R.id.iv_left));
        app.until(MainActivity.class, 1500);
    }

    /** The row at the position, the list laid out as wide as the phone and as long as its rows. */
    static View row(RecyclerView list, int position) {
        // Measured exactly 720 px wide and up to 100000 px tall, the list is laid out at its full
        // height. Every row then has a view, and findViewByPosition does not return null for one
        // that would be off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The agreements are ticked and signed on the pad (the next start shows whether they were logged). */
    void sign() throws Exception {
        // Ticking agree_cb comes before confirm_btn, which leads to the paint pad.
        AgreementListDialog agreements = (AgreementListDialog) waitFor(app, AgreementListDialog.class);
        tap(agreements.findViewById(R.id.agree_cb));
        tap(agreements.findViewById(R.id.confirm_btn));
        PaintActivity pad = app.until(PaintActivity.class, 1500);
        // A stroke is drawn on the pad before the save button is tapped.
        draw(pad.findViewById(R.id.paintView));
        tap(pad.findViewById(R.id.btnSave));
        // Saving must return to Main, and the extra 1.5 s gives the signing time to finish before
        // the test goes on.
        app.until(MainActivity.class, 3000);
        app.run(1500);
    }

    /** The first dialog of these classes to show within a few seconds. */
    @SafeVarargs
    static Dialog waitFor(TestApp app, Class<? extends Dialog>... classes) throws Exception {
        // Polls 30 times and runs the app 100 ms between polls, about 3 s in all. isShowing is
        // checked too, because getShownDialogs can still list dialogs that have since been
        // dismissed.
        for (int i = 0; i < 30; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                for (Class<? extends Dialog> cls : classes) {
                    if (cls.isInstance(d) && d.isShowing()) {
                        return d;
                    }
                }
            }
            app.run(100);
        }
        // Reached when none of the classes showed in time, and the message names them.
        throw new AssertionError(java.util.Arrays.toString(classes) + " don't show");
    }

    static void draw(PaintView pad) {
        // One stroke shares downTime t. It goes down at (60,100), then makes ten moves 10 ms apart
        // with x rising by 20 up to 260 and y cycling through 100, 115 and 130 by i % 3. It comes
        // up at (260,110) at t+120.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 60 + i * 20, 100 + (i % 3) * 15, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 260, 110, 0));
    }
}
