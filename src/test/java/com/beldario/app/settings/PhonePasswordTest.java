/*
 * Drives the account-and-security flows through the real activities, checking each result both on
 * screen and on the test server returned by TestApp.server(). accountRow reaches a screen from
 * settings through the account row; every test starts there. Every step of the phone change is a
 * ChangePhoneActivity, so nextStep waits until an instance other than the tapped one is on top.
 * passwordLogin posts straight to the server with OkHttp, so it shows which password the server
 * accepts apart from anything the app stores. Each test builds its own TestApp, and the @After
 * method shuts it down.
 */
package com.beldario.app.settings;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.settings.SettingsTest.open;
import static com.beldario.app.settings.SettingsTest.settings;
import static com.beldario.app.settings.SettingsTest.toastAfter;
import static com.beldario.app.settings.SettingsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.login.CodeActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.login.PasswordActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.setting.ModifyPasswordActivity;
import com.beldario.app.ui.activity.setting.PrivacySettingActivity;
import com.beldario.app.ui.activity.setting.phone.ChangePhoneActivity;
import com.beldario.app.ui.activity.setting.phone.OrderPhoneActivity;
import com.beldario.app.widget.myview.VerifyCodeView;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppSettings;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Account and security: the order phone and changing it, changing the password, and resetting a forgotten one. */
@RunWith(RobolectricTestRunner.class)
public class PhonePasswordTest {

    /** Settings → 账号与安全 → the row of this title: its screen. */
    static <A extends Activity> A accountRow(TestApp app, String phone, String title, Class<A> screen) throws Exception {
        // The account row opens a PrivacySettingActivity, the same class that privacy management
        // uses; the row that was tapped decides which list it shows.
        Activity account = open(app, settings(app, phone), R.id.setting_rv, "账号与安全", PrivacySettingActivity.class);
        return open(app, account, R.id.setting_rv, title, screen);
    }

    /** The next step of the phone change: a new screen over the one whose button was tapped. */
    static Activity nextStep(TestApp app, Activity step) throws Exception {
        // Every step is a ChangePhoneActivity, so until can return the very screen that was
        // tapped.
        tap(step.findViewById(R.id.btn));
        Activity next = app.until(ChangePhoneActivity.class, 3000);
        // After until, this polls up to 30 more times at 100 ms each, about 3 s, until the top
        // activity is a new instance.
        for (int i = 0; i < 30 && next == step; i++) {
            next = app.run(100);
        }
        assertNotSame(step, next);
        return next;
    }

