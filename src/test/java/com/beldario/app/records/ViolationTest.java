package com.beldario.app.records;

import static com.beldario.app.records.Phone.click;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.texts;
import static com.beldario.app.records.Phone.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.mine.violation.ViolationActivity;
import com.beldario.app.ui.activity.mine.violation.ViolationDetailActivity;
import com.beldario.app.ui.activity.mine.violation.appeal.ViolationAppealActivity;
import com.beldario.app.ui.activity.mine.violation.appeal.ViolationAppealDetailActivity;
import com.beldario.app.ui.fragment.violation.ViolationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.util.RxBus;

/** Violations: the lists by kind, a violation's detail, an appeal with its photo and the appeal's history. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {

    static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The penalty list, and the detail of the penalty with this id opened from it. */
    static ViolationDetailActivity detail(Phone phone, String id) throws Exception {
        ViolationActivity violations = phone.open(ViolationActivity.class);
        ViolationListFragment penalties = (ViolationListFragment) violations.fragments.get(0);
        until("penalties", () -> penalties.items.size() == 2);
        int i = penalties.items.get(0).getId().equals(id) ? 0 : 1;
        click(row(penalties.recyclerView, i));
        return phone.next(ViolationDetailActivity.class);
    }

    @Test
    public void appealWithPhotoReachesTheServer() throws Exception {
        Phone phone = new Phone();
        Phone.tapMenu(phone.mine(), R.id.rv_mine_tools, "违规查询");
        ViolationActivity violations = phone.next(ViolationActivity.class);
        ViolationListFragment penalties = (ViolationListFragment) violations.fragments.get(0);
        until("penalties", () -> penalties.items.size() == 2);
        String row = texts(row(penalties.recyclerView, 0)) + texts(row(penalties.recyclerView, 1));
        assertTrue(row, row.contains("惩罚原因：未按导航路线行驶，绕路收费") && row.contains("未申诉"));

        ViolationDetailActivity detail = detail(phone, "V11");
        assertEquals("惩罚原因：未按导航路线行驶，绕路收费", shown(detail, R.id.violation_detail_tv_content));
        assertEquals("司机罚款：50.00元", shown(detail, R.id.violation_detail_tv_driver_fine));
        assertTrue(shown(detail, R.id.violation_detail_tv_order_id).startsWith("88"));
        assertTrue(detail.findViewById(R.id.violation_detail_violation_ll_appeal).isEnabled());

        click(detail.findViewById(R.id.violation_detail_violation_ll_appeal));
        ViolationAppealActivity appeal = phone.next(ViolationAppealActivity.class);
        ((EditText) appeal.findViewById(R.id.violatiion_appeal_et_reason)).setText("导航路线拥堵，按乘客要求改道");
        // The photo comes from the album, as the image selector hands it back.
        RecyclerView photos = appeal.findViewById(R.id.violatiion_appeal_rv);
        click(row(photos, 0).findViewById(R.id.imageview_camera_open));
        click(row(appeal.chooseDialog.findViewById(R.id.listView), 1));
        Phone.started(ImageSelectorActivity.class);
        File photo = new File(appeal.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        RxBus.getDefault().send("report", Collections.singletonList(photo.getPath()));
        until("photo shown", () -> appeal.images.size() == 1);

        click(appeal.findViewById(R.id.violatiion_appeal_btn_submit));
        until("appeal sent", appeal::isFinishing);
        shadowOf(detail).callOnActivityResult(234, shadowOf(appeal).getResultCode(), null);
        assertTrue(detail.isFinishing());

        // The detail again: under review, and the history holds the text and the uploaded photo.
        ViolationDetailActivity again = detail(phone, "V11");
        assertFalse(again.findViewById(R.id.violation_detail_violation_ll_appeal).isEnabled());
        assertEquals(again.getString(R.string.string_violation_detail_activity_0241),
                shown(again, R.id.violation_detail_violation_tv_appeal_tip));
        click(again.findViewById(R.id.violation_detail_violation_ll_appeal_history));
        ViolationAppealDetailActivity history = phone.next(ViolationAppealDetailActivity.class);
        assertEquals(1, history.appeals.size());
        assertEquals("导航路线拥堵，按乘客要求改道", history.appeals.get(0).getText());
        String url = history.appeals.get(0).getUrl().get(0);
        assertTrue(url, url.startsWith(TestApp.server().baseUrl() + "common-file/"));

        // Rejected by the platform: the driver may appeal once more.
        TestApp.server().decideAppeal("V11", false);
        ViolationDetailActivity rejected = detail(phone, "V11");
        assertTrue(rejected.findViewById(R.id.violation_detail_violation_ll_appeal).isEnabled());
        assertEquals(rejected.getString(R.string.string_violation_detail_activity_0240),
                shown(rejected, R.id.violation_detail_violation_tv_appeal_tip));
    }

    @Test
    public void emptyAppealIsRefusedAndASecondOneTooWhileUnderReview() throws Exception {
        Phone phone = new Phone();
        Intent intent = new Intent(TestApp.app(), ViolationAppealActivity.class).putExtra("violation_id", "V12");
        ViolationAppealActivity appeal = phone.open(intent);
        click(appeal.findViewById(R.id.violatiion_appeal_btn_submit));
        assertEquals(appeal.getString(R.string.string_violation_appeal_activity_023e), Phone.toast());
        assertFalse(appeal.isFinishing());

        // Without photos the appeal goes out alone; a second one while it is reviewed is refused.
        ((EditText) appeal.findViewById(R.id.violatiion_appeal_et_reason)).setText("乘客未到上车点");
        click(appeal.findViewById(R.id.violatiion_appeal_btn_submit));
        until("appeal sent", appeal::isFinishing);
        ViolationAppealActivity second = phone.open(intent);
        ((EditText) second.findViewById(R.id.violatiion_appeal_et_reason)).setText("再次申诉");
        TestApp.idle(1000);
        click(second.findViewById(R.id.violatiion_appeal_btn_submit));
        TestApp.idle(1500);
        assertFalse(second.isFinishing());
        assertEquals("申诉审核中，请耐心等待", Phone.toast());
    }
}
