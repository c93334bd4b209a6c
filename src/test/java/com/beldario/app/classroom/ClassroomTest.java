package com.beldario.app.classroom;

import static com.beldario.app.classroom.Screens.click;
import static com.beldario.app.classroom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.classroom.ClassroomConfigActivity;
import com.beldario.app.ui.activity.classroom.ClassroomInfoActivity;
import com.beldario.app.ui.activity.classroom.PaintActivity;
import com.beldario.app.ui.activity.classroom.exam.ClassroomExamActivity;
import com.beldario.app.ui.activity.classroom.exam.ClassroomExamResultActivity;
import com.beldario.app.ui.activity.classroom.exam.ClassroomExamResultListActivity;
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.paintview.PaintView;
import com.beldario.app.widget.video.EmptyControlVideo;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.CommonApi;
import app.api.PersonalApi;
import app.request.RetrofitClient;
import app.util.AppSettings;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The driver classroom: a course watched (or its time waited out), signed, photographed and completed; its exam. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassroomTest {

    final Screens s = new Screens();

    @Test
    public void courseIsWatchedSignedPhotographedAndItsExamPassed() throws Exception {
        ClassroomConfigActivity config = classroom("13800000012", "10012", "安全培训");
        click(text(config, "安全驾驶基础"));
        ClassroomInfoActivity info = s.until(ClassroomInfoActivity.class, 3000);
        pageLoaded(info);
        Button study = info.findViewById(R.id.btnStudy);
        assertFalse("studying unlocks when the video has played", study.isEnabled());
        ((EmptyControlVideo) info.findViewById(R.id.player)).startPlayLogic();
        assertTrue(study.isEnabled());

        click(study);
        assertEquals("请上传签字图片！", Screens.toast());
        sign(info);
        click(study);
        assertEquals("请上传自拍图片！", Screens.toast());
        photograph(info);
        CameraImageView photo = info.findViewById(R.id.imgPhoto);
        assertTrue(photo.getUrl(), photo.getUrl().startsWith(TestApp.server().baseUrl() + "common-file/class"));

        click(study);
        ClassroomExamActivity exam = s.until(ClassroomExamActivity.class, 3000);
        answer(exam, "B.停车让行", "C.停车休息");
        click(exam.findViewById(R.id.btnSubmit));
        ClassroomExamResultActivity result = s.until(ClassroomExamResultActivity.class, 3000);
        assertEquals("合格", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tvSubTitle)).getText().toString().contains("获得100分"));
        click(result.findViewById(R.id.btnConfirm));
        // The exam, then the course, hand their result back: the list shows the course done.
        assertTrue(s.until(ClassroomConfigActivity.class, 3000) == config);
        s.run(1000);
        assertEquals("已完成", status(config, "安全驾驶基础"));
        assertEquals(3, statusOf("101"));
    }

    @Test
    public void examFailedByItsAnswersIsListedWithTheAnswersGiven() throws Exception {
        studied("13800000012", "10012", "201");
        ClassroomConfigActivity config = classroom("13800000012", "10012", "服务规范");
        click(text(config, "文明服务规范"));
        ClassroomInfoActivity info = s.until(ClassroomInfoActivity.class, 3000);
        pageLoaded(info);
        assertFalse(info.findViewById(R.id.btnStudy).isShown());
        assertFalse("no attempt yet to look at", info.findViewById(R.id.btnExamResult).isEnabled());
        click(info.findViewById(R.id.btnExamAnswer));
        ClassroomExamActivity exam = s.until(ClassroomExamActivity.class, 3000);
        click(exam.findViewById(R.id.btnSubmit));
        assertEquals("请回答第1题", Screens.toast());
        answer(exam, "B.直接出发");
        click(exam.findViewById(R.id.btnSubmit));
        ClassroomExamResultActivity result = s.until(ClassroomExamResultActivity.class, 3000);
        assertEquals("未合格", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        click(result.findViewById(R.id.btnConfirm));
        s.until(ClassroomConfigActivity.class, 3000);
        s.run(1000);
        assertEquals("考试未合格", status(config, "文明服务规范"));

        // The failed attempt is listed; its detail shows the answer given, nothing to submit.
        click(text(config, "文明服务规范"));
        info = s.until(ClassroomInfoActivity.class, 3000);
        pageLoaded(info);
        click(info.findViewById(R.id.btnExamResult));
        ClassroomExamResultListActivity list = s.until(ClassroomExamResultListActivity.class, 3000);
        s.run(1000);
        click(text(list, "未合格"));
        ClassroomExamActivity detail = s.until(ClassroomExamActivity.class, 3000);
        s.run(500);
        assertFalse(detail.findViewById(R.id.rootFoot).isShown());
        // The answer given is ticked and marked (the mark is an image after the text).
        View given = (View) text(detail, "B.直接出发★").getParent();
        assertTrue(((CheckBox) given.findViewById(R.id.classroom_check)).isChecked());
    }

    @Test
    public void courseWithoutVideoUnlocksWhenItsTimeIsUpAndNeedsNoExam() throws Exception {
        ClassroomConfigActivity config = classroom("13800000014", "10014", "安全培训");
        click(text(config, "夜间行车要点"));
        ClassroomInfoActivity info = s.until(ClassroomInfoActivity.class, 3000);
        pageLoaded(info);
        Button study = info.findViewById(R.id.btnStudy);
        s.run(1500);
        assertFalse(study.isEnabled());
        assertTrue(study.getText().toString(), study.getText().toString().matches(".*\\([67]s\\)"));
        s.run(7000);
        assertTrue(study.isEnabled());
        sign(info);
        photograph(info);
        click(study);
        assertTrue(s.until(ClassroomConfigActivity.class, 3000) == config);
        s.run(1000);
        assertEquals("已完成", status(config, "夜间行车要点"));
    }

    // ---------------------------------------------------------------------------------------

    /** The classroom as the driver opens it (its configs asked for, as the mine page does), on the tab named. */
    ClassroomConfigActivity classroom(String phone, String id, String tab) throws Exception {
        Screens.login(phone, id);
        List<ClassroomConfigBean> configs = RetrofitClient.getInstance().createService(PersonalApi.class)
                .getClassConfigs(AppSettings.getUid()).blockingFirst().getData();
        ClassroomConfigActivity.start(Screens.host(), configs);
        ClassroomConfigActivity config = s.until(ClassroomConfigActivity.class, 3000);
        TabLayout tabs = config.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString().equals(tab)) {
                tabs.getTabAt(i).select();
            }
        }
        s.run(1500);
        return config;
    }

    /** The course studied already (its signature and photo uploaded), as an earlier visit leaves it. */
    static void studied(String phone, String id, String course) {
        Screens.login(phone, id);
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppSettings.getUid());
        params.put("class_id", course);
        params.put("autograph_url", upload("sign.jpg"));
        params.put("photo_url", upload("photo.jpg"));
        RetrofitClient.getInstance().createService(PersonalApi.class).completeClass(params).blockingFirst();
        assertEquals(1, statusOf(course));
    }

    static String upload(String name) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", name,
                RequestBody.create(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3}, MediaType.parse("image/jpeg")));
        return RetrofitClient.getInstance().createService(CommonApi.class).uploadImageFrom("class", part).blockingFirst().getData().getUrl();
    }

    /** The course's status as the backend stand-in keeps it (3 done). */
    static int statusOf(String course) {
        return RetrofitClient.getInstance().createService(PersonalApi.class).getClassInfo(AppSettings.getUid(), course)
                .blockingFirst().getData().getStatus();
    }

    static String status(Activity config, String course) {
        View row = (View) text(config, course).getParent().getParent();
        return ((TextView) row.findViewById(R.id.ttv_classroom_subject_item_status)).getText().toString();
    }

    /** The course page finished loading (Robolectric's WebView loads nothing, so its client is told). */
    static void pageLoaded(Activity info) {
        WebView web = info.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    /** Signs on the pad that the signature cell opens, and saves. */
    void sign(ClassroomInfoActivity info) throws Exception {
        click(((CameraImageView) info.findViewById(R.id.imgSign)).addView);
        PaintActivity paint = s.until(PaintActivity.class, 2000);
        PaintView pad = paint.findViewById(R.id.paintView);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 200, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 40 + i * 20, 200 + (i % 3) * 30, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 260, 220, 0));
        click(paint.findViewById(R.id.btnSave));
        s.until(ClassroomInfoActivity.class, 3000);
        s.run(1000);
    }

    /** Takes the selfie with the front camera that the photo cell opens. */
    void photograph(ClassroomInfoActivity info) throws Exception {
        click(((CameraImageView) info.findViewById(R.id.imgPhoto)).addView);
        CameraActivity camera = s.until(CameraActivity.class, 2000);
        shoot(s, camera);
        click(camera.findViewById(R.id.ivSave));
        s.until(ClassroomInfoActivity.class, 3000);
        s.run(1000);
    }

    /** The shutter, then the preview frame the camera delivers (a grey gradient). */
    public static void shoot(Screens s, CameraActivity camera) throws Exception {
        click(camera.findViewById(R.id.ivTakePhoto));
        Camera.Size size = camera.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            frame[i] = (byte) (i % size.width);
        }
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(camera.camera).invokePreviewCallback(frame);
        s.run(300);
    }

    static void answer(Activity exam, String... options) {
        for (String option : options) {
            click(text(exam, option));
        }
    }
}
