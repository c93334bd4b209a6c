/*
 * Holds the helpers all the settings tests share, plus the tests of the settings screen itself.
 * settings logs a seeded driver in and walks from Main to this screen; row scrolls a list position
 * by position until a bound row carries the title; open taps that row and waits for the expected
 * screen; toastAfter clears earlier toasts, taps, waits and returns the new toast. drag sends a
 * synthetic touch gesture slow enough that the list scrolls without flinging, which lets a test
 * move a row off screen and back so it is bound again. The tests drive the real activities and
 * check results through the view tree, the toasts, the intents sent out and the test server's
 * records.
 */
package com.beldario.app.settings;

import static com.beldario.app.TestApp.confirm;
import static com.beldario.app.TestApp.dialog;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.toast;
import static com.beldario.app.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
import com.beldario.app.service.FloatingWindowService;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityAudioActivity;
import com.beldario.app.ui.activity.setting.AccountCancelActivity;
import com.beldario.app.ui.activity.setting.FeedbackActivity;
import com.beldario.app.ui.activity.setting.PrivacySettingActivity;
import com.beldario.app.ui.activity.setting.SettingActivity;
import com.beldario.app.ui.activity.setting.permission.PermissionSettingActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.dialog.VersionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipFile;

import app.util.AppSettings;
import app.util.CacheUtils;

