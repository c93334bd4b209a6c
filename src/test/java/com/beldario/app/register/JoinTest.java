package com.beldario.app.register;

import static com.beldario.app.login.Ui.toast;
import static com.beldario.app.register.RegisterTest.hub;
import static com.beldario.app.register.RegisterTest.pick;
import static com.beldario.app.register.RegisterTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.login.Ui;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.register.driver.RegisterTagActivity;
import com.beldario.app.ui.activity.register.problem.ProblemRegisterActivity;
import com.beldario.app.ui.activity.register.problem.detail.ProblemRegisterDetailActivity;
import com.beldario.app.ui.activity.register.team.TeamRegisterActivity;
import com.beldario.app.widget.myview.CameraImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.util.MmkvStore;
import app.util.RxBus;

/** The join hub (its options, common problems, the update offer, "mine") and the team form. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    @Before
    @After
    public void cleanStart() throws Exception {
        Ui.cleanStart();
    }

    static String text(RecyclerView list, int position) throws Exception {
        StringBuilder sb = new StringBuilder();
        RegisterTest.visit(row(list, position), v -> {
            if (v instanceof TextView) {
                sb.append(((TextView) v).getText());
            }
        });
        return sb.toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void submit(Activity team) throws Exception {
        ShadowToast.reset();
        TestApp.idle(1100);
        team.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theHubListsTheWaysToJoinAndTheCommonProblems() throws Exception {
        TestApp.server().setLatestVersion("9.9.9", false);
        try {
            TestApp app = new TestApp();
            ProblemRegisterActivity hub = (ProblemRegisterActivity) hub(app, "13800000052", "10052");
            // The "button" entry is left out; a header goes before the common problems.
            assertEquals(4, hub.problemAdapter.getItemCount());
            assertEquals("带车加盟", hub.problems.get(0).getTitle());
            assertEquals("队长加盟", hub.problems.get(1).getTitle());
            assertEquals("common_problem_title", hub.problems.get(2).getType());
            assertTrue(text(hub.recyclerView, 1).contains("组建车队"));

            // A newer version is offered; ignoring it keeps it from being offered again.
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            update.findViewById(R.id.button_ignore).performClick();
            assertEquals("9.9.9", MmkvStore.getInstance().getString("jump_version"));

            row(hub.recyclerView, 3).performClick();
            Activity detail = app.follow(hub, 3000);
            assertTrue(detail instanceof ProblemRegisterDetailActivity);
            RecyclerView answers = detail.findViewById(R.id.recycler_view);
            assertTrue(text(answers, 0).contains("审核需要多久"));
            assertTrue(text(answers, 1).contains("可以更换车辆吗"));

            hub.findViewById(R.id.iv_right).performClick();
            Intent mine = shadowOf(TestApp.app()).getNextStartedActivity();
            assertEquals(MineActivity.class.getName(), mine.getComponent().getClassName());
        } finally {
            TestApp.server().setLatestVersion("1.0.0", false);
        }
    }

    @Test
    public void aCaptainFillsAndSubmitsTheTeamForm() throws Exception {
        String phone = "13800000053";
        TestApp app = new TestApp();
        ProblemRegisterActivity hub = (ProblemRegisterActivity) hub(app, phone, "10053");
        row(hub.recyclerView, 1).performClick();
        Activity team = app.follow(hub, 3000);
        assertTrue(team.getClass().getName(), team instanceof TeamRegisterActivity);

        // The form checks its fields in order.
        submit(team);
        toast("请选择城市！");
        TestApp.idle(1100);
        team.findViewById(R.id.tv_city).performClick();
        TestApp.idle(300);
        pick(0, 0, 1);
        assertEquals("广东省深圳市福田区", ((TextView) team.findViewById(R.id.tv_city)).getText().toString());
        type(team, R.id.et_name, "李队长");
        type(team, R.id.et_company, "深圳星海运输有限公司");
        type(team, R.id.et_num, "0");
        type(team, R.id.et_phone, phone);
        submit(team);
        toast("请上传营业执照！");

        // The licence photo comes back from the camera screen and is uploaded.
        CameraImageView license = team.findViewById(R.id.img_business_license);
        TestApp.idle(1100);
        license.addView.performClick();
        RegisterTest.choose((RecyclerView) license.chooseDialog.findViewById(R.id.listView), "Take a photo");
        assertEquals("registerTeam", shadowOf(TestApp.app()).getNextStartedActivity().getStringExtra("eventType"));
        File shot = RegisterTest.photo(new File(TestApp.app().getCacheDir(), "license.jpg"), "");
        RxBus.getDefault().send("registerTeam", Arrays.asList(shot.getAbsolutePath()));
        TestApp.idle(1500);
        assertTrue(license.getUrl().startsWith("http"));

        // The server wants at least one driver.
        submit(team);
        toast("司机人数填写有误");
        type(team, R.id.et_num, "8");
        submit(team);
        Activity done = app.follow(team, 3000);
        assertTrue(done.getClass().getName(), done instanceof RegisterTagActivity);

        // Back on the hub, the captain's application is under review.
        done.findViewById(R.id.btn).performClick();
        ProblemRegisterActivity again = (ProblemRegisterActivity) app.follow(done, 3000);
        row(again.recyclerView, 1).performClick();
        assertTrue(app.follow(again, 3000) instanceof RegisterTagActivity);
    }
}
