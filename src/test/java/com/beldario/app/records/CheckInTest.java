package com.beldario.app.records;

import static com.beldario.app.TestApp.confirm;
import static com.beldario.app.TestApp.dialog;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.toast;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.ContactTeamActivity;
import com.beldario.app.ui.activity.mine.DailyCertPhotoActivity;
import com.beldario.app.ui.activity.mine.HealthConditionActivity;
import com.beldario.app.ui.activity.mine.ListeningTestActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityAudioActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.slideview.RightSlideView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The health check-in, the listening test, contacting the team, the security centre and the daily certificate photos. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    @After
    public void stop() {
        TestApp.shutdown();
    }

    static boolean uploaded(String url) {
        return url != null && url.startsWith(TestApp.server().baseUrl() + "common-file/");
    }

    /** Taps the photo view: the upload agreement the first time, then the choice of camera or album. */
    static void addPhoto(Phone phone, CameraImageView photo) throws Exception {
        tap(photo.addView);
        if (photo.agreementDialog != null && photo.agreementDialog.isShowing()) {
            confirm();
        }
        phone.photoFrom(photo.chooseDialog);
    }

    @Test
    public void healthCheckInDueBeforeDutyTakesTheHealthCodePhoto() throws Exception {
        Phone phone = new Phone();
        TestApp.server().requireHealthCheckIn(Phone.DRIVER, true);
        try {
            MainActivity main = phone.app.main();
            TestApp.slide((RightSlideView) main.findViewById(R.id.swipeView));
            phone.app.run(300);
            confirm(); // the warning against driving tired
            phone.app.run(1500);
            // The server refuses duty until the check-in is done; its dialog leads there.
            assertTrue(texts(dialog().getWindow().getDecorView()), texts(dialog().getWindow().getDecorView()).contains("健康打卡"));
            confirm();
            HealthConditionActivity health = phone.app.until(HealthConditionActivity.class);
            assertFalse(TestApp.server().onDuty(Phone.DRIVER));

            // Nothing chosen yet: submitting names the first field to fill.
            tap(health.findViewById(R.id.mine_health_condition_btn));
            assertEquals(((TextView) health.findViewById(R.id.mine_health_condition_tv_vaccine)).getHint().toString(), toast());

            // The health code screenshot, taken with the camera, is uploaded to the server.
            tap(health.findViewById(R.id.mine_health_condition_sw_health_code));
            CameraImageView code = health.findViewById(R.id.mine_health_condition_img_health_code);
            addPhoto(phone, code);
            phone.until("uploaded", () -> uploaded(code.getUrl()));
        } finally {
            TestApp.server().requireHealthCheckIn(Phone.DRIVER, false);
        }
    }

    @Test
    public void listeningTestShowsTheDriverIsOffDutyAndLeadsBackToMain() throws Exception {
        Phone phone = new Phone();
        TestApp.tapMenu(phone.app.mine(), "听单监测");
        ListeningTestActivity test = phone.app.until(ListeningTestActivity.class);
        // One check every two seconds; the driver is approved but not on duty.
        phone.until("results", () -> test.findViewById(R.id.listening_test_ll_result).isShown(), 20000);
        String results = texts(test.findViewById(R.id.listening_test_rv_result));
        assertTrue(results, results.contains("听单状态") && !results.contains("账户状态"));
        View offDuty = row(test.findViewById(R.id.listening_test_rv_result), "听单状态");
        tap(offDuty.findViewById(R.id.item_listening_test_btn));
        // The test and the mine hub close: Main, where the driver goes on duty, shows.
        assertTrue(phone.app.run(500) instanceof MainActivity);
    }

    @Test
    public void contactTeamShowsTheTeamAndCallsItsPhone() throws Exception {
        Phone phone = new Phone();
        TestApp.tapMenu(phone.app.mine(), "联系队长");
        ContactTeamActivity team = phone.app.until(ContactTeamActivity.class);
        phone.until("team", () -> text(team, R.id.tv_contact_team_content).equals("鹏城车队：深圳福田，机场接送。"));
        assertTrue(text(team, R.id.tv_contact_team_sub_title).contains("陈静"));
        // The call offers the team's number; the driver taps it.
        tap(team.findViewById(R.id.btn_contact_team_call_custom_service));
        phone.app.run(300);
        tap(row((RecyclerView) dialog().findViewById(R.id.listView), "0755-88880002"));
        phone.app.run(300);
        Intent call = phone.app.outside.get(phone.app.outside.size() - 1);
        assertEquals("tel:0755-88880002", call.getDataString());
    }

    /** A driver not yet in a team: the server says so, and the call has no number. */
    @Test
    public void aDriverInNoTeamIsToldSo() throws Exception {
        Phone phone = new Phone("13800000002", "10002");
        TestApp.tapMenu(phone.app.mine(), "联系队长");
        ContactTeamActivity none = phone.app.until(ContactTeamActivity.class);
        phone.app.run(1500);
        assertTrue(TestApp.toasted("您尚未加入车队"));
        tap(none.findViewById(R.id.btn_contact_team_call_custom_service));
        assertEquals(none.getString(R.string.empty_team_phone), toast());
    }

    @Test
    public void securityCentreOpensTheRecordingAgreement() throws Exception {
        Phone phone = new Phone();
        MainActivity main = phone.app.main();
        // The floating entry over Main.
        View entry = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            entry = v.findViewById(R.id.iv_missing_horse) != null ? v.findViewById(R.id.iv_missing_horse) : entry;
        }
        assertNotNull("the floating entry", entry);
        tap(entry);
        CenterSecurityActivity centre = phone.app.until(CenterSecurityActivity.class);
        tap(centre.findViewById(R.id.layout_recording));
        CenterSecurityAudioActivity audio = phone.app.until(CenterSecurityAudioActivity.class);
        tap(audio.findViewById(R.id.rl_starting));
        WebActivity web = phone.app.until(WebActivity.class);
        String page = String.valueOf(web.getIntent().getExtras());
        assertTrue(page, page.contains("agreement/Recording.html"));
    }

    /** Nothing in the app opens the daily photos: the manifest's entry is their only way in. */
    @Test
    public void dailyCertificatePhotosAreSubmitted() throws Exception {
        Phone phone = new Phone();
        DailyCertPhotoActivity daily = (DailyCertPhotoActivity) phone.app.open(new Intent(TestApp.app(), DailyCertPhotoActivity.class));
        // The rule: a title and the two photos it asks for; submitting waits for them.
        phone.until("rules", () -> daily.items.size() == 3);
        assertTrue(texts(daily), texts(daily).contains("每日出车照片"));
        View submit = daily.findViewById(R.id.btnFoot);
        assertFalse(submit.isEnabled());
        for (int i = 1; i <= 2; i++) {
            int item = i;
            addPhoto(phone, row(daily.recyclerView, i).findViewById(R.id.iv_image));
            phone.until("uploaded", () -> uploaded(daily.items.get(item).getValue()));
        }
        tap(submit);
        phone.until("submitted", daily::isFinishing);
        assertEquals("提交成功！", toast());

        DailyCertPhotoActivity again = (DailyCertPhotoActivity) phone.app.open(new Intent(TestApp.app(), DailyCertPhotoActivity.class));
        phone.until("today's photos", () -> again.items.size() == 3 && uploaded(again.items.get(1).getValue()));
        assertEquals(daily.items.get(1).getValue(), again.items.get(1).getValue());
    }
}
