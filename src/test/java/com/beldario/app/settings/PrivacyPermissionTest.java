/*
 * Checks the privacy-management list and the permission screens, with Robolectric shadows setting
 * the permission, notification and battery states the screens read. button finds a row by title in
 * a permission list and returns its action button, whose label reads either set or go-to-settings.
 * outside returns the last intent the app sent to another app, taken from app.outside, so a system
 * page is checked by its action and data instead of being opened. A request started for a result
 * is answered through the activity's shadow, and the row is then read again.
 */
package com.beldario.app.settings;

import static com.beldario.app.TestApp.confirm;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.settings.SettingsTest.open;
import static com.beldario.app.settings.SettingsTest.row;
import static com.beldario.app.settings.SettingsTest.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.setting.PrivacySettingActivity;
import com.beldario.app.ui.activity.setting.permission.PermissionSettingActivity;
import com.beldario.app.ui.activity.setting.permission.SystemPermissionSettingActivity;
import com.beldario.app.ui.activity.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Privacy management with its agreements, and the permission screens with each permission's state and system page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPermissionTest {

    /**
     * The permission screens keep their rows in R.id.rv; row finds the bound row by title, and
     * btnSetting is its button.
     */
    static Button button(Activity screen, String title) throws Exception {
        return row(screen, R.id.rv, title).findViewById(R.id.btnSetting);
    }

    /** What the app last asked another app (the system's settings) to open. */
    static Intent outside(TestApp app) {
        // Fails with a message when the list is empty, rather than with an index error on the next
        // line.
        assertFalse("nothing outside the app opened", app.outside.isEmpty());
        // The last entry is the newest, because several intents can go out in one test.
        return app.outside.get(app.outside.size() - 1);
    }

    @After
    public void stopServices() {
        // Runs after every test, so one test's services and server state don't carry into the
        // next.
        TestApp.shutdown();
    }

    @Test
    public void privacyManagementListsTheAgreementsThenTheSystemPermissions() throws Exception {
        TestApp app = new TestApp();
        Activity privacy = open(app, settings(app, "13800000031"), R.id.setting_rv, "隐私管理", PrivacySettingActivity.class);
        // Lets the agreement rows that come from the server load before the list is counted.
        app.run(500);

        // The stand-in's five agreements come first, the local row last.
        RecyclerView list = privacy.findViewById(R.id.setting_rv);
        // Six rows: the five agreements from the server plus the local system-permission row at
        // the end.
        assertEquals(6, list.getAdapter().getItemCount());
        WebActivity web = open(app, privacy, R.id.setting_rv, "隐私政策", WebActivity.class);
        // The page shown is checked through its intent extras, which have to name the privacy
        // agreement's path.
        assertTrue(web.getIntent().getExtras().toString().contains("agreement/Privacy.html"));
        tap(web.findViewById(R.id.iv_left));
        // run returns the activity on top, so this checks that back returned to privacy
        // management.
        assertEquals(privacy, app.run(500));
        open(app, privacy, R.id.setting_rv, "系统权限管理", SystemPermissionSettingActivity.class);
    }

    @Test
    public void grantedPermissionsReadSetWhileARefusedOneLeadsToItsSystemPage() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        // The driver has since refused the camera in the phone's settings.
        shadowOf(TestApp.app()).denyPermissions(Manifest.permission.CAMERA);
        // The camera is refused before the screens are opened, so the permission screen reads that
        // state when it builds its rows.
        Activity privacy = open(app, settings, R.id.setting_rv, "隐私管理", PrivacySettingActivity.class);
        Activity permissions = open(app, privacy, R.id.setting_rv, "系统权限管理", SystemPermissionSettingActivity.class);
        // Every permission except the camera is granted, so each of these rows shows a disabled
        // button labelled as set.
        for (String title : new String[]{"通知权限", "存储权限", "拨打电话权限", "麦克风权限", "位置权限", "读取手机状态权限"}) {
            Button b = button(permissions, title);
            // Passing the title as the message shows which row failed.
            assertEquals(title, "已设置", b.getText().toString());
            assertFalse(title, b.isEnabled());
        }
        Button camera = button(permissions, "相机权限");
        assertEquals("去设置", camera.getText().toString());
        tap(camera);
        app.run(300);
        // A refused permission leads to the app's details page, addressed by a package: URI of the
        // app's own package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, outside(app).getAction());
        assertEquals("package:" + TestApp.app().getPackageName(), outside(app).getDataString());

        // Notifications turned off too: that row leads to the notification settings, read anew when the screen comes back.
        shadowOf((NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Notifications were turned off in the line above; going back and reopening makes the
        // screen read the state again.
        tap(permissions.findViewById(R.id.iv_left));
        permissions = open(app, privacy, R.id.setting_rv, "系统权限管理", SystemPermissionSettingActivity.class);
        Button notice = button(permissions, "通知权限");
        assertEquals("去设置", notice.getText().toString());
        // The other rows don't change: storage still reads as set.
        assertEquals("已设置", button(permissions, "存储权限").getText().toString());
        tap(notice);
        app.run(300);
        // The notification row leads to the notification settings page, not to the app's details
        // page like the camera.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, outside(app).getAction());
    }

    @Test
    public void runningPermissionsLeadToBatteryAndBackgroundSettings() throws Exception {
        TestApp app = new TestApp();
        Activity screen = open(app, settings(app, "13800000031"), R.id.setting_rv, "运行权限", PermissionSettingActivity.class);
        // The keep-network-and-location row exists, but its button is hidden.
        assertFalse(button(screen, "保持网络与定位").isShown());
        // The image list on this screen has three entries.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rvImg)).getAdapter().getItemCount());

        // Battery optimisation: its system request, and "set" once the driver allows it there.
        Button battery = button(screen, "忽略电池优化");
        // Before the result comes back, the battery row offers a quick set-up.
        assertEquals("快速设置", battery.getText().toString());
        tap(battery);
        app.run(300);
        // The request is started for a result, so the shadow holds it and no real system screen
        // opens.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // Answering RESULT_OK is how the system reports that the driver allowed it.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        app.run(300);
        // The row is found again because its button text changes when the result rebinds it.
        assertEquals("已设置", button(screen, "忽略电池优化").getText().toString());

        // Background running: explained in a dialog, then the app's details page.
        tap(button(screen, "允许后台运行"));
        // The background-running row first shows an explanation dialog; only after confirming does
        // the details page open.
        confirm();
        app.run(300);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, outside(app).getAction());
    }
}
