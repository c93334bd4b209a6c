/*
 * Tests reporting a grabbed order under Robolectric. Each test grabs a newly dispatched order,
 * picks it in the mine hub's 一键报备 selector, and waits on the report screen until its types have
 * loaded. Photos go through the choice dialog's 拍照, and a slot counts as uploaded once its URL
 * contains common-file/. The first test fills both required photos, one extra photo and a
 * description, submits, and follows the report into its list, its detail and its revocation. The
 * second test checks the order of refusals: the front photo is asked for first, then the
 * description once both photos are in.
 */
package com.beldario.app.orders;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.toasted;
import static com.beldario.app.orders.Orders.choose;
import static com.beldario.app.orders.Orders.confirmPicker;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.activity.order.report.OrderReportDetailActivity;
import com.beldario.app.ui.activity.order.report.OrderReportListActivity;
import com.beldario.app.ui.activity.order.selector.OrderSelectorActivity;
import com.beldario.app.widget.myview.CameraImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reporting an order: choosing it, the report with its photos, the list, the detail, revoking. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    final TestApp app = new TestApp();

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** Grabs a new order from Main's list, then chooses it in the mine hub's 一键报备; the report screen, its types loaded. */
    OrderReportActivity reportOfGrabbed() throws Exception {
        String id = Orders.dispatch("realtime");
        // Orders.serving leaves the order grabbed and in service, which is what lets the selector
        // offer it.
        Orders.serving(app, id);

        // Orders.mine backs out to Main before opening the hub entry.
        Orders.mine(app, "一键报备");
        OrderSelectorActivity selector = app.until(OrderSelectorActivity.class);
        // The selector's orders fill once the server answers; the order just grabbed must be
        // first.
        assertTrue(until(app, 2000, () -> !selector.orders.isEmpty()));
        assertEquals(id, selector.orders.get(0).getOrder_info().getOrder_id());
        // The row must be selected before btnFoot. The selector must then be destroyed and the
        // report screen opened with the order's id in its order_id extra.
        tap(row(selector.recyclerView, 0));
        tap(selector.findViewById(R.id.btnFoot));
        OrderReportActivity report = app.until(OrderReportActivity.class);
        assertEquals(id, report.getIntent().getStringExtra("order_id"));
        assertTrue(selector.isDestroyed());
        // typeList stays null until the report types load, so the picker isn't used before then.
        assertTrue(until(app, 2000, () -> report.typeList != null));
        return report;
    }

    /** The driver chooses 拍照 in the photo choice the view opens, and takes the photo. */
    void photo(View trigger) throws Exception {
        // The trigger opens a choice dialog. choose finds and taps its 拍照 row within two seconds,
        // app.photo supplies the camera's picture, and the wait brings the report screen back on
        // top.
        tap(trigger);
        choose(app, "拍照");
        app.photo();
        app.until(OrderReportActivity.class);
    }

    static String uploaded(Activity report, int slot) {
        // The slot's URL is polled by callers until it contains common-file/, which is taken as
        // the upload having finished.
        return ((CameraImageView) report.findViewById(slot)).getUrl();
    }

    void bothPhotos(OrderReportActivity report) throws Exception {
        // The first upload is awaited before the second photo is started, so the car and call
        // photos are taken one after the other.
        photo(report.findViewById(R.id.img_car).findViewById(R.id.view_camera_image_add_layout));
        assertTrue(until(app, 3000, () -> uploaded(report, R.id.img_car).contains("common-file/")));
        photo(report.findViewById(R.id.img_call).findViewById(R.id.view_camera_image_add_layout));
        assertTrue(until(app, 3000, () -> uploaded(report, R.id.img_call).contains("common-file/")));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void reportWithPhotosIsListedShownAndRevoked() throws Exception {
        OrderReportActivity report = reportOfGrabbed();
        String id = report.getIntent().getStringExtra("order_id");
        tap(report.findViewById(R.id.tv_type));
        // Confirming the picker without turning it keeps the first type, which the list later
        // names 乘客迟到未到.
        confirmPicker(app);
        bothPhotos(report);
        RecyclerView extras = report.findViewById(R.id.recycler_view);
        // Row 0 of the extras list opens the camera; after the photo the list must grow from one
        // row to two.
        photo(row(extras, 0).findViewById(R.id.imageview_camera_open));
        assertTrue(until(app, 2000, () -> extras.getAdapter().getItemCount() == 2));
        ((EditText) report.findViewById(R.id.et_reason)).setText("乘客迟到二十分钟");
        tap(report.findViewById(R.id.tv_submit));
        // Success closes the report screen within 4000 ms and shows the toast.
        assertTrue(until(app, 4000, report::isDestroyed));
        assertTrue(toasted("报备成功！"));

        // 一键报备's 报备记录 lists it first; its detail shows what was sent.
        Orders.mine(app, "一键报备");
        // The selector's title-bar button opens the report records.
        tap(app.until(OrderSelectorActivity.class).findViewById(R.id.tv_right));
        OrderReportListActivity list = app.until(OrderReportListActivity.class);
        assertTrue(until(app, 2000, () -> !list.reports.isEmpty()));
        assertEquals("乘客迟到未到", list.reports.get(0).getReport_type_name());
        // A new report shows as pending, the state in which it can still be revoked.
        assertEquals("待处理", text(row(list.recyclerView, 0).findViewById(R.id.tv_report_status)));
        tap(row(list.recyclerView, 0));
        Activity detail = app.until(OrderReportDetailActivity.class, 2000);
        assertEquals("报备原因：乘客迟到二十分钟", text(detail.findViewById(R.id.tv_remark)));
        assertEquals(id, text(detail.findViewById(R.id.tv_order_id)));
        // Three images: the car photo, the call photo and the one extra photo.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        Orders.back(app, detail);

        // The revoke button must be showing on the pending report in the first row.
        View revoke = row(app.until(OrderReportListActivity.class).recyclerView, 0).findViewById(R.id.btn_revoke_report);
        assertTrue(revoke.isShown());
        tap(revoke);
        assertTrue(until(app, 3000, () -> toasted("报备撤销成功！")));
        // The row's status changes only after the server answers, and the revoke button is then
        // gone from the row.
        assertTrue(until(app, 3000, () -> "已撤销".equals(list.reports.get(0).getStatus_name())));
        assertEquals(View.GONE, row(list.recyclerView, 0).findViewById(R.id.btn_revoke_report).getVisibility());
    }

    @Test
    public void photosComeFirstAndAnEmptyDescriptionIsRefused() throws Exception {
        OrderReportActivity report = reportOfGrabbed();
        tap(report.findViewById(R.id.tv_type));
        confirmPicker(app);
        // With a type but no photo, the submit names the car-front photo first.
        tap(report.findViewById(R.id.tv_submit));
        assertTrue(toasted("请上传车头照片！"));

        bothPhotos(report);
        tap(report.findViewById(R.id.tv_submit));
        // With both photos in, the empty description is refused next, and the screen stays open.
        assertTrue(until(app, 3000, () -> toasted("请填写报备原因")));
        assertFalse(report.isFinishing());
    }
}
