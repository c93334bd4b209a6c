package com.beldario.app.settings;

import static com.beldario.app.settings.SettingsTest.confirmDialog;
import static com.beldario.app.settings.SettingsTest.next;
import static com.beldario.app.settings.SettingsTest.row;
import static com.beldario.app.settings.SettingsTest.settings;
import static com.beldario.app.settings.SettingsTest.started;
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
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.setting.PrivacySettingActivity;
import com.beldario.app.ui.activity.setting.permission.PermissionSettingActivity;
import com.beldario.app.ui.activity.setting.permission.SystemPermissionSettingActivity;
import com.beldario.app.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.PermissionGroups;

/** Privacy management with its agreements, and the permission screens with each permission's state and system page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPermissionTest {

    static Button button(Activity screen, String title) throws Exception {
        return row(screen, R.id.rv, title).findViewById(R.id.btnSetting);
    }

    @Test
    public void privacyManagementListsTheAgreementsThenTheSystemPermissions() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        row(settings, R.id.setting_rv, "隐私管理").performClick();
        Activity privacy = next(app, PrivacySettingActivity.class);
        TestApp.idle(1000);

        // The stand-in's five agreements come first, the local row last.
        RecyclerView list = privacy.findViewById(R.id.setting_rv);
        assertEquals(6, list.getAdapter().getItemCount());
        row(privacy, R.id.setting_rv, "隐私政策").performClick();
        Intent web = started(2000);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("agreement/Privacy.html"));
        row(privacy, R.id.setting_rv, "系统权限管理").performClick();
        assertEquals(SystemPermissionSettingActivity.class.getName(), started(2000).getComponent().getClassName());
    }

    @Test
    public void systemPermissionsShowTheirStateAndLeadToTheirSystemPage() throws Exception {
        TestApp app = new TestApp();
        Intent open = new Intent(TestApp.app(), SystemPermissionSettingActivity.class);
        shadowOf(TestApp.app()).grantPermissions(PermissionGroups.allPermissions);
        Activity all = app.open(open);
        TestApp.idle(500);
        for (String title : new String[]{"通知权限", "存储权限", "相机权限", "拨打电话权限", "麦克风权限", "位置权限", "读取手机状态权限"}) {
            Button b = button(all, title);
            assertEquals(title, "已设置", b.getText().toString());
            assertFalse(title, b.isEnabled());
        }

        // Camera refused and notifications off: those two rows lead to their system pages.
        shadowOf(TestApp.app()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf((NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity some = app.open(open);
        TestApp.idle(500);
        Button camera = button(some, "相机权限");
        assertEquals("去设置", camera.getText().toString());
        camera.performClick();
        Intent page = started(1000);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:" + TestApp.app().getPackageName(), page.getDataString());
        Button notice = button(some, "通知权限");
        assertEquals("去设置", notice.getText().toString());
        TestApp.idle(1100);
        notice.performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started(1000).getAction());
    }

    @Test
    public void runningPermissionsLeadToBatteryAndBackgroundSettings() throws Exception {
        TestApp app = new TestApp();
        Activity settings = settings(app, "13800000031");
        row(settings, R.id.setting_rv, "运行权限").performClick();
        Activity screen = next(app, PermissionSettingActivity.class);
        assertEquals(View.GONE, button(screen, "保持网络与定位").getVisibility());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rvImg)).getAdapter().getItemCount());

        // Battery optimisation: its system request, and "set" once the driver allows it there.
        Button battery = button(screen, "忽略电池优化");
        assertEquals("快速设置", battery.getText().toString());
        battery.performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        TestApp.idle(300);
        assertEquals("已设置", button(screen, "忽略电池优化").getText().toString());

        // Background running: explained in a dialog, then the app's details page.
        TestApp.idle(1100);
        button(screen, "允许后台运行").performClick();
        confirmDialog();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(1000).getAction());
    }
}
