/*
 * Drives the violation screens of a Robolectric-run app against the test server: the list is
 * opened from the mine menu, a penalty's detail is checked, and an appeal with a camera photo is
 * sent. The appeal history is then read, and a rejection decided on the server reopens the appeal.
 * The helper detail waits for the penalty list to load, taps the row with the given reason and
 * waits for that detail. This lets it be called each time the list is reached again.
 * TestApp.shutdown runs after each test so no app survives into the next.
 */
package com.beldario.app.records;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.toast;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.mine.violation.ViolationActivity;
import com.beldario.app.ui.activity.mine.violation.ViolationDetailActivity;
import com.beldario.app.ui.activity.mine.violation.appeal.ViolationAppealActivity;
import com.beldario.app.ui.activity.mine.violation.appeal.ViolationAppealDetailActivity;
import com.beldario.app.ui.fragment.violation.ViolationListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Violations: the lists by kind, a violation's detail, an appeal with its photo and the appeal's history. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {

    /**
     * The same text is what the list row shows and what the detail's content holds, so it serves
     * as the key that detail() taps and then waits for.
     */
    static final String REASON = "惩罚原因：未按导航路线行驶，绕路收费";

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** The detail of the penalty whose reason the row shows, tapped in the penalty list. */
    static ViolationDetailActivity detail(Phone phone, ViolationActivity violations, String reason) throws Exception {
        ViolationListFragment penalties = (ViolationListFragment) violations.fragments.get(0);
        // Tapping before both penalties have loaded would find no row, so the wait on the item
        // count comes first.
        phone.until("penalties", () -> penalties.items.size() == 2);
        tap(row(penalties.recyclerView, reason));
        ViolationDetailActivity detail = phone.app.until(ViolationDetailActivity.class);
        // Waiting on the content equal to the reason proves the detail loaded the tapped penalty,
        // not an empty or earlier one.
        phone.until("detail", () -> text(detail, R.id.violation_detail_tv_content).equals(reason));
        return detail;
    }

    @Test
    public void appealWithPhotoReachesTheServer() throws Exception {
        Phone phone = new Phone();
        // The violations screen is reached from the mine hub's menu entry with this label.
        TestApp.tapMenu(phone.app.mine(), "违规查询");
        ViolationActivity violations = phone.app.until(ViolationActivity.class);
        ViolationListFragment penalties = (ViolationListFragment) violations.fragments.get(0);
        phone.until("penalties", () -> penalties.items.size() == 2);
        String rows = texts(penalties.recyclerView);
        // Before any appeal, the penalty's row carries its reason and the not-appealed status.
        assertTrue(rows, rows.contains(REASON) && rows.contains("未申诉"));

        // The penalty's own number, reason and fine.
        ViolationDetailActivity detail = detail(phone, violations, REASON);
        assertEquals("惩罚编号：V11", text(detail, R.id.violation_detail_tv_id));
        assertEquals("司机罚款：50.00元", text(detail, R.id.violation_detail_tv_driver_fine));
        assertTrue(text(detail, R.id.violation_detail_tv_order_id).startsWith("88"));

        tap(detail.findViewById(R.id.violation_detail_violation_ll_appeal));
        ViolationAppealActivity appeal = phone.app.until(ViolationAppealActivity.class);
        // No reason given: the appeal doesn't go.
        tap(appeal.findViewById(R.id.violatiion_appeal_btn_submit));
        // With the reason field empty the submit only toasts; the appeal screen stays open.
        assertEquals("请填写申诉理由", toast());
        assertFalse(appeal.isFinishing());

        ((EditText) appeal.findViewById(R.id.violatiion_appeal_et_reason)).setText("导航路线拥堵，按乘客要求改道");
        // A photo of the receipt, taken with the camera.
        RecyclerView photos = appeal.findViewById(R.id.violatiion_appeal_rv);
        tap(row(photos, 0).findViewById(R.id.imageview_camera_open));
        // The photo comes through the appeal screen's choice dialog; the wait that follows needs
        // the image in the list before submitting.
        phone.photoFrom(appeal.chooseDialog);
        phone.until("photo shown", () -> appeal.images.size() == 1);

        // Sent: the appeal and the detail close, back to the list.
        tap(appeal.findViewById(R.id.violatiion_appeal_btn_submit));
        // A sent appeal finishes both the appeal screen and the detail under it, so the list is on
        // top again.
        phone.until("appeal sent", () -> appeal.isFinishing() && detail.isFinishing());
        assertEquals(violations, phone.app.top());

        // The detail again: under review, and the history holds the text and the uploaded photo.
        ViolationDetailActivity again = detail(phone, violations, REASON);
        // While the appeal is under review the appeal entry is disabled and the tip says so.
        assertFalse(again.findViewById(R.id.violation_detail_violation_ll_appeal).isEnabled());
        assertEquals("申诉正在审核中", text(again, R.id.violation_detail_violation_tv_appeal_tip));
        tap(again.findViewById(R.id.violation_detail_violation_ll_appeal_history));
        ViolationAppealDetailActivity history = phone.app.until(ViolationAppealDetailActivity.class);
        assertEquals(1, history.appeals.size());
        assertEquals("导航路线拥堵，按乘客要求改道", history.appeals.get(0).getText());
        String url = history.appeals.get(0).getUrl().get(0);
        // The history's photo URL lies under the server's base URL, so the photo was uploaded
        // rather than kept locally.
        assertTrue(url, url.startsWith(TestApp.server().baseUrl() + "common-file/"));
        // Both screens are backed out so the list is on top before the server's decision.
        tap(history.findViewById(R.id.iv_left));
        tap(phone.app.until(ViolationDetailActivity.class).findViewById(R.id.iv_left));

        // Rejected by the platform: the driver may appeal once more.
        TestApp.server().decideAppeal("V11", false);
        // Reopening through detail() reloads the detail, so the rejection shows and the appeal
        // entry is enabled again.
        ViolationDetailActivity rejected = detail(phone, phone.app.until(ViolationActivity.class), REASON);
        assertTrue(rejected.findViewById(R.id.violation_detail_violation_ll_appeal).isEnabled());
        assertEquals("申诉已驳回，您还可以再申诉一次", text(rejected, R.id.violation_detail_violation_tv_appeal_tip));
    }
}
