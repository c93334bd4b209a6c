/*
 * Tests the join hub an unapproved applicant sees and the captain's team form, using
 * RegisterTest's helpers to log in, pick wheel values, add photos and shoot them. freshProcess
 * runs both before and after each test, shutting the app down and starting a new process. The
 * first test raises the server's latest version and restores it in a finally block, so later tests
 * are not offered an update. Within that test the ignored version must survive a second TestApp,
 * which is why it is checked after a relaunch.
 */
package com.beldario.app.register;

import static com.beldario.app.TestApp.dialog;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.toasted;
import static com.beldario.app.register.RegisterTest.add;
import static com.beldario.app.register.RegisterTest.choose;
import static com.beldario.app.register.RegisterTest.hub;
import static com.beldario.app.register.RegisterTest.pick;
import static com.beldario.app.register.RegisterTest.row;
import static com.beldario.app.register.RegisterTest.shoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.register.driver.RegisterTagActivity;
import com.beldario.app.ui.activity.register.problem.ProblemRegisterActivity;
import com.beldario.app.ui.activity.register.problem.detail.ProblemRegisterDetailActivity;
import com.beldario.app.ui.activity.register.team.TeamRegisterActivity;
import com.beldario.app.widget.dialog.VersionDialog;
import com.beldario.app.widget.myview.CameraImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The join hub (its options, common problems, the update offer, "mine") and the team form. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    /**
     * Runs on both sides of each test so no settings or app from another test are in place.
     */
    @Before
    @After
    public void freshProcess() {
        TestApp.shutdown();
        TestApp.freshProcess();
    }

    /**
     * Sets the text directly, without the focus changes RegisterTest.type uses on form rows.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the team form's submit button: whether it shows this toast. */
    static boolean submitToasts(TestApp app, Activity team, String text) throws Exception {
        // Running the app for a second lets the form's checks, or a server reply, produce the
        // toast before it is looked for.
        tap(team.findViewById(R.id.btn_submit));
        app.run(1000);
        return toasted(text);
    }

    @Test
    public void theHubListsTheWaysToJoinAndTheCommonProblems() throws Exception {
        TestApp.server().setLatestVersion("9.9.9", false);
        try {
            TestApp app = new TestApp();
            ProblemRegisterActivity hub = hub(app, "13800000052", "10052");
            // The "button" entry is left out; a header goes before the common problems.
            assertEquals(4, hub.problemAdapter.getItemCount());
            assertTrue(texts(row(hub.recyclerView, 0)).contains("带车加盟"));
            assertTrue(texts(row(hub.recyclerView, 1)).contains("队长加盟"));
            assertTrue(texts(row(hub.recyclerView, 1)).contains("组建车队"));

            // A newer version is offered; ignoring it keeps it from being offered again.
            Dialog update = dialog();
            assertTrue(String.valueOf(update), update instanceof VersionDialog);
            tap(update.findViewById(R.id.button_ignore));
            assertFalse(update.isShowing());

            // Rows 0 and 1 are the two join options and row 2 the header, so row 3 is the first
            // common problem.
            tap(row(hub.recyclerView, 3));
            Activity detail = app.until(ProblemRegisterDetailActivity.class, 3000);
            RecyclerView answers = detail.findViewById(R.id.recycler_view);
            assertTrue(texts(row(answers, 0)).contains("审核需要多久"));
            assertTrue(texts(row(answers, 1)).contains("可以更换车辆吗"));
            tap(detail.findViewById(R.id.iv_left));
            // app.run returns the top screen, which after the back tap is the same hub instance.
            assertEquals(hub, app.run(500));

            tap(hub.findViewById(R.id.iv_right));
            app.until(MineActivity.class, 3000);

            // The app opened again: the ignored version isn't offered.
            ProblemRegisterActivity again = hub(new TestApp(), "13800000052", "10052");
            // Another dialog, or none at all, passes; only the update dialog fails the check.
            assertFalse(String.valueOf(dialog()), dialog() instanceof VersionDialog);
            assertEquals(4, again.problemAdapter.getItemCount());
        } finally {
            // Restored even when an assertion fails, so other tests see the lower version.
            TestApp.server().setLatestVersion("1.0.0", false);
        }
    }

    @Test
    public void aCaptainFillsAndSubmitsTheTeamForm() throws Exception {
        String phone = "13800000053";
        TestApp app = new TestApp();
        ProblemRegisterActivity hub = hub(app, phone, "10053");
        tap(row(hub.recyclerView, 1));
        Activity team = app.until(TeamRegisterActivity.class, 3000);

        // The form checks its fields in order.
        assertTrue(submitToasts(app, team, "请选择城市！"));
        tap(team.findViewById(R.id.tv_city));
        TestApp.idle(300);
        // The first province, its first city and its second district give the text checked next.
        pick(0, 0, 1);
        assertEquals("广东省深圳市福田区", ((TextView) team.findViewById(R.id.tv_city)).getText().toString());
        type(team, R.id.et_name, "李队长");
        type(team, R.id.et_company, "深圳星海运输有限公司");
        // Zero passes the form's own checks and is refused by the server further on.
        type(team, R.id.et_num, "0");
        type(team, R.id.et_phone, phone);
        assertTrue(submitToasts(app, team, "请上传营业执照！"));

        // The licence photo is taken with the camera and uploaded.
        CameraImageView license = team.findViewById(R.id.img_business_license);
        add(license);
        choose(license.chooseDialog.findViewById(R.id.listView), "拍照");
        shoot(app);
        // An http URL shows the licence photo was uploaded after it was taken.
        assertTrue(license.getUrl(), license.getUrl().startsWith("http"));

        // The server wants at least one driver.
        assertTrue(submitToasts(app, team, "司机人数填写有误"));
        type(team, R.id.et_num, "8");
        tap(team.findViewById(R.id.btn_submit));
        // An accepted team form opens the result screen.
        Activity done = app.until(RegisterTagActivity.class, 3000);

        // Back on the hub, the captain's application is under review.
        tap(done.findViewById(R.id.btn));
        ProblemRegisterActivity again = app.until(ProblemRegisterActivity.class, 3000);
        // With the application under review, the team option now leads straight to the result
        // screen instead of the form.
        tap(row(again.recyclerView, 1));
        app.until(RegisterTagActivity.class, 3000);
    }
}
