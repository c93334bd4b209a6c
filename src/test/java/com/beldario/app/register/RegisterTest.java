package com.beldario.app.register;

import static com.beldario.app.login.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.login.Ui;
import com.beldario.app.app.App;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.ui.activity.register.driver.RegisterActivity;
import com.beldario.app.ui.activity.register.driver.RegisterSelectorActivity;
import com.beldario.app.ui.activity.register.driver.RegisterTagActivity;
import com.beldario.app.ui.activity.register.problem.ProblemRegisterActivity;
import com.beldario.app.ui.activity.register.problem.detail.ProblemRegisterDetailActivity;
import com.beldario.app.widget.myview.CameraImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import app.util.AppSettings;
import app.util.ImageUtils;
import app.util.RxBus;

/** The driver form, from the join hub to the submitted registration, with its pickers and photos. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    @After
    public void cleanStart() throws Exception {
        Ui.cleanStart();
    }

    /** An applicant who isn't approved yet opens the app: the splash checks and shows the hub. */
    static Activity hub(TestApp app, String phone, String id) throws Exception {
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        AppSettings.setId(id);
        AppSettings.setPhone(phone);
        Activity hub = app.launch();
        assertTrue(hub.getClass().getName(), hub instanceof ProblemRegisterActivity);
        return hub;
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

    /** Hub, "带车加盟", its detail page and the register button: the driver form (location and camera allowed). */
    static RegisterActivity form(TestApp app, String phone, String id) throws Exception {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Activity hub = hub(app, phone, id);
        row(((ProblemRegisterActivity) hub).recyclerView, 0).performClick();
        Activity detail = app.follow(hub, 3000);
        assertTrue(detail.getClass().getName(), detail instanceof ProblemRegisterDetailActivity);
        detail.findViewById(R.id.reg_button).performClick();
        Activity form = app.follow(detail, 3000);
        assertTrue(form.getClass().getName(), form instanceof RegisterActivity);
        return (RegisterActivity) form;
    }

    /**
     * The city row: the first tap starts locating (no fix comes here), a later one opens the
     * letter-indexed city list.
     */
    static void city(TestApp app, RegisterActivity form, String name) throws Exception {
        tap(form, "city_id");
        if (shadowOf(TestApp.app()).peekNextStartedActivity() == null) {
            tap(form, "city_id");
        }
        select(app, form, name);
    }

    static void type(RegisterActivity form, String key, String text) throws Exception {
        EditText field = row(form, key).findViewById(R.id.et_value);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    static void tap(RegisterActivity form, String key) throws Exception {
        row(form, key).findViewById(R.id.tv_value).performClick();
        TestApp.idle(1000);
    }

    /** The picker (a dialog of wheels) now showing: turns the wheels and confirms. */
    static void pick(int... wheels) throws Exception {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ViewGroup root = (ViewGroup) picker.getWindow().getDecorView();
        int[] i = {0};
        visit(root, v -> {
            if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE && i[0] < wheels.length) {
                ((NumberPicker) v).setValue(wheels[i[0]++]);
            }
        });
        visit(root, v -> {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        });
        TestApp.idle(300);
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
            boolean[] hit = {false};
            visit(r, v -> hit[0] |= v instanceof TextView && name.contentEquals(((TextView) v).getText()));
            if (hit[0]) {
                r.performClick();
                TestApp.idle(300);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The selector screen the form opened: picks the name and hands the result back to the form. */
    static void select(TestApp app, RegisterActivity form, String name) throws Exception {
        Intent started = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(RegisterSelectorActivity.class.getName(), started.getComponent().getClassName());
        RegisterSelectorActivity selector = (RegisterSelectorActivity) app.open(started);
        choose((RecyclerView) selector.findViewById(R.id.rv_common), name);
        assertTrue(selector.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        TestApp.idle(300);
    }

    /** A JPEG whose comment carries text (what the stand-in's recognition reads). */
    static File photo(File file, String text) throws Exception {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xFE, (byte) ((t.length + 2) >> 8), (byte) (t.length + 2)});
            out.write(t);
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /**
     * A photo row: the first tap asks to agree to the upload, then offers camera or album; the
     * camera screen (issue 12's) posts the picture's path back under the form's tag.
     */
    static void photo(RegisterActivity form, String key) throws Exception {
        CameraImageView image = row(form, key).findViewById(R.id.iv_image);
        TestApp.idle(1100);
        image.addView.performClick();
        if (image.agreementDialog != null && image.agreementDialog.isShowing()) {
            image.agreementDialog.findViewById(R.id.button_positive).performClick();
        }
        choose((RecyclerView) image.chooseDialog.findViewById(R.id.listView), "Take a photo");
        Intent camera = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("registerDriver1", camera.getStringExtra("eventType"));
        File shot = photo(new File(TestApp.app().getCacheDir(), key + ".jpg"), "");
        RxBus.getDefault().send("registerDriver1", Arrays.asList(shot.getAbsolutePath()));
        TestApp.idle(1500);
    }

    @Test
    public void anApplicantFillsAndSubmitsTheDriverForm() throws Exception {
        String phone = "13800000052";
        TestApp app = new TestApp();
        RegisterActivity form = form(app, phone, "10052");
        View submit = form.findViewById(R.id.btnFoot);
        assertFalse(submit.isEnabled());

        type(form, "name", "王小明");
        type(form, "id_card", "440301199505051234");
        tap(form, "id_card_end_date");
        choose((RecyclerView) form.chooseDialog.findViewById(R.id.listView), "长期");
        city(app, form, "深圳市");
        tap(form, "team_id");
        pick(1);
        tap(form, "drive_license_start");
        pick();
        photo(form, "drive_license_a_url");

        type(form, "license_plate", "粤B77777");
        tap(form, "vehicle_brand");
        choose(form.findViewById(R.id.register_rv_side), "比亚迪");
        tap(form, "vehicle_model_info");
        select(app, form, "汉");
        tap(form, "vehicle_color");
        select(app, form, "黑色");
        tap(form, "vehicle_registration_date");
        pick();
        photo(form, "driving_license_a_url");
        photo(form, "online_car_hailing_license_url");
        tap(form, "compulsory_insurance_end_date");
        pick();

        assertEquals("鹏城车队", form.itemAdapter.getItem(form.getItemPositionByKey("team_id")).getValue_name());
        assertTrue(submit.isEnabled());
        ShadowToast.reset();
        submit.performClick();
        Activity done = app.follow(form, 3000);
        toast("提交成功！");
        assertTrue(done.getClass().getName(), done instanceof RegisterTagActivity);

        // The stand-in holds the registration, under review.
        assertEquals(2, TestApp.server().approval(phone));
        Map<String, String> held = TestApp.server().form(phone);
        assertEquals("王小明", held.get("name"));
        assertEquals("440300", held.get("city_id"));
        assertEquals("2", held.get("team_id"));
        assertEquals("22", held.get("vehicle_model_info"));
        assertEquals("2", held.get("vehicle_color"));
        assertEquals("长期", held.get("id_card_end_date"));
        assertTrue(held.get("drive_license_a_url").startsWith("http"));

        // "返回首页" goes back to the hub.
        done.findViewById(R.id.btn).performClick();
        assertTrue(app.follow(done, 2000) instanceof ProblemRegisterActivity);
    }

    @Test
    public void aTeamNeedsItsCityAndAChangedCityClearsTheTeam() throws Exception {
        TestApp app = new TestApp();
        RegisterActivity form = form(app, "13800000056", "10056");
        tap(form, "team_id");
        toast("请选择服务城市");

        city(app, form, "深圳市");
        tap(form, "team_id");
        pick(0);
        assertEquals("1", value(form, "team_id"));
        city(app, form, "广州市");
        assertEquals("440100", value(form, "city_id"));
        assertEquals("", value(form, "team_id"));
    }

    @Test
    public void theLocatedCityIsOfferedAndAnInvitationCodeFillsCityAndTeam() throws Exception {
        TestApp app = new TestApp();
        RegisterActivity form = form(app, "13800000057", "10057");

        // The first tap starts locating; the fix names the city, which the dialog offers.
        tap(form, "city_id");
        LocationBean fix = new LocationBean();
        fix.setCityName("广州市");
        RxBus.getDefault().send("locationOnce", fix);
        TestApp.idle(1500);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.title_tv)).getText().toString().contains("广州市"));
        offer.findViewById(R.id.adjust_btn).performClick();
        assertEquals("440100", value(form, "city_id"));

        // An invitation code fills the city and the team of its fleet.
        code(form, "PC2024");
        assertEquals("440300", value(form, "city_id"));
        assertEquals("2", value(form, "team_id"));

        // A wrong one is refused: the form gives way to its error page with the server's message.
        code(form, "NOPE");
        assertEquals(View.VISIBLE, form.findViewById(R.id.errorView).getVisibility());
        assertEquals("邀请码不存在", ((TextView) form.findViewById(R.id.tvError)).getText().toString());
    }

    static void code(RegisterActivity form, String code) throws Exception {
        tap(form, "invitation_code");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_content)).setText(code);
        dialog.findViewById(R.id.button_positive).performClick();
        TestApp.idle(1000);
    }

    @Test
    public void certificatePhotosAreReadByTheServerOrFailWithBaiduOcr() throws Exception {
        TestApp app = new TestApp();
        RegisterActivity form = form(app, "13800000058", "10058");
        AppSettings.setAgreeRegisterImage(true);

        // An identity card goes through Baidu OCR, which can't be reached: the photo isn't taken.
        shot(form, "id_card_a_url", "");
        toast("OCR not done: the Baidu OCR server can't be reached");
        assertEquals("", value(form, "id_card_a_url"));

        // A travel permit goes to the server, which reads it and fills the fields.
        tap(form, "certificate_type");
        pick(1);
        assertEquals("2", value(form, "certificate_type"));
        shot(form, "id_card_a_url", "name=陈大文;id_card=H12345678");
        assertEquals("陈大文", value(form, "name"));
        assertEquals("H12345678", value(form, "id_card"));
        assertTrue(value(form, "id_card_a_url").startsWith("http"));
    }

    /** An OCR photo row opens the certificate camera, which writes its picture where it was told. */
    static void shot(RegisterActivity form, String key, String text) throws Exception {
        ShadowToast.reset();
        CameraImageView image = row(form, key).findViewById(R.id.iv_image);
        TestApp.idle(1100);
        image.addView.performClick();
        TestApp.idle(300);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ImageUtils.createBaiduImagePath(), camera.getStringExtra("outputFilePath"));
        photo(new File(camera.getStringExtra("outputFilePath")), text);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        TestApp.idle(1500);
    }
}
