package com.beldario.app.checks;

import static com.beldario.app.classroom.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.classroom.ClassroomTest;
import com.beldario.app.classroom.Screens;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.detact.FaceHomeActivity;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.ui.activity.detact.VehicleDetectActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.slideview.RightSlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The checks before going on duty: the face check (Alipay's, or the face screen) and the vehicle photo check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChecksTest {

    final Screens s = new Screens();
    final BackendServer server = TestApp.server();

    @Test
    public void faceCheckedThroughAlipayLetsTheDriverGoOnDuty() throws Exception {
        MainActivity main = home("13800000013", "10013", true, false);
        assertNotNull(alipayOpened(main));
        alipayAnswers("verifyResult=SUCCESS");
        assertEquals("认证成功", Screens.toast());
        assertFalse(server.onDuty("13800000013"));
        // Sliding again: no check is due any more, the driver goes on duty.
        slide(main);
        s.run(2000);
        assertTrue(server.onDuty("13800000013"));
    }

    @Test
    public void failedAlipayFaceCheckIsReportedAndKeepsTheDriverOffDuty() throws Exception {
        MainActivity main = home("13800000016", "10016", true, false);
        alipayOpened(main);
        alipayAnswers("verifyResult=FAILED&msg=" + Uri.encode("活体检测失败") + "&errorCode=1001");
        // Main says so, and the backend, told of the failure, refuses the check.
        assertEquals("人脸认证未通过，请重新认证", Screens.toast());
        slide(main);
        s.run(1000);
        // Going on duty asks for the face check again.
        assertTrue(((TextView) Screens.dialog().findViewById(R.id.text_message)).getText().toString().contains("支付宝"));
        assertFalse(server.onDuty("13800000016"));
    }

    @Test
    public void vehicleCheckedWithAPhotoOfTheCarLetsTheDriverGoOnDuty() throws Exception {
        MainActivity main = home("13800000015", "10015", false, true);
        slide(main);
        VehicleDetectActivity vehicle = s.until(VehicleDetectActivity.class, 3000);
        click(vehicle.findViewById(R.id.btnVehicle));
        assertEquals("请上传车牌照片！", Screens.toast());
        click(((CameraImageView) vehicle.findViewById(R.id.imgVehicle)).addView);
        CameraActivity camera = s.until(CameraActivity.class, 2000);
        ClassroomTest.shoot(s, camera);
        click(camera.findViewById(R.id.ivCancleSave));
        assertTrue("back to the live picture", camera.findViewById(R.id.rlPhotoLayout).isShown());
        ClassroomTest.shoot(s, camera);
        click(camera.findViewById(R.id.ivSave));
        s.until(VehicleDetectActivity.class, 3000);
        s.run(1000);
        String url = ((CameraImageView) vehicle.findViewById(R.id.imgVehicle)).getUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "common-file/vehicleIdentify"));
        click(((CameraImageView) vehicle.findViewById(R.id.imgVehicle)).imageView);
        ImageDialogActivity shown = s.until(ImageDialogActivity.class, 2000);
        assertEquals(url, shown.getIntent().getStringExtra("url"));
        click(shown.findViewById(R.id.ivClose));
        s.until(VehicleDetectActivity.class, 2000);

        server.setVehicleCheckResult(false);
        try {
            click(vehicle.findViewById(R.id.btnVehicle));
            s.run(1000);
            assertEquals("车辆识别不通过：车辆与登记信息不符", Screens.toast());
            assertTrue(s.top() == vehicle);
        } finally {
            server.setVehicleCheckResult(true);
        }
        click(vehicle.findViewById(R.id.btnVehicle));
        // The check passes: the screen closes and Main carries on going on duty.
        assertTrue(s.until(MainActivity.class, 3000) == main);
        s.run(2000);
        assertTrue(server.onDuty("13800000015"));
    }

    @Test
    public void faceScreenNeedsTheAgreementAndReportsTheFaceServiceNotReady() throws Exception {
        Screens.login("13800000016", "10016");
        FaceHomeActivity face = (FaceHomeActivity) s.open(FaceHomeActivity.class);
        s.run(500);
        click(face.findViewById(R.id.btnFaceDetect));
        assertEquals(face.getString(R.string.ac_message_face_detection3), Screens.toast());
        ((CheckBox) face.findViewById(R.id.checkBox)).setChecked(true);
        // The face service's licence can't be checked here, so it never gets ready.
        click(face.findViewById(R.id.btnFaceDetect));
        assertEquals("初始化中，请稍候...", Screens.toast());
        click(face.findViewById(R.id.btnAgreement));
        WebActivity web = s.until(WebActivity.class, 3000);
        assertTrue(web.getIntent().getExtras().toString(), web.getIntent().getExtras().toString().contains("agreement/Face.html"));
    }

    // ---------------------------------------------------------------------------------------

    /** A driver's home, from the launcher, with the checks the backend asks of them today. */
    MainActivity home(String phone, String id, boolean face, boolean vehicle) throws Exception {
        Screens.login(phone, id);
        server.requireChecks(phone, face, vehicle);
        server.faceCheckByAlipay(phone, face);
        MainActivity main = (MainActivity) s.launch();
        s.run(2000);
        // The ad the home shows first is closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.close_btn) != null) {
                click(d.findViewById(R.id.close_btn));
            }
        }
        s.run(500);
        return main;
    }

    /** Slides to go on duty and confirms the safety reminder. */
    void slide(MainActivity main) throws Exception {
        ((RightSlideView) main.findViewById(R.id.swipeView)).openListener.open();
        s.run(500);
        Screens.confirm();
        s.run(1000);
    }

    /** Goes on duty, is asked for the Alipay face check and opens Alipay; returns the check's number. */
    String alipayOpened(MainActivity main) throws Exception {
        slide(main);
        // Main asks to open Alipay; the transfer screen opens it and closes.
        Screens.confirm();
        s.run(1500);
        assertTrue(s.top() == main);
        Intent alipay = s.outside.get(s.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("alipays://platformapi/startapp?"));
        return Uri.parse(alipay.getDataString()).getQueryParameter("outRegisterNo");
    }

    /** Alipay comes back to the app through the link it was given, with the outcome. */
    void alipayAnswers(String query) throws Exception {
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("ouyacardriver://transfer?" + query));
        back.setComponent(back.resolveActivity(TestApp.app().getPackageManager()));
        s.open(back);
        s.run(1500);
    }
}
