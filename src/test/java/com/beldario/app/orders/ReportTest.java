package com.beldario.app.orders;

import static com.beldario.app.orders.Orders.choose;
import static com.beldario.app.orders.Orders.confirmPicker;
import static com.beldario.app.orders.Orders.photo;
import static com.beldario.app.orders.Orders.row;
import static com.beldario.app.orders.Orders.started;
import static com.beldario.app.orders.Orders.tap;
import static com.beldario.app.orders.Orders.toasted;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.activity.order.report.OrderReportDetailActivity;
import com.beldario.app.ui.activity.order.report.OrderReportListActivity;
import com.beldario.app.ui.activity.order.selector.OrderSelectorActivity;
import com.beldario.app.widget.myview.CameraImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.util.RxBus;

/** Reporting an order: choosing it, the report with its photos, the list, the detail, revoking. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** Grabs a new order from Main's list, then chooses it in the order selector (as Mine opens it). */
    static OrderReportActivity reportOfGrabbed(TestApp app) throws Exception {
        String id = Orders.dispatch("realtime");
        Orders.serving(app, id);

        OrderSelectorActivity selector = (OrderSelectorActivity) app.open(new Intent(TestApp.app(), OrderSelectorActivity.class));
        assertTrue(until(2000, () -> !selector.orders.isEmpty()));
        assertEquals(id, selector.orders.get(0).getOrder_info().getOrder_id());
        tap(row(selector.recyclerView, 0));
        tap(selector.findViewById(R.id.btnFoot));
        Intent next = started(OrderReportActivity.class, 1000);
        assertEquals(id, next.getStringExtra("order_id"));
        assertTrue(selector.isFinishing());
        OrderReportActivity report = (OrderReportActivity) app.open(next);
        assertTrue(until(2000, () -> report.typeList != null));
        return report;
    }

    /** Picks a photo from the album: the album screen opens and hands the photo back on RxBus. */
    static void pickFromAlbum(View trigger, int max, String photo) throws Exception {
        tap(trigger);
        choose("Choose from the album");
        Intent album = started(ImageSelectorActivity.class, 1000);
        assertEquals("report", album.getStringExtra("eventType"));
        assertEquals(max, album.getIntExtra("maxCount", 0));
        RxBus.getDefault().send("report", new ArrayList<>(Collections.singletonList(photo)));
    }

    static String uploaded(Activity report, int slot) {
        return ((CameraImageView) report.findViewById(slot)).getUrl();
    }

    static void pickBothPhotos(OrderReportActivity report) throws Exception {
        pickFromAlbum(report.findViewById(R.id.img_car).findViewById(R.id.view_camera_image_add_layout), 1, photo("front"));
        assertTrue(until(3000, () -> uploaded(report, R.id.img_car).contains("common-file/")));
        pickFromAlbum(report.findViewById(R.id.img_call).findViewById(R.id.view_camera_image_add_layout), 1, photo("call"));
        assertTrue(until(3000, () -> uploaded(report, R.id.img_call).contains("common-file/")));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void reportWithPhotosIsListedShownAndRevoked() throws Exception {
        TestApp app = new TestApp();
        OrderReportActivity report = reportOfGrabbed(app);
        tap(report.findViewById(R.id.tv_type));
        confirmPicker();
        pickBothPhotos(report);
        RecyclerView extras = report.findViewById(R.id.recycler_view);
        pickFromAlbum(row(extras, 0).findViewById(R.id.imageview_camera_open), 3, photo("extra"));
        assertTrue(until(2000, () -> report.imageList.size() == 1));
        ((EditText) report.findViewById(R.id.et_reason)).setText("乘客迟到二十分钟");
        tap(report.findViewById(R.id.tv_submit));
        assertTrue(until(4000, report::isFinishing));
        assertTrue(toasted("报备成功！"));

        OrderReportListActivity list = (OrderReportListActivity) app.open(new Intent(TestApp.app(), OrderReportListActivity.class));
        assertTrue(until(2000, () -> !list.reports.isEmpty()));
        assertEquals("乘客迟到未到", list.reports.get(0).getReport_type_name());
        assertEquals("待处理", text(row(list.recyclerView, 0).findViewById(R.id.tv_report_status)));
        tap(row(list.recyclerView, 0));
        Activity detail = app.open(started(OrderReportDetailActivity.class, 2000));
        assertEquals("报备原因：乘客迟到二十分钟", text(detail.findViewById(R.id.tv_remark)));
        assertEquals(report.orderId, text(detail.findViewById(R.id.tv_order_id)));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_img)).getAdapter().getItemCount());

        View revoke = row(list.recyclerView, 0).findViewById(R.id.btn_revoke_report);
        assertEquals(View.VISIBLE, revoke.getVisibility());
        tap(revoke);
        assertTrue(until(3000, () -> toasted("报备撤销成功！")));
        assertTrue(until(3000, () -> "已撤销".equals(list.reports.get(0).getStatus_name())));
        assertEquals(View.GONE, row(list.recyclerView, 0).findViewById(R.id.btn_revoke_report).getVisibility());
    }

    @Test
    public void photosComeFirstAndAnEmptyDescriptionIsRefused() throws Exception {
        OrderReportActivity report = reportOfGrabbed(new TestApp());
        tap(report.findViewById(R.id.tv_type));
        confirmPicker();
        tap(report.findViewById(R.id.tv_submit));
        assertTrue(toasted("请上传车头照片！"));

        pickBothPhotos(report);
        tap(report.findViewById(R.id.tv_submit));
        assertTrue(until(3000, () -> toasted("请填写报备原因")));
        assertFalse(report.isFinishing());
    }
}
