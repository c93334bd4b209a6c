package com.beldario.app.register;

import static com.beldario.app.TestApp.dialog;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.toasted;
import static com.beldario.app.TestApp.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.Address;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.ShadowPhoneCamera;
import com.beldario.app.ShadowPhoneGeocoder;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.register.driver.RegisterActivity;
import com.beldario.app.ui.activity.register.driver.RegisterSelectorActivity;
import com.beldario.app.ui.activity.register.driver.RegisterTagActivity;
import com.beldario.app.ui.activity.register.problem.ProblemRegisterActivity;
import com.beldario.app.ui.activity.register.problem.detail.ProblemRegisterDetailActivity;
import com.beldario.app.widget.dialog.CityDialog;
import com.beldario.app.widget.myview.CameraImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.AppSettings;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The driver form, from the join hub to the submitted registration, with its pickers and photos. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    @After
    public void freshProcess() {
        TestApp.shutdown();
        TestApp.freshProcess();
    }

    /**
     * An applicant who isn't approved yet (consent given and the id kept by his login, the
     * permissions the app asks for granted) opens the app: the splash checks and shows the hub.
     */
    static ProblemRegisterActivity hub(TestApp app, String phone, String id) throws Exception {
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        AppSettings.setId(id);
        AppSettings.setPhone(phone);
        shadowOf(TestApp.app()).grantPermissions(TestApp.app().getPackageManager().getPackageInfo(TestApp.app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity hub = app.launch();
        assertTrue(hub.getClass().getName(), hub instanceof ProblemRegisterActivity);
        return (ProblemRegisterActivity) hub;
    }

    /** The row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        TestApp.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static View row(RegisterActivity form, String key) throws Exception {
        return row(form.recyclerView, form.getItemPositionByKey(key));
    }

    static String value(RegisterActivity form, String key) {
        return form.itemAdapter.getItem(form.getItemPositionByKey(key)).getValue();
    }

    /** Hub, "带车加盟", its detail page and the register button: the driver form. */
    static RegisterActivity form(TestApp app, String phone, String id) throws Exception {
        ProblemRegisterActivity hub = hub(app, phone, id);
        tap(row(hub.recyclerView, 0));
        Activity detail = app.until(ProblemRegisterDetailActivity.class, 3000);
        tap(detail.findViewById(R.id.reg_button));
        RegisterActivity form = app.until(RegisterActivity.class, 3000);
        app.run(500);
        return form;
    }

    /**
     * The city row: the first tap starts locating (no fix comes here), a later one opens the
     * letter-indexed city list, where the driver picks the city.
     */
    static void city(TestApp app, RegisterActivity form, String name) throws Exception {
        press(form, "city_id");
        if (app.run(500) == form) {
            press(form, "city_id");
        }
        select(app, form, name);
    }

    static void type(RegisterActivity form, String key, String text) throws Exception {
        EditText field = row(form, key).findViewById(R.id.et_value);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    /** A tap on the value of the form's row. */
    static void press(RegisterActivity form, String key) throws Exception {
        tap(row(form, key).findViewById(R.id.tv_value));
        TestApp.idle(1000);
    }

    /** The picker (a dialog of wheels) now showing: a finger turns its wheels to the values, then confirms. */
    static void pick(int... values) throws Exception {
        Dialog picker = dialog();
        assertNotNull("no picker shows", picker);
        View root = picker.getWindow().getDecorView();
        if (root.getHeight() == 0) {
            // A dialog's window laid out at a phone's width.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 720, root.getMeasuredHeight());
        }
        List<NumberPicker> wheels = new ArrayList<>();
        visit(root, v -> {
            if (v instanceof NumberPicker && v.isShown()) {
                wheels.add((NumberPicker) v);
            }
        });
        for (int i = 0; i < values.length; i++) {
            turn(wheels.get(i), values[i]);
        }
        tap(withText(root, "确定"));
        TestApp.idle(300);
    }

    /**
     * A finger turns the wheel until it shows the value: it drags the wheel up (later values) or
     * down, at most two rows a stroke, holds still and lets go.
     */
    static void turn(NumberPicker wheel, int value) throws Exception {
        // The wheel shows three rows: a row is a third of its height, as the wheel lays them out.
        int text = (int) wheel.getTextSize();
        int row = text + (int) ((wheel.getHeight() - 3 * text) / 3f + 0.5f);
        int slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        float x = wheel.getWidth() / 2f;
        for (int strokes = 0; wheel.getValue() != value; strokes++) {
            assertTrue("the wheel doesn't reach " + value + ", it shows " + wheel.getValue(), strokes < 100);
            int rows = Math.max(-2, Math.min(2, value - wheel.getValue()));
            int up = rows > 0 ? -1 : 1;
            int y = wheel.getHeight() / 2 - up * (Math.abs(rows) * row / 2);
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            y += up * (slop + 2);
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
            for (int i = 1; i <= 8; i++) {
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 + 30 * i, MotionEvent.ACTION_MOVE,
                        x, y + up * (Math.abs(rows) * row * i / 8), 0));
            }
            y += up * Math.abs(rows) * row;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y, 0));
            TestApp.idle(50);
        }
    }

    static void visit(View v, java.util.function.Consumer<View> f) {
        f.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visit(((ViewGroup) v).getChildAt(i), f);
            }
        }
    }

    /** The list row of the choice dialog (or a selector screen's row) whose text is the name. */
    static void choose(RecyclerView list, String name) throws Exception {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            View r = row(list, p);
            if (withText(r, name) != null) {
                tap(r);
                TestApp.idle(300);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The selector screen the form opened: the driver picks the name, and the form comes back with it. */
    static void select(TestApp app, RegisterActivity form, String name) throws Exception {
        RegisterSelectorActivity selector = app.until(RegisterSelectorActivity.class, 3000);
        choose(selector.findViewById(R.id.rv_common), name);
        assertEquals(form, app.until(RegisterActivity.class, 3000));
        app.run(300);
    }

    /** The screen's frames for a while, as the display draws them: its animations (a drawer sliding in) move on a frame at a time. */
    static void frames(Activity screen, long millis) throws Exception {
        View root = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 20) {
            root.draw(canvas);
            TestApp.idle(20);
        }
    }

    /** A JPEG whose comment carries text: a document as the stand-in reads it. */
    static byte[] document(String text) throws Exception {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xFE, (byte) ((t.length + 2) >> 8), (byte) (t.length + 2)});
        out.write(t);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD9});
        return out.toByteArray();
    }

    /** A tap on the photo's add button, the upload agreed to the first time. */
    static void add(CameraImageView image) {
        tap(image.addView);
        if (image.agreementDialog != null && image.agreementDialog.isShowing()) {
            tap(image.agreementDialog.findViewById(R.id.button_positive));
        }
    }

    /** The app's camera screen, opened: it takes what the preview shows and keeps it; back on the screen that asked. */
    static void shoot(TestApp app) throws Exception {
        Activity asked = app.top();
        CameraActivity camera = app.until(CameraActivity.class, 3000);
        tap(camera.findViewById(R.id.ivTakePhoto));
        Camera.Size size = camera.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int p = 0; p < size.width * size.height; p++) {
            frame[p] = (byte) (p % size.width);
        }
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(camera.camera).invokePreviewCallback(frame);
        app.run(1100);
        tap(camera.findViewById(R.id.ivSave));
        assertEquals(asked, app.until(asked.getClass(), 3000));
        app.run(1500);
    }

    /** A photo row: the camera of the choice dialog, and the picture it keeps, which the form uploads. */
    static void photo(TestApp app, RegisterActivity form, String key) throws Exception {
        CameraImageView image = row(form, key).findViewById(R.id.iv_image);
        add(image);
        choose(image.chooseDialog.findViewById(R.id.listView), "拍照");
        shoot(app);
    }

    /** A certificate row: the certificate camera opens, and its picture is of the document held in front of it. */
    static void certificate(TestApp app, RegisterActivity form, String key, byte[] document) throws Exception {
        add(row(form, key).findViewById(R.id.iv_image));
        Activity camera = app.until(com.baidu.ocr.ui.camera.CameraActivity.class, 3000);
        ShadowPhoneCamera.inFront(document);
        tap(withText(camera.getWindow().getDecorView(), "拍照"));
        assertEquals(form, app.until(RegisterActivity.class, 3000));
        app.run(1500);
    }

    /** The bytes the stand-in serves at the url. */
    static byte[] served(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void anApplicantFillsAndSubmitsTheDriverForm() throws Exception {
        String phone = "13800000052";
        TestApp app = new TestApp();
        RegisterActivity form = form(app, phone, "10052");
        View submit = form.findViewById(R.id.btnFoot);
        assertFalse(submit.isEnabled());

        // A travel permit: the server reads the name and number off its photo.
        press(form, "certificate_type");
        pick(1);
        assertEquals("2", value(form, "certificate_type"));
        byte[] permit = document("name=王小明;id_card=H12345678");
        certificate(app, form, "id_card_a_url", permit);
        assertEquals("王小明", value(form, "name"));
        assertEquals("H12345678", value(form, "id_card"));
        press(form, "id_card_end_date");
        choose(form.chooseDialog.findViewById(R.id.listView), "长期");
        city(app, form, "深圳市");
        press(form, "team_id");
        pick(1);
        // A licence of three years ago, turned to on the date wheels.
        LocalDate licensed = LocalDate.now().minusYears(3).withMonth(5).withDayOfMonth(12);
        press(form, "drive_license_start");
        pick(licensed.getYear(), licensed.getMonthValue(), licensed.getDayOfMonth());
        assertEquals(licensed.toString(), value(form, "drive_license_start"));
        photo(app, form, "drive_license_a_url");

        type(form, "license_plate", "粤B77777");
        press(form, "vehicle_brand");
        frames(form, 700);
        choose(form.findViewById(R.id.register_rv_side), "比亚迪");
        frames(form, 700);
        press(form, "vehicle_model_info");
        select(app, form, "汉");
        press(form, "vehicle_color");
        select(app, form, "黑色");
        press(form, "vehicle_registration_date");
        pick();
        photo(app, form, "driving_license_a_url");
        photo(app, form, "online_car_hailing_license_url");
        press(form, "compulsory_insurance_end_date");
        pick();

        assertEquals("鹏城车队", form.itemAdapter.getItem(form.getItemPositionByKey("team_id")).getValue_name());
        assertTrue(submit.isEnabled());
        tap(submit);
        Activity done = app.until(RegisterTagActivity.class, 3000);
        assertTrue(toasted("提交成功！"));

        // The stand-in holds the registration, under review, with the permit's photo as taken.
        assertEquals(2, TestApp.server().approval(phone));
        Map<String, String> held = TestApp.server().form(phone);
        assertEquals("王小明", held.get("name"));
        assertEquals("2", held.get("certificate_type"));
        assertEquals("440300", held.get("city_id"));
        assertEquals("2", held.get("team_id"));
        assertEquals("22", held.get("vehicle_model_info"));
        assertEquals("2", held.get("vehicle_color"));
        assertEquals("长期", held.get("id_card_end_date"));
        assertEquals(licensed.toString(), held.get("drive_license_start"));
        assertArrayEquals(permit, served(held.get("id_card_a_url")));
        assertTrue(held.get("drive_license_a_url").startsWith("http"));

        // "返回首页" goes back to the hub.
        tap(done.findViewById(R.id.btn));
        app.until(ProblemRegisterActivity.class, 2000);
    }

    @Test
    public void aTeamNeedsItsCityAndAChangedCityClearsTheTeam() throws Exception {
        TestApp app = new TestApp();
        RegisterActivity form = form(app, "13800000056", "10056");
        press(form, "team_id");
        assertTrue(toasted("请选择服务城市"));

        city(app, form, "深圳市");
        press(form, "team_id");
        pick(0);
        assertEquals("1", value(form, "team_id"));
        city(app, form, "广州市");
        assertEquals("440100", value(form, "city_id"));
        assertEquals("", value(form, "team_id"));
    }

    @Test
    public void anInvitationCodeFillsCityAndTeamAndAWrongOneIsRefused() throws Exception {
        TestApp app = new TestApp();
        RegisterActivity form = form(app, "13800000057", "10057");

        // The phone is in Guangzhou, which its geocoder knows: the first tap on the city row
        // locates the phone, the form offers the city the fix names, and taken, the row holds it.
        TestApp.at(23.1291, 113.2644);
        Address here = new Address(Locale.CHINA);
        here.setLocality("广州市");
        here.setLatitude(23.1291);
        here.setLongitude(113.2644);
        ShadowPhoneGeocoder.know(here);
        press(form, "city_id");
        app.run(1500);
        Dialog offer = dialog();
        assertTrue(String.valueOf(offer), offer instanceof CityDialog);
        assertEquals("您当前位于广州市，是否在该城市提供服务？", ((TextView) offer.findViewById(R.id.title_tv)).getText().toString());
        tap(offer.findViewById(R.id.adjust_btn));
        assertEquals("440100", value(form, "city_id"));
        assertEquals("广州市", ((TextView) row(form, "city_id").findViewById(R.id.tv_value)).getText().toString());

        code(form, "PC2024");
        assertEquals("440300", value(form, "city_id"));
        assertEquals("2", value(form, "team_id"));

        // A wrong one is refused: the form gives way to its error page with the server's message.
        code(form, "NOPE");
        assertTrue(form.findViewById(R.id.errorView).isShown());
        assertEquals("邀请码不存在", ((TextView) form.findViewById(R.id.tvError)).getText().toString());
    }

    static void code(RegisterActivity form, String code) throws Exception {
        press(form, "invitation_code");
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.input_content)).setText(code);
        tap(dialog.findViewById(R.id.button_positive));
        TestApp.idle(1000);
    }

    @Test
    public void anIdentityCardPhotoNeedsBaiduOcrWhichCantBeReached() throws Exception {
        TestApp app = new TestApp();
        RegisterActivity form = form(app, "13800000058", "10058");
        // The identity card (the form's first certificate type) goes through Baidu OCR: the photo isn't kept.
        certificate(app, form, "id_card_a_url", document("name=陈大文;id_card=440301199505051234"));
        assertTrue(toasted("OCR not done: the Baidu OCR server can't be reached"));
        assertEquals("", value(form, "id_card_a_url"));
        assertEquals("", value(form, "name"));
    }
}
