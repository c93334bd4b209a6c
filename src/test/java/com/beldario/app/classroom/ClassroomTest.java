/*
 * Runs the driver classroom through its own screens. classroom opens the mine hub's tile and
 * selects a tab, and course opens a course page and reports its WebView as loaded. Each test then
 * unlocks studying, either by playing the video or by waiting out the countdown. It signs on the
 * paint pad and takes a selfie, then studies and takes the exam, and checks the status the list
 * shows afterwards. The helpers return only after the screen they lead to is on top, so the tests
 * call them in the app's own order: tab, course, sign, photograph, study.
 */
package com.beldario.app.classroom;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.toast;
import static com.beldario.app.classroom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.classroom.ClassroomConfigActivity;
import com.beldario.app.ui.activity.classroom.ClassroomInfoActivity;
import com.beldario.app.ui.activity.classroom.PaintActivity;
import com.beldario.app.ui.activity.classroom.exam.ClassroomExamActivity;
import com.beldario.app.ui.activity.classroom.exam.ClassroomExamResultActivity;
import com.beldario.app.ui.activity.classroom.exam.ClassroomExamResultListActivity;
import com.beldario.app.widget.myview.CameraImageView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The driver classroom: a course watched (or its time waited out), signed, photographed and completed; its exam. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassroomTest {

    final TestApp app = new TestApp();

    @Test
    public void courseIsWatchedSignedPhotographedAndItsExamPassed() throws Exception {
        // Drivers 10012 and 10014 see different courses on the same tab.
        ClassroomConfigActivity config = classroom("13800000012", "10012", "安全培训");
        ClassroomInfoActivity info = course(config, "安全驾驶基础");
        Button study = info.findViewById(R.id.btnStudy);
        assertFalse("studying unlocks when the video has played", study.isEnabled());
        // Playing the video is what enables studying; the player's start button is found by its
        // icon, since it has no id.
        tap(playButton(info.findViewById(R.id.player)));
        assertTrue(study.isEnabled());

        // Studying checks the signature first and the selfie second; the toasts come in that order
        // as each cell is filled.
        tap(study);
        assertEquals("请上传签字图片！", toast());
        sign(info);
        tap(study);
        assertEquals("请上传自拍图片！", toast());
        photograph(info);
        CameraImageView photo = info.findViewById(R.id.imgPhoto);
        // The selfie is uploaded at once: the cell holds a server URL under common-file/class, not
        // a local path.
        assertTrue(photo.getUrl(), photo.getUrl().startsWith(TestApp.server().baseUrl() + "common-file/class"));

        tap(study);
        ClassroomExamActivity exam = app.until(ClassroomExamActivity.class);
        // Answers are tapped in question order, one option text each.
        answer(exam, "B.停车让行", "C.停车休息");
        tap(exam.findViewById(R.id.btnSubmit));
        ClassroomExamResultActivity result = app.until(ClassroomExamResultActivity.class);
        assertEquals("合格", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tvSubTitle)).getText().toString().contains("获得100分"));
        tap(result.findViewById(R.id.btnConfirm));
        // The exam, then the course, hand their result back: the list, asked again, shows the course done.
        assertSame(config, app.until(ClassroomConfigActivity.class));
        app.run(1000);
        // The list reloads after one second; the course's row now shows its done status.
        assertEquals("已完成", status(config, "安全驾驶基础"));
    }

    @Test
    public void courseWithoutVideoUnlocksWhenItsTimeIsUpAndAFailedExamIsListedWithTheAnswersGiven() throws Exception {
        ClassroomConfigActivity config = classroom("13800000012", "10012", "服务规范");
        ClassroomInfoActivity info = course(config, "文明服务规范");
        Button study = info.findViewById(R.id.btnStudy);
        // With no video, the button counts down. After 1.5 s its label ends in a count of 3 to 5
        // seconds, for example "(4s)", which the regex accepts.
        app.run(1500);
        assertFalse(study.isEnabled());
        assertTrue(study.getText().toString(), study.getText().toString().matches(".*\\([3-5]s\\)"));
        // A further 6 s takes the wait past the countdown's end, so studying is enabled.
        app.run(6000);
        assertTrue(study.isEnabled());
        sign(info);
        photograph(info);
        tap(study);
        // Studied: the course's exam opens at once.
        ClassroomExamActivity exam = app.until(ClassroomExamActivity.class);
        // Submitting before any answer is refused with a toast naming the first unanswered
        // question.
        tap(exam.findViewById(R.id.btnSubmit));
        assertEquals("请回答第1题", toast());
        answer(exam, "B.直接出发");
        tap(exam.findViewById(R.id.btnSubmit));
        ClassroomExamResultActivity result = app.until(ClassroomExamResultActivity.class);
        assertEquals("未合格", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        tap(result.findViewById(R.id.btnConfirm));
        assertSame(config, app.until(ClassroomConfigActivity.class));
        app.run(1000);
        // The failed exam gives the course a different status from a passed one.
        assertEquals("考试未合格", status(config, "文明服务规范"));

        // The course again: no studying, the exam to retake, and the failed attempt listed with the answer given.
        info = course(config, "文明服务规范");
        // Once studied, the course hides the study button and leaves the retake enabled.
        assertFalse(info.findViewById(R.id.btnStudy).isShown());
        assertTrue(info.findViewById(R.id.btnExamAnswer).isEnabled());
        tap(info.findViewById(R.id.btnExamResult));
        ClassroomExamResultListActivity list = app.until(ClassroomExamResultListActivity.class);
        app.run(1000);
        tap(text(list, "未合格"));
        ClassroomExamActivity detail = app.until(ClassroomExamActivity.class);
        app.run(500);
        // Opened from the result list, the exam screen is a read-only review, so its footer with
        // the submit button is hidden.
        assertFalse("nothing to submit", detail.findViewById(R.id.rootFoot).isShown());
        // The answer given is ticked and marked (the mark is an image after the text).
        View given = (View) text(detail, "B.直接出发★").getParent();
        // The tick proves the review restored the stored answer rather than showing a fresh exam.
        assertTrue(((CheckBox) given.findViewById(R.id.classroom_check)).isChecked());
    }

    @Test
    public void courseWithoutExamIsDoneOnceStudied() throws Exception {
        ClassroomConfigActivity config = classroom("13800000014", "10014", "安全培训");
        ClassroomInfoActivity info = course(config, "夜间行车要点");
        Button study = info.findViewById(R.id.btnStudy);
        // This course has no exam: studying it completes it. A 9 s wait outlasts its countdown.
        app.run(9000);
        assertTrue(study.isEnabled());
        sign(info);
        photograph(info);
        tap(study);
        assertSame(config, app.until(ClassroomConfigActivity.class));
        app.run(1000);
        assertEquals("已完成", status(config, "夜间行车要点"));
    }

    // ---------------------------------------------------------------------------------------

    /** The classroom as the driver opens it, the mine hub's tile, on the tab named. */
    ClassroomConfigActivity classroom(String phone, String id, String tab) throws Exception {
        Screens.tile(app, phone, id, "司机课堂");
        ClassroomConfigActivity config = app.until(ClassroomConfigActivity.class);
        TabLayout tabs = config.findViewById(R.id.tabs);
        int i = 0;
        // Scans the tabs for the one whose view shows the title. If none matches, i ends at the
        // tab count and the assertion below reports every tab's text.
        while (i < tabs.getTabCount() && TestApp.withText(tabs.getTabAt(i).view, tab) == null) {
            i++;
        }
        assertTrue("no tab " + tab + " in " + TestApp.texts(tabs), i < tabs.getTabCount());
        // Taps the tab by index through TestApp; the next line confirms the selection took.
        TestApp.tap(tabs, i);
        assertTrue(tabs.getTabAt(i).isSelected());
        // Time for the tab's course list to load before a course is tapped.
        app.run(1500);
        return config;
    }

    /** Taps the course in the list; its page opens and finishes loading. */
    ClassroomInfoActivity course(ClassroomConfigActivity config, String title) throws Exception {
        tap(text(config, title));
        ClassroomInfoActivity info = app.until(ClassroomInfoActivity.class);
        // Robolectric's WebView loads nothing: the page's end is reported as the WebView would.
        WebView web = info.findViewById(R.id.webView);
        // Needs the activity to have set a WebViewClient; the last URL the activity loaded is
        // passed back as the finished page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return info;
    }

    /** The player's start button, the one that shows the play icon. */
    static View playButton(ViewGroup player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            View v = player.getChildAt(i);
            // Robolectric's drawable shadow records the resource a drawable was created from.
            // Matching android.R.drawable.ic_media_play picks the start button among the player's
            // children.
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_play) {
                return v;
            }
        }
        throw new AssertionError("the player shows no start button");
    }

    static String status(Activity config, String course) {
        // The title's parent's parent is the list row, so this depends on the item layout's depth:
        // the title sits two levels under the row holding the status view.
        View row = (View) text(config, course).getParent().getParent();
        return ((TextView) row.findViewById(R.id.ttv_classroom_subject_item_status)).getText().toString();
    }

    /** Signs on the pad that the signature cell opens, and saves. */
    void sign(ClassroomInfoActivity info) throws Exception {
        tap(((CameraImageView) info.findViewById(R.id.imgSign)).addView);
        PaintActivity paint = app.until(PaintActivity.class);
        View pad = paint.findViewById(R.id.paintView);
        // All events share one down time t, so the pad sees a single stroke.
        long t = SystemClock.uptimeMillis();
        // The stroke starts at (40, 200).
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 200, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart: x rises by 20 each to 240, while y cycles through 230, 260
            // and 200 as i % 3 goes 1, 2, 0.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 40 + i * 20, 200 + (i % 3) * 30, 0));
        }
        // The stroke ends at (260, 220) at t + 120 ms, after the last move at t + 100.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 260, 220, 0));
        tap(paint.findViewById(R.id.btnSave));
        app.until(ClassroomInfoActivity.class);
        // Time for the signature upload before the next step checks the cell.
        app.run(1000);
    }

    /** Takes the selfie with the front camera that the photo cell opens. */
    void photograph(ClassroomInfoActivity info) throws Exception {
        tap(((CameraImageView) info.findViewById(R.id.imgPhoto)).addView);
        CameraActivity camera = app.until(CameraActivity.class);
        // TestApp's shutter produces the picture; saving it returns to the course page, which
        // uploads it.
        app.shutter(camera);
        tap(camera.findViewById(R.id.ivSave));
        app.until(ClassroomInfoActivity.class);
        app.run(1000);
    }

    static void answer(Activity exam, String... options) {
        for (String option : options) {
            tap(text(exam, option));
        }
    }
}