/** The settings screen from the start: logout, the update, the floating window, its rows; feedback and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // ------------------------------------------------------------------------------------
    // Helpers the settings tests share

    /** A seeded driver logged in, the app started from the launcher and taken to the settings screen: Main → mine → settings. */
    static SettingActivity settings(TestApp app, String phone) throws Exception {
        // The second argument is built from the number's last two digits: 13800000031 gives
        // "10031".
        TestApp.login(phone, "100" + phone.substring(9));
        // The right icon on the mine page opens settings.
        tap(app.mine().findViewById(R.id.iv_right));
        SettingActivity settings = app.until(SettingActivity.class);
        // Gives the settings list time to bind its rows before callers look for them.
        app.run(700);
        return settings;
    }

    /** The bound row of the list whose title (or agreement name) is the given one. */
    static View row(Activity screen, int listId, String title) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // Scrolls each position into view and idles briefly so that its view holder exists before
        // it is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestApp.idle(40);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Settings rows and permission rows use different title ids, so one helper serves both
            // kinds of list.
            TextView t = holder.itemView.findViewById(R.id.rv_item_arrow_setting_tv_title);
            if (t == null) {
                t = holder.itemView.findViewById(R.id.item_permission_tv_title);
            }
            if (title.equals(t.getText().toString())) {
                return holder.itemView;
            }
        }
        // Going past the last row without a match is an assertion failure naming the missing
        // title.
        throw new AssertionError("no row " + title);
    }

    /** A tap on the row, and the screen it opens. */
    static <A extends Activity> A open(TestApp app, Activity screen, int listId, String title, Class<A> opens) throws Exception {
        // The row itself is tapped, not a view inside it.
        tap(row(screen, listId, title));
        A shown = app.until(opens);
        // The extra 500 ms lets the new screen finish loading before callers use it.
        app.run(500);
        return shown;
    }

    /** Types into the field, as a keyboard does. */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the toast the last run showed (none of another before: toasts are forgotten first). */
    static String toastAfter(TestApp app, View tapped, long millis) throws Exception {
        // Clears earlier toasts first, so a toast from before the tap can't be returned.
        ShadowToast.reset();
        tap(tapped);
        app.run(millis);
        return toast();
    }

    /** The switch of the floating window's row. */
    static CompoundButton floatingSwitch(Activity settings) throws Exception {
        // Finds the floating-window row by title and returns its switch; callers fetch it again
        // after rebinding, since the view can change.
        return row(settings, R.id.setting_rv, "出车/收车悬浮窗").findViewById(R.id.rv_item_arrow_setting_sw);
    }

    /** A finger drags the list by dy (up when negative), holds still and lets go: it scrolls as far, without a fling. */
    static void drag(View list, float dy) throws Exception {
        // The finger starts 5 px from the edge it moves away from: near the bottom for an upward
        // drag, near the top for a downward one.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = dy < 0 ? list.getHeight() - 5 : 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of dy/10 each, 20 ms apart; with dy = -300 the finger climbs 30 px per
            // step over 200 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // A last move to the same point 200 ms later means the finger is still at release, so the
        // list has no velocity to fling with.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Gives the list time to settle and bind any rows that scrolled into view.
        TestApp.idle(100);
    }

    // ------------------------------------------------------------------------------------

    @After
    public void stopServices() {
        // Runs after every test, so one test's services and server state don't carry into the
        // next.
        TestApp.shutdown();
    }

    @Test
    public void logoutReturnsToLoginAndANewLoginIsNeeded() throws Exception {
        String phone = "13800000031";
        TestApp app = new TestApp();
        Activity settings = settings(app, phone);
        TextView quit = settings.findViewById(R.id.setting_btn_quit);
        assertEquals("退出登录", quit.getText().toString());

        // Logging out asks for confirmation first; confirm accepts the dialog.
        tap(quit);
        confirm();
        app.until(LoginActivity.class, 3000);
        // The app forgets the uid, and the server's uidOf gives null for this phone, since its
        // session has ended.
        assertEquals("", AppSettings.getUid());
        assertNull("the session is over on the stand-in", TestApp.server().uidOf(phone));
    }

    @Test
    public void theVersionCheckOffersANewerVersionWhichAForcedUpdateMakesTheDriverTake() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        try {
            // The installed version (the manifest's 1.0.0) is what the stand-in offers: nothing to do.
            assertEquals("当前版本已是最新版本", toastAfter(app, row(settings, R.id.setting_rv, "当前版本"), 1500));

            // A newer version may be put off: the dialog closes.
            TestApp.server().setLatestVersion("1.1.0", false);
            // The server now offers 1.1.0, which is not forced.
            tap(row(settings, R.id.setting_rv, "当前版本"));
            app.run(1500);
            Dialog offer = dialog();
            assertTrue(String.valueOf(offer), offer instanceof VersionDialog);
            assertEquals("修复已知问题，提升稳定性", ((TextView) offer.findViewById(R.id.text_version_message)).getText().toString());
            tap(offer.findViewById(R.id.button_close));
            // An optional update can be dismissed, and the dialog closes at once.
            assertFalse(offer.isShowing());

            // A forced one can't be closed; its package arrives and goes to the system installer
            // through the app's file provider.
            TestApp.server().setLatestVersion("1.2.0", true);
            // The server now offers 1.2.0 as a forced update.
            tap(row(settings, R.id.setting_rv, "当前版本"));
            app.run(1500);
            Dialog forced = dialog();
            // A new dialog instance is required, so a leftover of the first offer doesn't pass.
            assertTrue(String.valueOf(forced), forced instanceof VersionDialog && forced != offer);
            // A forced dialog hides its close button, so the driver can't dismiss it.
            assertFalse(forced.findViewById(R.id.button_close).isShown());
            tap(forced.findViewById(R.id.button_update));
            // Polls up to 80 times at 100 ms, about 8 s, for the download to finish and the
            // install intent to go out.
            for (int i = 0; i < 80 && app.outside.isEmpty(); i++) {
                app.run(100);
            }
            Intent install = app.outside.get(0);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package reaches the installer through the app's file provider, whose authority
            // is checked here.
            assertEquals("com.beldario.app.driverFileProvider", install.getData().getAuthority());
            File apk = new File(App.rootApk, "aopu_driver.apk");
            try (ZipFile zip = new ZipFile(apk)) {
                // The downloaded file is a zip archive whose version.txt holds the version
                // offered, 1.2.0.
                assertEquals("1.2.0", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            // Runs even when an assertion fails, so later tests again see the server offering the
            // installed version.
            TestApp.server().setLatestVersion("1.0.0", false);
        }
    }

    @Test
    public void clearingTheCacheEmptiesItOnceConfirmed() throws Exception {
        // A 4096-byte file is written before the app starts, so the cache row has something to
        // report.
        File junk = new File(TestApp.app().getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        TextView size = row(settings, R.id.setting_rv, "清除缓存").findViewById(R.id.rv_item_arrow_setting_tv_subtitle);
        // The text is also the assertion message, so a failure shows the size the row read.
        assertFalse(size.getText().toString(), size.getText().toString().equals("0K"));

        tap(row(settings, R.id.setting_rv, "清除缓存"));
        confirm();
        // Waits for the clearing to finish after the confirmation.
        app.run(1000);
        assertFalse(junk.exists());
        size = row(settings, R.id.setting_rv, "清除缓存").findViewById(R.id.rv_item_arrow_setting_tv_subtitle);
        // The row is found again and must show exactly what CacheUtils reports after clearing.
        assertEquals(CacheUtils.getCacheSize(TestApp.app()), size.getText().toString());
    }

    @Test
    public void theFloatingWindowNeedsTheOverlayPermissionAndShowsWhenTheAppGoesToTheBackground() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        // The switch starts off for this driver.
        assertFalse(floatingSwitch(settings).isChecked());

        // Without the permission the switch opens its system page; refused there, the switch stays off.
        tap(floatingSwitch(settings));
        // Without the overlay permission, the switch opens the system page for it as a request for
        // a result.
        app.run(300);
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        // A cancelled result stands for the driver refusing there, so the switch stays off and the
        // service never starts.
        shadowOf(settings).receiveResult(page, Activity.RESULT_CANCELED, null);
        app.run(300);
        assertFalse(floatingSwitch(settings).isChecked());
        assertFalse(app.running(FloatingWindowService.class));

        // Granted there, the switch is on and the window's service runs; off again, it stops.
        tap(floatingSwitch(settings));
        // A second request; the permission is granted before the result comes back, so the screen
        // finds it when it checks again.
        app.run(300);
        page = shadowOf(settings).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(settings).receiveResult(page, Activity.RESULT_OK, null);
        app.run(500);
        // The switch is found again, since the result rebinds its row.
        CompoundButton on = floatingSwitch(settings);
        assertTrue(on.isChecked());
        assertTrue(app.running(FloatingWindowService.class));
        tap(on);
        app.run(500);
        assertFalse(app.running(FloatingWindowService.class));

        // Off, it stays off when its row is bound anew: a finger scrolls the list to its top, the
        // row gone from it, then back down a little at a time until the row shows again.
        RecyclerView list = settings.findViewById(R.id.setting_rv);
        // Drags down up to five times, stopping once the list can't scroll further up, so the
        // switch's row leaves the screen.
        for (int i = 0; i < 5 && list.canScrollVertically(-1); i++) {
            drag(list, list.getHeight() - 10);
        }
        // withText finds no view with the title while the row is off screen.
        assertNull(withText(list, "出车/收车悬浮窗"));
        // Drags up a third of the list's height at a time, at most ten times, until the row is
        // bound again.
        for (int i = 0; i < 10 && withText(list, "出车/收车悬浮窗") == null; i++) {
            drag(list, -list.getHeight() / 3f);
        }
        app.run(500);
        // withText returns the title view; its parent is the row, which holds the switch.
        on = ((View) withText(list, "出车/收车悬浮窗").getParent()).findViewById(R.id.rv_item_arrow_setting_sw);
        // The rebound row has to show the switch off, with the service still stopped.
        assertFalse(on.isChecked());
        assertFalse(app.running(FloatingWindowService.class));

        // On again (the permission is there now); the driver leaves the app and the window shows.
        tap(on);
        // Turns the switch on with the permission already granted, so no system page opens and the
        // service starts.
        app.run(1000);
        // app.services is keyed by service class, and get() returns the running service instance.
        FloatingWindowService window = (FloatingWindowService) app.services.get(FloatingWindowService.class).get();
        // The window isn't shown while the app is in the foreground.
        assertNull(window.floatingToast);
        app.background();
        app.run(500);
        // After the app goes to the background, the service has created its window and it is
        // showing.
        assertNotNull("the window didn't show in the background", window.floatingToast);
        assertTrue(window.floatingToast.isShowing());
    }

    @Test
    public void theRowsOpenTheirScreens() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        TextView service = row(settings, R.id.setting_rv, "联系客服").findViewById(R.id.rv_item_arrow_setting_tv_subtitle);
        // The customer-service row shows the service phone number as its subtitle.
        assertEquals("400-800-6000", service.getText().toString());

        // Each pair is a row title and the screen it should open; account and privacy both open
        // PrivacySettingActivity, with different lists.
        Object[][] rows = {{"行程录音保护", CenterSecurityAudioActivity.class}, {"意见反馈", FeedbackActivity.class},
                {"账号与安全", PrivacySettingActivity.class}, {"隐私管理", PrivacySettingActivity.class},
                {"运行权限", PermissionSettingActivity.class}, {"隐私协议", WebActivity.class}};
        for (Object[] r : rows) {
            @SuppressWarnings("unchecked")
            Activity shown = open(app, settings, R.id.setting_rv, (String) r[0], (Class<? extends Activity>) r[1]);
            // Only the privacy agreement row opens a web page, so only it is checked against its
            // agreement path.
            if (r[0].equals("隐私协议")) {
                assertTrue(shown.getIntent().getExtras().toString(), shown.getIntent().getExtras().toString().contains("agreement/Privacy.html"));
            }
            tap(shown.findViewById(R.id.iv_left));
            // Back from each screen has to return to settings before the next row is tapped.
            assertEquals(r[0] + " didn't go back", settings, app.run(500));
        }
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        String phone = "13800000031";
        TestApp app = new TestApp();
        Activity settings = settings(app, phone);
        Activity feedback = open(app, settings, R.id.setting_rv, "意见反馈", FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.btn_feedback);

        // The button waits for text; blank text gets through the screen and the server refuses it.
        assertFalse(submit.isEnabled());
        // Three spaces enable the button; the screen sends them, and the server answers with the
        // please-enter-content toast.
        type(feedback, R.id.et_feedback, "   ");
        assertEquals("请输入反馈内容", toastAfter(app, submit, 1500));

        type(feedback, R.id.et_feedback, "导航偶尔卡顿");
        // The counter shows the characters typed out of 100: six for this text.
        assertEquals("6/100", ((TextView) feedback.findViewById(R.id.tv_feedback_num)).getText().toString());
        assertEquals("提交意见成功，感谢您的反馈！", toastAfter(app, submit, 1500));
        // A successful submit clears the field.
        assertEquals("", ((EditText) feedback.findViewById(R.id.et_feedback)).getText().toString());
        // Only the second submission is stored, so the blank one never reached the server's list
        // for this phone.
        assertEquals(Collections.singletonList("导航偶尔卡顿"), TestApp.server().feedback(phone));
    }

    @Test
    public void cancellingTheAccountNeedsTheAgreementAndEndsOnLogin() throws Exception {
        String phone = "13800000034";
        TestApp app = new TestApp();
        Activity settings = settings(app, phone);
        Activity account = open(app, settings, R.id.setting_rv, "账号与安全", PrivacySettingActivity.class);
        Activity cancel = open(app, account, R.id.setting_rv, "注销账号", AccountCancelActivity.class);

        // The agreement opens from its link, and back.
        TextView agree = cancel.findViewById(R.id.tv_agree);
        // The agreement is a link inside the text; calling the first clickable span's onClick acts
        // as a tap on it.
        Spanned text = (Spanned) agree.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agree);
        WebActivity web = app.until(WebActivity.class, 3000);
        assertTrue(web.getIntent().getExtras().toString().contains("agreement/Cancel.html"));
        tap(web.findViewById(R.id.iv_left));
        // Back from the agreement returns to the cancel screen.
        assertEquals(cancel, app.run(500));

        // Not agreed: nothing is sent.
        assertEquals("请同意《注销账号协议》", toastAfter(app, cancel.findViewById(R.id.btn_account_cancel), 1000));
        // With the box unticked the account still exists on the server.
        assertNotNull(TestApp.server().uidOf(phone));

        // Ticking the agreement box lets the cancel button send the request.
        tap(cancel.findViewById(R.id.checkBox));
        tap(cancel.findViewById(R.id.btn_account_cancel));
        app.until(LoginActivity.class, 3000);
        // The app forgets the uid, and the server no longer knows the number, so uidOf throws
        // rather than returning null.
        assertEquals("", AppSettings.getUid());
        assertThrows(RuntimeException.class, () -> TestApp.server().uidOf(phone));
    }
}