    /** What the stand-in answers a password login from another phone with (its "code"). */
    static String passwordLogin(String phone, String password) throws Exception {
        // The credentials go as form fields of a POST body, with a fixed device_id, to the
        // server's password-verify endpoint.
        Request request = new Request.Builder().url(TestApp.server().baseUrl() + "drive-login-verify-password")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).add("device_id", "test").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Reads the JSON reply's "code" field as a string; the tests compare it with "OK" or
            // "ERROR".
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsString();
        }
    }

    @After
    public void stopServices() {
        // Runs after every test, so services a test started don't carry over to the next one.
        TestApp.shutdown();
    }

    @Test
    public void thePhoneChangesAfterTheRightCodeOnly() throws Exception {
        String phone = "13800000032", newPhone = "13900000032";
        TestApp app = new TestApp();
        Activity orderPhone = accountRow(app, phone, "接单手机号", OrderPhoneActivity.class);
        // The number is masked to its first three and last four digits: 13800000032 shows as
        // 138****0032.
        assertEquals("138****0032", ((TextView) orderPhone.findViewById(R.id.tv_title_order_phone)).getText().toString());
        tap(orderPhone.findViewById(R.id.btn_order_phone));
        Activity step = app.until(ChangePhoneActivity.class);

        // Step 0: the login password; a wrong one stays here.
        type(step, R.id.et_pwd, "abc00000");
        // A wrong login password only produces a toast, and the next line checks the same step is
        // still on top.
        assertEquals("密码错误", toastAfter(app, step.findViewById(R.id.btn), 1500));
        assertEquals(step, app.top());
        type(step, R.id.et_pwd, "abc12345");
        step = nextStep(app, step);

        // Step 1: the new number; step 2 sends it a code.
        assertTrue(step.findViewById(R.id.ll_phone).isShown());
        type(step, R.id.et_phone, newPhone);
        step = nextStep(app, step);
        // Gives the send-code request time to reach the server before lastCode reads the code it
        // recorded.
        app.run(1000);
        String code = TestApp.server().lastCode(newPhone);
        assertNotNull(code);
        assertTrue(((TextView) step.findViewById(R.id.tv_phone)).getText().toString().contains(newPhone));

        // Always types a code that differs from the real one: "111111" if the sent code is
        // "000000", otherwise "000000".
        type(step, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(app, step.findViewById(R.id.btn), 1500));
        assertFalse(step.isFinishing());
        // After the refused code, the logged-in uid is still the one the server holds for the old
        // number.
        assertEquals(AppSettings.getUid(), TestApp.server().uidOf(phone));

        type(step, R.id.et_code, code);
        assertEquals("更换手机号成功！", toastAfter(app, step.findViewById(R.id.btn), 1500));
        assertTrue(step.isFinishing());
        assertEquals(newPhone, AppSettings.getPhone());
        // After the change the uid belongs to the new number, and the old one is unknown to the
        // server: uidOf throws for it instead of returning null as it does after a logout.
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
        // "xyz9876" has seven characters, one short of the minimum, so the button stays disabled
        // even with a correct old password.
        type(screen, R.id.et_mime_new_password, "xyz9876");
        assertFalse(submit.isEnabled());
        type(screen, R.id.et_mime_old_password, "abc00000");
        type(screen, R.id.et_mime_new_password, "xyz98765");
        // Both fields now hold eight characters, so the button is enabled, and only the server can
        // reject the wrong old password.
        assertEquals("原密码错误", toastAfter(app, submit, 1500));

        type(screen, R.id.et_mime_old_password, "abc12345");
        assertEquals("修改密码成功！", toastAfter(app, submit, 1500));
        assertTrue(screen.isFinishing());
        // The passwords travel in the body, not in the address that servers and proxies log.
        assertFalse(TestApp.server().requestLines().toString().contains("xyz98765"));
        // The server itself is asked, so the check holds whatever the app kept locally: the old
        // password fails and the new one succeeds.
        assertEquals("ERROR", passwordLogin(phone, "abc12345"));
        assertEquals("OK", passwordLogin(phone, "xyz98765"));
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheCodeAndTheNewOneLogsIn() throws Exception {
        String phone = "13800000031";
        TestApp app = new TestApp();
        Activity screen = accountRow(app, phone, "修改密码", ModifyPasswordActivity.class);

        // The code screen of a reset (no device box), then the new password: login starts over.
        tap(screen.findViewById(R.id.tv_forget));
        // The forgot link finishes the modify screen and opens the code screen with a type extra
        // of 2; the default of 0 makes a missing extra fail.
        CodeActivity code = app.until(CodeActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(2, code.getIntent().getIntExtra("type", 0));
        assertFalse(code.findViewById(R.id.check_box).isShown());
        // Waits for the code to be sent so lastCode has a value; filling the code view's input
        // moves on with no button tap.
        app.run(1000);
        ((VerifyCodeView) code.findViewById(R.id.vcv_code)).codeInput.setText(TestApp.server().lastCode(phone));
        // The code screen moves to the password screen by itself once the input is filled.
        PasswordActivity password = app.until(PasswordActivity.class, 3000);
        type(password, R.id.et_pwd, "new12345");
        tap(password.findViewById(R.id.btn));
        // Setting the new password ends on the login screen rather than Main, so the driver has to
        // log in again.
        LoginActivity login = app.until(LoginActivity.class, 3000);

        // The driver logs in with the new password and reaches Main.
        type(login, R.id.et_phone, phone);
        // The login screen's check box is ticked before next is tapped.
        tap(login.findViewById(R.id.check_box));
        tap(login.findViewById(R.id.btn_next));
        password = app.until(PasswordActivity.class, 3000);
        // The password screen of an ordinary login has a type extra of 0, where a reset has 2; the
        // default of -1 catches an absent extra.
        assertEquals(0, password.getIntent().getIntExtra("type", -1));
        type(password, R.id.et_pwd, "new12345");
        tap(password.findViewById(R.id.btn));
        app.until(MainActivity.class, 5000);
        // Reaching Main with the reset password leaves the app holding the uid the server has for
        // this phone.
        assertEquals(TestApp.server().uidOf(phone), AppSettings.getUid());
    }
}
