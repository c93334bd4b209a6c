package com.beldario.app.login;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.agree.AgreementActivity;
import com.beldario.app.ui.activity.login.CodeActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.login.PasswordActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.register.problem.ProblemRegisterActivity;
import com.beldario.app.widget.myview.VerifyCodeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppSettings;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Logging in from a fresh install: by SMS code, by password, on a shared device, with a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    @After
    public void freshProcess() {
        TestApp.shutdown();
        TestApp.freshProcess();
    }

    /** A fresh install started from the launcher, its agreement accepted: the login screen. */
    static Activity loginScreen(TestApp app) throws Exception {
        Activity agreement = app.launch();
        assertTrue(String.valueOf(agreement), agreement instanceof AgreementActivity);
        tap(agreement.findViewById(R.id.btnAgree));
        return app.until(LoginActivity.class);
    }

    /** Runs the app until a screen other than this one is on top (or a few seconds have gone); the top screen. */
    static Activity leaving(TestApp app, Activity screen) throws Exception {
        for (int t = 0; t < 4000 && app.top() == screen; t += 100) {
            app.run(100);
        }
        return app.run(300);
    }

    /** Types the phone on the login screen, ticks the agreement and goes on. */
    static Activity next(TestApp app, Activity login, String phone) throws Exception {
        assertTrue(login.getClass().getName(), login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        if (!((CheckBox) login.findViewById(R.id.check_box)).isChecked()) {
            tap(login.findViewById(R.id.check_box));
        }
        tap(login.findViewById(R.id.btn_next));
        return leaving(app, login);
    }

    /** Types the code (the one the stand-in sent to the phone, or a wrong one) into the code boxes. */
    static Activity code(TestApp app, Activity screen, String code) throws Exception {
        assertTrue(screen.getClass().getName(), screen instanceof CodeActivity);
        ((VerifyCodeView) screen.findViewById(R.id.vcv_code)).codeInput.setText(code);
        return leaving(app, screen);
    }

    /** Types the password and taps the button. */
    static Activity password(TestApp app, Activity screen, String password) throws Exception {
        assertTrue(screen.getClass().getName(), screen instanceof PasswordActivity);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        tap(screen.findViewById(R.id.btn));
        return leaving(app, screen);
    }

    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The stand-in's answer to a password login from a phone with this device id. */
    static JsonObject loginFrom(String device, String phone, String password) throws Exception {
        Request request = new Request.Builder().url(TestApp.server().baseUrl() + "drive-login-verify-password")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).add("device_id", device).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static String code(JsonObject answer) {
        return answer.get("code").getAsString();
    }

    @Test
    public void aCodeLoginSetsAPasswordAndReachesMain() throws Exception {
        String phone = "13800000050";
        TestApp app = new TestApp();
        Activity screen = next(app, loginScreen(app), phone);
        assertTrue(String.valueOf(screen), screen instanceof CodeActivity);
        // A code login asks nothing about the device.
        assertFalse(screen.findViewById(R.id.check_box).isShown());
        String sent = TestApp.server().lastCode(phone);
        assertNotNull(sent);

        // A wrong code is refused and the screen stays; the right one asks for a password.
        assertEquals(screen, code(app, screen, wrong(sent)));
        assertTrue(toasted("验证码错误"));
        screen = code(app, screen, sent);
        assertEquals(1, screen.getIntent().getIntExtra("type", 0));

        // The password is set; login starts over, now with the password, and reaches Main.
        screen = password(app, screen, "abc12345");
        assertFalse(TestApp.server().requestLines().toString().contains("abc12345"));
        screen = next(app, screen, phone);
        screen = password(app, screen, "abc12345");
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals(TestApp.server().uidOf(phone), AppSettings.getUid());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneReachesMain() throws Exception {
        String phone = "13800000051";
        TestApp app = new TestApp();
        Activity screen = next(app, loginScreen(app), phone);
        assertEquals(0, screen.getIntent().getIntExtra("type", -1));

        // 8 to 16 characters enable the button; the server checks the password itself.
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("abc1234");
        assertFalse(screen.findViewById(R.id.btn).isEnabled());
        assertEquals(screen, password(app, screen, "abc00000"));
        assertTrue(toasted("密码错误"));
        screen = password(app, screen, "abc12345");
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals(TestApp.server().uidOf(phone), AppSettings.getUid());
    }

    @Test
    public void aSharedDeviceLogsInWithTheCodeAndIsRecorded() throws Exception {
        String phone = "13800000054";
        // The driver has logged in on another phone before.
        assertEquals("OK", code(loginFrom("phone-A", phone, "abc12345")));
        TestApp app = new TestApp();
        Activity screen = password(app, next(app, loginScreen(app), phone), "abc12345");

        // This phone isn't the driver's own: the code screen checks it is the driver, and the
        // ticked box makes this phone the driver's own one.
        assertTrue(String.valueOf(screen), screen instanceof CodeActivity);
        assertEquals(0, screen.getIntent().getIntExtra("type", -1));
        assertTrue(AppSettings.getUid().isEmpty());
        assertTrue(screen.findViewById(R.id.check_box).isShown());
        tap(screen.findViewById(R.id.check_box));
        screen = code(app, screen, TestApp.server().lastCode(phone));
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals(TestApp.server().uidOf(phone), AppSettings.getUid());
        assertFalse(loginFrom("", phone, "abc12345").getAsJsonObject("data").get("is_common_equip").getAsBoolean());
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheCode() throws Exception {
        String phone = "13800000055";
        TestApp app = new TestApp();
        Activity screen = next(app, loginScreen(app), phone);
        tap(screen.findViewById(R.id.tv_forget));
        screen = leaving(app, screen);
        assertEquals(2, screen.getIntent().getIntExtra("type", -1));
        screen = code(app, screen, TestApp.server().lastCode(phone));
        screen = password(app, screen, "new12345");
        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
        assertEquals("ERROR", code(loginFrom("", phone, "abc12345")));
        assertEquals("OK", code(loginFrom("", phone, "new12345")));
    }

    @Test
    public void theLoginScreenRefusesAnEmptyOrWrongPhoneAndAMissingTick() throws Exception {
        TestApp app = new TestApp();
        Activity login = loginScreen(app);
        EditText phone = login.findViewById(R.id.et_phone);
        assertEquals("", phone.getText().toString());
        assertFalse(login.findViewById(R.id.btn_next).isEnabled());

        phone.setText("13800000050");
        tap(login.findViewById(R.id.btn_next));
        assertTrue(toasted(login.getString(R.string.agree_tip)));

        assertEquals(login, next(app, login, "23800000050"));
        assertTrue(toasted("请输入正确的手机号"));
    }

    @Test
    public void aNewPhoneRegistersItsPasswordAndGoesToTheJoinHub() throws Exception {
        String phone = "13700000001";
        TestApp app = new TestApp();
        Activity screen = next(app, loginScreen(app), phone);
        screen = code(app, screen, TestApp.server().lastCode(phone));
        screen = password(app, screen, "abc12345");
        password(app, next(app, screen, phone), "abc12345");
        // Not approved: no session, the splash checks the approval and opens the join hub.
        app.until(ProblemRegisterActivity.class, 5000);
        assertTrue(AppSettings.getUid().isEmpty());
        assertEquals(0, TestApp.server().approval(phone));
    }
}
