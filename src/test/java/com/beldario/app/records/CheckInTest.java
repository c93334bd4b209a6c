package com.beldario.app.records;

import static com.beldario.app.records.Phone.click;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.mine.ContactTeamActivity;
import com.beldario.app.ui.activity.mine.DailyCertPhotoActivity;
import com.beldario.app.ui.activity.mine.HealthConditionActivity;
import com.beldario.app.ui.activity.mine.ListeningTestActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityAudioActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.myview.CameraImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.util.AppSettings;
import app.util.RxBus;

/** The health check-in, the listening test, contacting the team and the security centre. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void healthCheckInPhotoReachesTheServer() throws Exception {
        Phone phone = new Phone();
        HealthConditionActivity health = phone.open(HealthConditionActivity.class);
        // Nothing chosen yet: submitting names the first field to fill.
        click(health.findViewById(R.id.mine_health_condition_btn));
        TextView vaccine = health.findViewById(R.id.mine_health_condition_tv_vaccine);
        assertEquals(vaccine.getHint().toString(), Phone.toast());

        // The health code screenshot, picked from the album, is uploaded to the server.
        CameraImageView code = health.findViewById(R.id.mine_health_condition_img_health_code);
        pick(health, code, "health", "health_code.jpg");
        until("uploaded", () -> uploaded(code.getUrl()));
    }

    @Test
    public void listeningTestShowsTheDriverIsOffDuty() throws Exception {
        Phone phone = new Phone();
        Phone.tapMenu(phone.mine(), R.id.rv_mine_tools, "听单监测");
        ListeningTestActivity test = phone.next(ListeningTestActivity.class);
        // One check every two seconds; the driver is approved but not on duty.
        until("results", () -> test.findViewById(R.id.listening_test_ll_result).getVisibility() == android.view.View.VISIBLE, 20000);
        StringBuilder results = new StringBuilder();
        int offDuty = -1;
        for (int i = 0; i < test.resultItems.size(); i++) {
            results.append(test.resultItems.get(i).getTitle()).append(' ');
            offDuty = test.resultItems.get(i).getTitle().equals("听单状态") ? i : offDuty;
        }
        assertTrue(results.toString(), offDuty >= 0 && !results.toString().contains("账户状态"));
        click(row(test.findViewById(R.id.listening_test_rv_result), offDuty).findViewById(R.id.item_listening_test_btn));
        assertTrue(test.isFinishing());
    }

    @Test
    public void contactTeamShowsTheTeamOrSaysThereIsNone() throws Exception {
        Phone phone = new Phone();
        Phone.tapMenu(phone.mine(), R.id.rv_mine_tools, "联系队长");
        ContactTeamActivity team = phone.next(ContactTeamActivity.class);
        until("team", () -> shown(team, R.id.tv_contact_team_content).equals("鹏城车队：深圳福田，机场接送。"));
        assertEquals("0755-88880002", team.teamPhone);
        assertTrue(shown(team, R.id.tv_contact_team_sub_title).contains("陈静"));

        // A driver in no team: the server says so, and the call has no number.
        AppSettings.setUid(TestApp.server().loginAs("13800000002"));
        ShadowToast.reset();
        ContactTeamActivity none = phone.open(new Intent(TestApp.app(), ContactTeamActivity.class).putExtra("driveName", "新司机"));
        until("refused", () -> "您尚未加入车队".equals(Phone.toast()));
        click(none.findViewById(R.id.btn_contact_team_call_custom_service));
        assertEquals(none.getString(R.string.empty_team_phone), Phone.toast());
    }

    @Test
    public void securityCentreOpensTheRecordingAgreement() throws Exception {
        Phone phone = new Phone();
        CenterSecurityActivity centre = phone.open(CenterSecurityActivity.class);
        click(centre.findViewById(R.id.layout_recording));
        CenterSecurityAudioActivity audio = phone.next(CenterSecurityAudioActivity.class);
        click(audio.findViewById(R.id.rl_starting));
        Intent web = Phone.started(WebActivity.class);
        assertTrue(String.valueOf(web.getExtras()), web.getExtras().toString().contains("agreement/Recording.html"));
    }

    /** A photo picked from the album for the image view, as the image selector hands it back. */
    static void pick(Activity screen, CameraImageView photo, String tag, String name) throws Exception {
        click(photo.addView);
        click(row(photo.chooseDialog.findViewById(R.id.listView), 1));
        Phone.started(ImageSelectorActivity.class);
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 5, 6, 7, (byte) 0xFF, (byte) 0xD9});
        }
        RxBus.getDefault().send(tag, Collections.singletonList(file.getPath()));
    }

    static boolean uploaded(String url) {
        return url != null && url.startsWith(TestApp.server().baseUrl() + "common-file/");
    }

    @Test
    public void dailyCertificatePhotosAreSubmitted() throws Exception {
        Phone phone = new Phone();
        AppSettings.setAgreeRegisterImage(true);
        DailyCertPhotoActivity daily = phone.open(DailyCertPhotoActivity.class);
        // The rule: a title and the two photos it asks for.
        until("rules", () -> daily.items.size() == 3);
        assertEquals("每日出车照片", daily.items.get(0).getTitle());
        for (int i = 1; i <= 2; i++) {
            int item = i;
            pick(daily, row(daily.recyclerView, i).findViewById(R.id.iv_image), "daily", "cert" + i + ".jpg");
            until("uploaded", () -> uploaded(daily.items.get(item).getValue()));
        }
        // The foot button submits; the default state layout holds no foot, so it is called as the button would.
        daily.onClickBtnFoot();
        until("submitted", daily::isFinishing);

        DailyCertPhotoActivity again = phone.open(DailyCertPhotoActivity.class);
        until("today's photos", () -> again.items.size() == 3 && again.items.get(1).getValue() != null
                && !again.items.get(1).getValue().isEmpty());
        assertEquals(daily.items.get(1).getValue(), again.items.get(1).getValue());
    }
}
