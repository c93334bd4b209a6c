package com.beldario.app.checks;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.classroom.Screens;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.detact.FaceHomeActivity;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.ui.activity.detact.VehicleDetectActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.transfer.TransferActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.myview.CameraImageView;

import org.junit.After;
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

    final TestApp app = new TestApp();
    final BackendServer server = TestApp.server();

    @After
    public void stopServices() {
        TestApp.shutdown();
    }

    @Test
    public void faceCheckedThroughAlipayLetsTheDriverGoOnDuty() throws Exception {
        MainActivity main = home("13800000013", "10013", true, true, false);
        assertNotNull(alipayOpened(main));
        alipayAnswers("verifyResult=SUCCESS");
        assertEquals("认证成功", toast());
        assertFalse(server.onDuty("13800000013"));
        // Sliding again: no check is due any more, the driver goes on duty.
        slide(main);
        app.run(2000);
        assertTrue(server.onDuty("13800000013"));
    }

    @Test
    public void failedAlipayFaceCheckIsReportedAndKeepsTheDriverOffDuty() throws Exception {
        MainActivity main = home("13800000016", "10016", true, true, false);
        alipayOpened(main);
        alipayAnswers("verifyResult=FAILED&msg=" + Uri.encode("活体检测失败") + "&errorCode=1001");
        // Main says so, and the backend, told of the failure, refuses the check.
        assertEquals("人脸认证未通过，请重新认证", toast());
        slide(main);
        app.run(1000);
        // Going on duty asks for the face check again.
        assertTrue(((TextView) TestApp.dialog().findViewById(R.id.text_message)).getText().toString().contains("支付宝"));
        assertFalse(server.onDuty("13800000016"));
    }

    @Test
    public void vehicleCheckedWithAPhotoOfTheCarLetsTheDriverGoOnDuty() throws Exception {
        MainActivity main = home("13800000015", "10015", false, false, true);
        slide(main);
        VehicleDetectActivity vehicle = app.until(VehicleDetectActivity.class);
        tap(vehicle.findViewById(R.id.btnVehicle));
        assertEquals("请上传车牌照片！", toast());
        tap(((CameraImageView) vehicle.findViewById(R.id.imgVehicle)).addView);
        CameraActivity camera = app.until(CameraActivity.class);
        app.shutter(camera);
        tap(camera.findViewById(R.id.ivCancleSave));
        assertTrue("back to the live picture", camera.findViewById(R.id.rlPhotoLayout).isShown());
        app.shutter(camera);
        tap(camera.findViewById(R.id.ivSave));
        app.until(VehicleDetectActivity.class);
        app.run(1000);
        String url = ((CameraImageView) vehicle.findViewById(R.id.imgVehicle)).getUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "common-file/vehicleIdentify"));
        tap(((CameraImageView) vehicle.findViewById(R.id.imgVehicle)).imageView);
        ImageDialogActivity shown = app.until(ImageDialogActivity.class);
        assertEquals(url, shown.getIntent().getStringExtra("url"));
        tap(shown.findViewById(R.id.ivClose));
        app.until(VehicleDetectActivity.class);

        server.setVehicleCheckResult(false);
        try {
            tap(vehicle.findViewById(R.id.btnVehicle));
            app.run(1000);
            assertEquals("车辆识别不通过：车辆与登记信息不符", toast());
            assertSame(vehicle, app.top());
        } finally {
            server.setVehicleCheckResult(true);
        }
        tap(vehicle.findViewById(R.id.btnVehicle));
        // The check passes: the screen closes and Main carries on going on duty.
        assertSame(main, app.until(MainActivity.class));
        app.run(2000);
        assertTrue(server.onDuty("13800000015"));
    }

    @Test
    public void faceScreenNeedsTheAgreementAndReportsTheFaceServiceNotReady() throws Exception {
        // A face check is due and Alipay doesn't do it: going on duty opens the face screen.
        MainActivity main = home("13800000016", "10016", true, false, false);
        slide(main);
        FaceHomeActivity face = app.until(FaceHomeActivity.class);
        app.run(500);
        tap(face.findViewById(R.id.btnFaceDetect));
        assertEquals("请先阅读并同意人脸识别服务协议", toast());
        tap(face.findViewById(R.id.checkBox));
        // The face service's licence can't be checked here, so it never gets ready.
        tap(face.findViewById(R.id.btnFaceDetect));
        assertEquals("初始化中，请稍候...", toast());
        tap(face.findViewById(R.id.btnAgreement));
        WebActivity web = app.until(WebActivity.class);
        assertTrue(web.getIntent().getExtras().toString(), web.getIntent().getExtras().toString().contains("agreement/Face.html"));
        assertFalse(server.onDuty("13800000016"));
    }

    // ---------------------------------------------------------------------------------------

    /** A driver's home, from the launcher, with the checks the backend asks of them today (the face check by Alipay or not). */
    MainActivity home(String phone, String id, boolean face, boolean alipay, boolean vehicle) throws Exception {
        server.requireChecks(phone, face, vehicle);
        server.faceCheckByAlipay(phone, alipay);
        MainActivity main = Screens.main(app, phone, id);
        app.run(1500);
        // The ad the home shows first is closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.close_btn) != null) {
                tap(d.findViewById(R.id.close_btn));
            }
        }
        app.run(500);
        return main;
    }

    /** Slides to go on duty and confirms the safety reminder. */
    void slide(MainActivity main) throws Exception {
        TestApp.slide(main.findViewById(R.id.swipeView));
        app.run(500);
        TestApp.confirm();
        app.run(1000);
    }

    /** Goes on duty, is asked for the Alipay face check and opens Alipay; returns the check's number. */
    String alipayOpened(MainActivity main) throws Exception {
        slide(main);
        // Main asks to open Alipay; the transfer screen opens it and closes.
        TestApp.confirm();
        app.run(1500);
        assertSame(main, app.top());
        Intent alipay = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("alipays://platformapi/startapp?"));
        return Uri.parse(alipay.getDataString()).getQueryParameter("outRegisterNo");
    }

    /** Alipay comes back to the app through the link that the manifest gives the transfer screen, with the outcome. */
    void alipayAnswers(String query) throws Exception {
        IntentFilter link = shadowOf(TestApp.app().getPackageManager())
                .getIntentFiltersForActivity(new ComponentName(TestApp.app(), TransferActivity.class)).get(0);
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getDataScheme(0) + "://" + link.getDataAuthority(0).getHost() + "?" + query));
        back.setComponent(back.resolveActivity(TestApp.app().getPackageManager()));
        app.open(back);
        app.run(1500);
    }
}
