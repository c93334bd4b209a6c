package com.beldario.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.beldario.app.login.Ui.toast;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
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
import org.robolectric.shadows.ShadowToast;

import app.util.AppSettings;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Logging in from the launcher: by SMS code, by password, on a shared device, with a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    @After
    public void cleanStart() throws Exception {
        Ui.cleanStart();
    }

    /** The launcher after consent (the agreement screen stores it and starts the SDKs). */
    static Activity launchAgreed(TestApp app) throws Exception {
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        return app.launch();
    }

    /** Types the phone on the login screen, ticks the agreement and goes on. */
    static Activity next(TestApp app, Activity login, String phone) throws Exception {
        assertTrue(login.getClass().getName(), login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        TestApp.idle(100);
        login.findViewById(R.id.btn_next).performClick();
        return app.follow(login, 3000);
    }

    /** Types the code that the stand-in sent to the phone (or the wrong one) into the code boxes. */
    static Activity code(TestApp app, Activity screen, String code) throws Exception {
        assertTrue(screen.getClass().getName(), screen instanceof CodeActivity);
        ShadowToast.reset();
        ((VerifyCodeView) screen.findViewById(R.id.vcv_code)).codeInput.setText(code);
        return app.follow(screen, 3000);
    }

    /** Types the password and taps the button (the screen drops taps within a second of the last). */
    static Activity password(TestApp app, Activity screen, String password) throws Exception {
        assertTrue(screen.getClass().getName(), screen instanceof PasswordActivity);
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        TestApp.idle(1100);
        screen.findViewById(R.id.btn).performClick();
        return app.follow(screen, 3000);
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
        Activity screen = next(app, launchAgreed(app), phone);
        String sent = TestApp.server().lastCode(phone);
        assertNotNull(sent);

        // A wrong code is refused and the screen stays; the right one asks for a password.
        screen = code(app, screen, wrong(sent));
        toast("验证码错误");
        assertTrue(screen instanceof CodeActivity && !screen.isFinishing());
        screen = code(app, screen, sent);
        assertEquals(1, screen.getIntent().getIntExtra("type", 0));

        // The password is set; login starts over, now with the password, and reaches Main.
        screen = password(app, screen, "abc12345");
        screen = next(app, screen, phone);
        screen = password(app, screen, "abc12345");
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals(TestApp.server().uidOf(phone), AppSettings.getUid());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneReachesMain() throws Exception {
        String phone = "13800000051";
        TestApp app = new TestApp();
        Activity screen = next(app, launchAgreed(app), phone);
        assertEquals(0, screen.getIntent().getIntExtra("type", -1));

        // 8 to 16 characters enable the button; the server checks the password itself.
        EditText field = screen.findViewById(R.id.et_pwd);
        field.setText("abc1234");
        assertFalse(screen.findViewById(R.id.btn).isEnabled());
        screen = password(app, screen, "abc00000");
        toast("密码错误");
        assertTrue(screen instanceof PasswordActivity);
        screen = password(app, screen, "abc12345");
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals(TestApp.server().uidOf(phone), AppSettings.getUid());
    }

    @Test
    public void aSharedDeviceLogsInWithTheCodeAndIsRecorded() throws Exception {
        String phone = "13800000054";
        assertEquals("OK", code(loginFrom("phone-A", phone, "abc12345")));
        TestApp app = new TestApp();
        Activity screen = password(app, next(app, launchAgreed(app), phone), "abc12345");

        // This phone isn't the driver's own: the code screen checks it is the driver, and the
        // ticked box makes this phone the driver's own one.
        assertEquals(0, screen.getIntent().getIntExtra("type", -1));
        assertTrue(AppSettings.getUid().isEmpty());
        ((CheckBox) screen.findViewById(R.id.check_box)).setChecked(true);
        screen = code(app, screen, TestApp.server().lastCode(phone));
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals(TestApp.server().uidOf(phone), AppSettings.getUid());
        assertFalse(loginFrom("", phone, "abc12345").getAsJsonObject("data").get("is_common_equip").getAsBoolean());
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheCode() throws Exception {
        String phone = "13800000055";
        TestApp app = new TestApp();
        Activity screen = next(app, launchAgreed(app), phone);
        TestApp.idle(1100);
        screen.findViewById(R.id.tv_forget).performClick();
        screen = app.follow(screen, 3000);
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
        Activity login = launchAgreed(app);
        assertTrue(login instanceof LoginActivity);
        EditText phone = login.findViewById(R.id.et_phone);
        assertEquals("", phone.getText().toString());
        assertFalse(login.findViewById(R.id.btn_next).isEnabled());

        phone.setText("13800000050");
        assertTrue(login.findViewById(R.id.btn_next).isEnabled());
        login.findViewById(R.id.btn_next).performClick();
        toast(login.getString(R.string.agree_tip));

        ShadowToast.reset();
        Activity shown = next(app, login, "23800000050");
        toast("请输入正确的手机号");
        assertTrue(shown == login);
    }

    @Test
    public void aNewPhoneRegistersItsPasswordAndGoesToTheJoinHub() throws Exception {
        String phone = "13700000001";
        TestApp app = new TestApp();
        Activity screen = next(app, launchAgreed(app), phone);
        screen = code(app, screen, TestApp.server().lastCode(phone));
        screen = password(app, screen, "abc12345");
        screen = password(app, next(app, screen, phone), "abc12345");
        // Not approved: no session, the splash checks the approval and opens the join hub.
        assertTrue(screen.getClass().getName(), screen instanceof ProblemRegisterActivity);
        assertTrue(AppSettings.getUid().isEmpty());
        assertEquals(0, TestApp.server().approval(phone));
    }
}
