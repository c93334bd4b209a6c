package com.beldario.app.settings;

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
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
import com.beldario.app.service.FloatingWindowService;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityAudioActivity;
import com.beldario.app.ui.activity.setting.AccountCancelActivity;
import com.beldario.app.ui.activity.setting.FeedbackActivity;
import com.beldario.app.ui.activity.setting.PrivacySettingActivity;
import com.beldario.app.ui.activity.setting.SettingActivity;
import com.beldario.app.ui.activity.setting.permission.PermissionSettingActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.dialog.VersionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipFile;

import app.util.AppSettings;
import app.util.CacheUtils;
import app.util.RxBus;
import app.util2.PermissionGroups;

/** The settings screen from the start: logout, the update, the floating window, its rows; feedback and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // ------------------------------------------------------------------------------------
    // Helpers the settings tests share

    /** A seeded driver logged in as a password login leaves the app, the app started and taken to the settings screen. */
    static Activity settings(TestApp app, String phone) throws Exception {
        TestApp.freshProcess();
        // A driver who has granted the app its permissions before.
        shadowOf(TestApp.app()).grantPermissions(PermissionGroups.allPermissions);
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        AppSettings.setUid(TestApp.server().loginAs(phone));
        AppSettings.setId("100" + phone.substring(9));
        AppSettings.setPhone(phone);
        Activity main = app.launch();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // Main greets the driver with the agreements to sign and the advertisements: put off and closed.
        for (int pass = 0; pass < 3; pass++) {
            for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
                for (int id : new int[]{R.id.cancel_btn, R.id.close_btn}) {
                    View v = d.isShowing() ? d.findViewById(id) : null;
                    if (v != null) {
                        v.performClick();
                        TestApp.idle(200);
                    }
                }
            }
        }
        // Main's title bar → mine; mine's → settings.
        TestApp.idle(1100);
        main.findViewById(R.id.iv_right).performClick();
        Activity mine = next(app, MineActivity.class);
        mine.findViewById(R.id.iv_right).performClick();
        Activity settings = next(app, SettingActivity.class);
        TestApp.idle(700);
        return settings;
    }

    /** The bound row of the list whose title (or agreement name) is the given one. */
    static View row(Activity screen, int listId, String title) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestApp.idle(40);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView t = holder.itemView.findViewById(R.id.rv_item_arrow_setting_tv_title);
            if (t == null) {
                t = holder.itemView.findViewById(R.id.item_permission_tv_title);
            }
            if (title.equals(t.getText().toString())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The next activity the app asked for within a few seconds (not opened). */
    static Intent started(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            TestApp.idle(100);
        }
        return null;
    }

    /** Opens the next activity of the app, which must be of the given class. */
    static Activity next(TestApp app, Class<?> cls) throws Exception {
        Intent intent = started(3000);
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity a = app.open(intent);
        TestApp.idle(800);
        return a;
    }

    /** The text of the latest toast, waiting a few seconds for one to show after ShadowToast.reset(). */
    static String toast() throws Exception {
        for (int i = 0; i < 80 && ShadowToast.getLatestToast() == null; i++) {
            TestApp.idle(100);
        }
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        View v = t.getView();
        if (v == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) (v instanceof TextView ? v : v.findViewById(android.R.id.message))).getText().toString();
    }

    /** Confirms the last dialog shown that asks for it. */
    static void confirmDialog() throws Exception {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View ok = shown.get(i).findViewById(R.id.button_positive);
            if (ok != null && shown.get(i).isShowing()) {
                ok.performClick();
                TestApp.idle(300);
                return;
            }
        }
        throw new AssertionError("no dialog to confirm");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // ------------------------------------------------------------------------------------

    @Test
    public void logoutReturnsToLoginAndANewLoginIsNeeded() throws Exception {
        String phone = "13800000031";
        TestApp app = new TestApp();
        Activity settings = settings(app, phone);
        TextView quit = settings.findViewById(R.id.setting_btn_quit);
        assertEquals("退出登录", quit.getText().toString());

        quit.performClick();
        confirmDialog();
        Activity shown = app.follow(settings, 3000);
        assertTrue(String.valueOf(shown), shown instanceof LoginActivity);
        assertEquals("", AppSettings.getUid());
        assertNull("the session is over on the stand-in", TestApp.server().uidOf(phone));
    }

    @Test
    public void theVersionCheckOffersANewerVersionAndDownloadsIt() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        try {
            // The installed version (the manifest's 1.0.0) is what the stand-in offers: nothing to do.
            ShadowToast.reset();
            row(settings, R.id.setting_rv, "当前版本").performClick();
            assertEquals("当前版本已是最新版本", toast());

            TestApp.server().setLatestVersion("1.1.0", false);
            row(settings, R.id.setting_rv, "当前版本").performClick();
            TestApp.idle(1500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(dialog), dialog instanceof VersionDialog && dialog.isShowing());
            assertEquals("修复已知问题，提升稳定性", ((TextView) dialog.findViewById(R.id.text_version_message)).getText().toString());
            dialog.findViewById(R.id.button_update).performClick();

            // The package arrives and goes to the system installer through the app's file provider.
            Intent install = null;
            for (int i = 0; i < 80 && install == null; i++) {
                TestApp.idle(100);
                install = shadowOf(TestApp.app()).getNextStartedActivity();
            }
            assertNotNull("no installer", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.beldario.app.driverFileProvider", install.getData().getAuthority());
            File apk = new File(App.rootApk, "aopu_driver.apk");
            try (ZipFile zip = new ZipFile(apk)) {
                assertEquals("1.1.0", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            TestApp.server().setLatestVersion("1.0.0", false);
        }
    }

    @Test
    public void clearingTheCacheEmptiesItOnceConfirmed() throws Exception {
        File junk = new File(TestApp.app().getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        TextView size = row(settings, R.id.setting_rv, "清除缓存").findViewById(R.id.rv_item_arrow_setting_tv_subtitle);
        assertFalse(size.getText().toString(), size.getText().toString().equals("0K"));

        row(settings, R.id.setting_rv, "清除缓存").performClick();
        confirmDialog();
        TestApp.idle(1000);
        assertFalse(junk.exists());
        size = row(settings, R.id.setting_rv, "清除缓存").findViewById(R.id.rv_item_arrow_setting_tv_subtitle);
        assertEquals(CacheUtils.getCacheSize(TestApp.app()), size.getText().toString());
    }

    @Test
    public void theFloatingWindowSwitchNeedsTheOverlayPermission() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        SwitchCompat sw = row(settings, R.id.setting_rv, "出车/收车悬浮窗").findViewById(R.id.rv_item_arrow_setting_sw);
        assertFalse(sw.isChecked());

        // Without the permission the switch opens its system page; refused there, the switch stays off.
        sw.performClick();
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        shadowOf(settings).receiveResult(page, Activity.RESULT_CANCELED, null);
        TestApp.idle(300);
        sw = row(settings, R.id.setting_rv, "出车/收车悬浮窗").findViewById(R.id.rv_item_arrow_setting_sw);
        assertFalse(sw.isChecked());
        assertFalse(AppSettings.isAllowWindow());

        // Granted there, the switch is on and the service starts; it shows the window when told to.
        sw.performClick();
        page = shadowOf(settings).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(settings).receiveResult(page, Activity.RESULT_OK, null);
        TestApp.idle(300);
        sw = row(settings, R.id.setting_rv, "出车/收车悬浮窗").findViewById(R.id.rv_item_arrow_setting_sw);
        assertTrue(sw.isChecked());
        assertTrue(AppSettings.isAllowWindow());
        Intent service;
        do {
            service = shadowOf(TestApp.app()).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(FloatingWindowService.class.getName()));
        assertNotNull("the floating window service didn't start", service);
        ServiceController<FloatingWindowService> window = Robolectric.buildService(FloatingWindowService.class, service).create().startCommand(0, 1);
        // The service listens from an io thread: told again until it has heard.
        for (int i = 0; i < 30 && window.get().floatingToast == null; i++) {
            RxBus.getDefault().send("window", 1);
            TestApp.idle(100);
        }
        assertTrue(window.get().floatingToast.isShowing());

        // Off again: the service stops.
        sw.performClick();
        assertFalse(AppSettings.isAllowWindow());
        Intent stopped;
        do {
            stopped = shadowOf(TestApp.app()).getNextStoppedService();
        } while (stopped != null && !stopped.getComponent().getClassName().equals(FloatingWindowService.class.getName()));
        assertNotNull("the floating window service didn't stop", stopped);
        window.destroy();
    }

    @Test
    public void theRowsOpenTheirScreens() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        TextView service = row(settings, R.id.setting_rv, "联系客服").findViewById(R.id.rv_item_arrow_setting_tv_subtitle);
        assertEquals("400-800-6000", service.getText().toString());

        String[][] rows = {{"行程录音保护", CenterSecurityAudioActivity.class.getName()}, {"意见反馈", FeedbackActivity.class.getName()},
                {"账号与安全", PrivacySettingActivity.class.getName()}, {"隐私管理", PrivacySettingActivity.class.getName()},
                {"运行权限", PermissionSettingActivity.class.getName()}, {"隐私协议", WebActivity.class.getName()}};
        for (String[] r : rows) {
            row(settings, R.id.setting_rv, r[0]).performClick();
            Intent intent = started(3000);
            assertNotNull(r[0], intent);
            assertEquals(r[0], r[1], intent.getComponent().getClassName());
            if (r[0].equals("隐私协议")) {
                assertTrue(intent.getExtras().toString(), intent.getExtras().toString().contains("agreement/Privacy.html"));
            }
        }
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        String phone = "13800000031";
        TestApp app = new TestApp();
        Activity settings = settings(app, phone);
        row(settings, R.id.setting_rv, "意见反馈").performClick();
        Activity feedback = next(app, FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.btn_feedback);

        // The button waits for text; blank text gets through the screen and the server refuses it.
        assertFalse(submit.isEnabled());
        type(feedback, R.id.et_feedback, "   ");
        assertTrue(submit.isEnabled());
        ShadowToast.reset();
        submit.performClick();
        assertEquals("请输入反馈内容", toast());

        type(feedback, R.id.et_feedback, "导航偶尔卡顿");
        assertEquals("6/100", ((TextView) feedback.findViewById(R.id.tv_feedback_num)).getText().toString());
        ShadowToast.reset();
        submit.performClick();
        TestApp.idle(1500);
        assertEquals("提交意见成功，感谢您的反馈！", toast());
        assertEquals("", ((EditText) feedback.findViewById(R.id.et_feedback)).getText().toString());
        assertEquals(Collections.singletonList("导航偶尔卡顿"), TestApp.server().feedback(phone));
    }

    @Test
    public void cancellingTheAccountNeedsTheAgreementAndEndsOnLogin() throws Exception {
        String phone = "13800000034";
        TestApp app = new TestApp();
        Activity settings = settings(app, phone);
        row(settings, R.id.setting_rv, "账号与安全").performClick();
        Activity account = next(app, PrivacySettingActivity.class);
        row(account, R.id.setting_rv, "注销账号").performClick();
        Activity cancel = next(app, AccountCancelActivity.class);

        // The agreement opens from its link.
        TextView agree = cancel.findViewById(R.id.tv_agree);
        Spanned text = (Spanned) agree.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agree);
        Intent web = started(3000);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("agreement/Cancel.html"));

        // Not agreed: nothing is sent.
        ShadowToast.reset();
        cancel.findViewById(R.id.btn_account_cancel).performClick();
        assertEquals("请同意《注销账号协议》", toast());
        TestApp.idle(1000);
        assertNotNull(TestApp.server().uidOf(phone));

        ((android.widget.CheckBox) cancel.findViewById(R.id.checkBox)).setChecked(true);
        cancel.findViewById(R.id.btn_account_cancel).performClick();
        Activity shown = app.follow(cancel, 3000);
        assertTrue(String.valueOf(shown), shown instanceof LoginActivity);
        assertEquals("", AppSettings.getUid());
        assertThrows(RuntimeException.class, () -> TestApp.server().uidOf(phone));
    }
}
