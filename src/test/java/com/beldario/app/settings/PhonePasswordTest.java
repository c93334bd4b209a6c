package com.beldario.app.settings;

import static com.beldario.app.settings.SettingsTest.next;
import static com.beldario.app.settings.SettingsTest.row;
import static com.beldario.app.settings.SettingsTest.settings;
import static com.beldario.app.settings.SettingsTest.started;
import static com.beldario.app.settings.SettingsTest.toast;
import static com.beldario.app.settings.SettingsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.login.CodeActivity;
import com.beldario.app.ui.activity.setting.ModifyPasswordActivity;
import com.beldario.app.ui.activity.setting.PrivacySettingActivity;
import com.beldario.app.ui.activity.setting.phone.ChangePhoneActivity;
import com.beldario.app.ui.activity.setting.phone.OrderPhoneActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AppSettings;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Account and security: the order phone and changing it, changing the password. */
@RunWith(RobolectricTestRunner.class)
public class PhonePasswordTest {

    static Activity accountRow(TestApp app, String phone, String title, Class<?> screen) throws Exception {
        Activity settings = settings(app, phone);
        row(settings, R.id.setting_rv, "账号与安全").performClick();
        Activity account = next(app, PrivacySettingActivity.class);
        row(account, R.id.setting_rv, title).performClick();
        return next(app, screen);
    }

    /** A click on a screen that drops clicks within a second of the last one. */
    static void click(Activity a, int id) throws Exception {
        TestApp.idle(1100);
        ShadowToast.reset();
        a.findViewById(id).performClick();
        TestApp.idle(1000);
    }

    /** What the stand-in answers a password login with (its "code"). */
    static String passwordLogin(String phone, String password) throws Exception {
        Request request = new Request.Builder().url(TestApp.server().baseUrl() + "drive-login-verify-password")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).add("device_id", "test").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsString();
        }
    }

    @Test
    public void thePhoneChangesAfterTheRightCodeOnly() throws Exception {
        String phone = "13800000032", newPhone = "13900000032";
        TestApp app = new TestApp();
        Activity orderPhone = accountRow(app, phone, "接单手机号", OrderPhoneActivity.class);
        assertEquals("138****0032", ((TextView) orderPhone.findViewById(R.id.tv_title_order_phone)).getText().toString());
        click(orderPhone, R.id.btn_order_phone);
        Activity step = next(app, ChangePhoneActivity.class);

        // Step 0: the login password; a wrong one stays here.
        type(step, R.id.et_pwd, "abc00000");
        click(step, R.id.btn);
        assertEquals("密码错误", toast());
        type(step, R.id.et_pwd, "abc12345");
        click(step, R.id.btn);
        step = next(app, ChangePhoneActivity.class);

        // Step 1: the new number; step 2 sends it a code.
        assertEquals(View.VISIBLE, step.findViewById(R.id.ll_phone).getVisibility());
        type(step, R.id.et_phone, newPhone);
        click(step, R.id.btn);
        step = next(app, ChangePhoneActivity.class);
        TestApp.idle(1000);
        String code = TestApp.server().lastCode(newPhone);
        assertNotNull(code);
        assertTrue(((TextView) step.findViewById(R.id.tv_phone)).getText().toString().contains(newPhone));

        type(step, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(step, R.id.btn);
        assertEquals("验证码错误", toast());
        assertFalse(step.isFinishing());
        assertEquals(AppSettings.getUid(), TestApp.server().uidOf(phone));

        type(step, R.id.et_code, code);
        click(step, R.id.btn);
        assertEquals("更换手机号成功！", toast());
        assertTrue(step.isFinishing());
        assertEquals(newPhone, AppSettings.getPhone());
        assertEquals(AppSettings.getUid(), TestApp.server().uidOf(newPhone));
        assertThrows(RuntimeException.class, () -> TestApp.server().uidOf(phone));
    }

    @Test
    public void thePasswordChangesAndTheOldOneStopsWorking() throws Exception {
        String phone = "13800000033";
        TestApp app = new TestApp();
        Activity screen = accountRow(app, phone, "修改密码", ModifyPasswordActivity.class);
        View submit = screen.findViewById(R.id.btn_login);

        // Both fields need 8 to 16 characters; a wrong old password is refused by the server.
        type(screen, R.id.et_mime_old_password, "abc12345");
        type(screen, R.id.et_mime_new_password, "xyz9876");
        assertFalse(submit.isEnabled());
        type(screen, R.id.et_mime_old_password, "abc00000");
        type(screen, R.id.et_mime_new_password, "xyz98765");
        assertTrue(submit.isEnabled());
        click(screen, R.id.btn_login);
        assertEquals("原密码错误", toast());

        type(screen, R.id.et_mime_old_password, "abc12345");
        click(screen, R.id.btn_login);
        assertEquals("修改密码成功！", toast());
        assertTrue(screen.isFinishing());
        assertEquals("ERROR", passwordLogin(phone, "abc12345"));
        assertEquals("OK", passwordLogin(phone, "xyz98765"));
    }

    @Test
    public void forgettingThePasswordGoesToTheCodeScreen() throws Exception {
        TestApp app = new TestApp();
        Activity screen = accountRow(app, "13800000031", "修改密码", ModifyPasswordActivity.class);
        click(screen, R.id.tv_forget);
        Intent code = started(1000);
        assertEquals(CodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(2, code.getIntExtra("type", 0));
        assertTrue(screen.isFinishing());
    }
}
