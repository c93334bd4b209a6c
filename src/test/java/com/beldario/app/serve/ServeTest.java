package com.beldario.app.serve;

import static com.beldario.app.TestApp.at;
import static com.beldario.app.TestApp.dialog;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.toast;
import static com.beldario.app.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.receiver.JiguangPushMessageReceiver;
import com.beldario.app.service.WSService;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.dialog.OrderGrabMapDialogActivity;
import com.beldario.app.ui.activity.dialog.OrderGrabRealTimeDialogActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.map.navi.RouteNaviActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryDetailActivity;
import com.beldario.app.ui.activity.order.carimage.CarImageAuthActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeCharterActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeRealActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeTollActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;
import com.beldario.app.ui.activity.order.verify.PhoneTailVerifyActivity;
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.slideview.RightSlideView;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.util.AppSettings;
import backend.BackendServer;
import cn.jpush.android.api.NotificationMessage;

/**
 * Serving an order, from the offer that the server pushes to the on-duty driver and its grab
 * dialog on: the steps, navigation over the AMap stand-in, the spoken prompts, the track, the
 * fares and tolls, and the settlement as the driver opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a phone's screen: the serving screen's map keeps room under its order card
@Config(qualifiers = "w360dp-h780dp")
public class ServeTest {

    static final String PHONE = "13800000001";
    static final String PICKUP = "国贸,39.9087,116.4605";
    static final String AIRPORT = "首都机场T3,40.0520,116.6100";

    final BackendServer server = TestApp.server();
    final TestApp app = new TestApp();
    /** The orders this test dispatched. */
    final List<String> orders = new ArrayList<>();

    @After
    public void stop() {
        // An order a failed test left waiting would stand in the next test's way: its passenger cancels it.
        for (String id : orders) {
            if (Arrays.asList(3, 4, 90, 5).contains(server.orderStatus(id))) {
                server.cancelOrderAsPassenger(id);
            }
        }
        TestApp.shutdown();
    }

    @Test
    public void transferOrderIsServedFromTheOfferToItsSettlement() throws Exception {
        MainActivity main = onDuty();
        String balance = server.balance(PHONE);
        int statuses = server.records(PHONE, "drive_status").size(), navigations = server.records(PHONE, "navigation").size(),
                announcements = server.records(PHONE, "announcement").size(), tracks = server.records(PHONE, "track").size();
        String id = offer("transfer");
        OrderGrabMapDialogActivity offer = app.until(OrderGrabMapDialogActivity.class);
        fillsTheWindow(offer);
        OrderServeActivity serve = grab(offer, OrderServeActivity.class);
        app.run(3000);
        assertEquals("待服务", text(serve, R.id.tv_title));
        assertEquals("¥129.50", text(serve, R.id.tv_price));
        assertEquals("出发去接乘客", text(serve, R.id.page_flip_release_text));
        // the addresses read dark on the light card, and the map shows the route from one to the other
        for (int end : new int[]{R.id.tv_start, R.id.tv_end}) {
            TextView address = ((MarkTextView) serve.findViewById(end)).textView;
            assertTrue(address.getText() + " reads dark", dark(address.getCurrentTextColor()));
        }
        assertEquals("国贸", ((MarkTextView) serve.findViewById(R.id.tv_start)).textView.getText().toString());
        assertEquals("首都机场T3", ((MarkTextView) serve.findViewById(R.id.tv_end)).textView.getText().toString());
        showsRoute(serve);

        // on the way to the pickup, navigation there
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在出发去接乘客吗？");
        app.run(3000);
        assertEquals(90, server.orderStatus(id));
        assertTrue("tracking runs", app.running(MyTrackService.class) && app.running(MyTrackUploadService.class));
        confirm("订单正在进行，您确定现在导航到上车点吗？");
        RouteNaviActivity navi = app.until(RouteNaviActivity.class, 3000);
        at(39.9088, 116.4604);
        app.run(3000);
        assertTrue(spoken().toString(), spoken().contains("到达目的地"));
        slide(navi, R.id.swipe_view);
        confirm("您确定现在到达上车点吗？");
        assertEquals(serve, app.until(OrderServeActivity.class, 3000));
        assertEquals(5, server.orderStatus(id));

        // the passenger tells the last four digits of the phone, then the trip
        board(serve, id);
        assertTrue(spoken().toString(), spoken().contains("乘客已上车，请系好安全带"));
        confirm("订单正在进行，您确定现在导航到目的地吗？");
        navi = app.until(RouteNaviActivity.class, 3000);
        for (int i = 1; i <= 10; i++) {
            at(39.9088 + (40.0520 - 39.9088) * i / 10, 116.4604 + (116.6100 - 116.4604) * i / 10);
            app.run(1000);
        }
        app.run(5000);
        assertTrue(spoken().toString(), spoken().contains("即将到达目的地"));
        assertEquals(statuses + 1, server.records(PHONE, "drive_status").size());
        assertTrue(server.records(PHONE, "navigation").size() > navigations);
        assertTrue(server.records(PHONE, "announcement").size() > announcements);
        slide(navi, R.id.swipe_view);
        confirm("您确定现在到达目的地，结束服务吗？");
        OrderChargeTollActivity toll = app.until(OrderChargeTollActivity.class, 4000);
        assertEquals(7, server.orderStatus(id));
        assertTrue("the track went up", server.records(PHONE, "track").size() > tracks);

        // the toll and its receipt, photographed with the camera
        ((EditText) toll.findViewById(R.id.et_toll)).setText("35");
        tap(((CameraImageView) toll.findViewById(R.id.img_toll)).addView);
        app.run(500);
        tap(withText(dialog().getWindow().getDecorView(), "拍照"));
        shoot(app.until(CameraActivity.class, 2000));
        assertEquals(toll, app.until(OrderChargeTollActivity.class, 3000));
        app.run(2000);
        assertTrue(((CameraImageView) toll.findViewById(R.id.img_toll)).getUrl().contains("common-file/"));
        slide(toll, R.id.swipe_view);
        assertEquals(serve, app.until(OrderServeActivity.class, 4000));
        assertEquals("164.50", server.orderTotal(id));
        assertEquals("服务完成", text(serve, R.id.tv_title));

        // back at Main, the finished trip's settlement
        serve.onBackPressed();
        app.until(MainActivity.class, 2000);
        OrderChargeSettlementActivity settlement = settlement(main, id);
        assertEquals(id, text(settlement, R.id.tv_order_id));
        assertEquals("合计164.50元", total(settlement));
        assertEquals(Arrays.asList("129.50元", "35.00元"), lines(settlement));
        assertEquals(new BigDecimal(balance).add(new BigDecimal("164.50")).toPlainString(), server.balance(PHONE));
    }

    @Test
    public void realtimeFareIsConfirmedWithItsExtrasAfterTheRightPhoneTail() throws Exception {
        MainActivity main = onDuty();
        String balance = server.balance(PHONE);
        String id = offer("realtime");
        OrderGrabRealTimeDialogActivity offer = app.until(OrderGrabRealTimeDialogActivity.class);
        // the offer fills the window, its grab button on it
        fillsTheWindow(offer);
        TextView grab = offer.findViewById(R.id.btn_grab);
        assertTrue(grab.isShown() && grab.getText().toString().startsWith("抢单"));
        tap(grab);
        OrderServeActivity serve = app.until(OrderServeActivity.class, 3000);
        BigDecimal fare = new BigDecimal(server.orderTotal(id));
        app.run(3000);

        // to the pickup without navigation
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在出发去接乘客吗？");
        app.run(3000);
        decline("订单正在进行，您确定现在导航到上车点吗？");
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在到达上车点吗？");
        app.run(3000);
        assertEquals(5, server.orderStatus(id));

        // a wrong phone tail is refused, and backing out doesn't start the trip
        slide(serve, R.id.l_swipe_view);
        PhoneTailVerifyActivity verify = app.until(PhoneTailVerifyActivity.class, 3000);
        type(verify, tail(id).equals("0000") ? "1111" : "0000");
        app.run(1000);
        assertEquals(verify, app.top());
        assertEquals("手机尾号不正确，请重新输入", toast());
        verify.onBackPressed();
        assertEquals(serve, app.until(OrderServeActivity.class, 2000));
        assertNull(dialogText());
        assertEquals(5, server.orderStatus(id));
        board(serve, id);
        decline("订单正在进行，您确定现在导航到目的地吗？");
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在到达目的地，结束服务吗？");
        OrderChargeRealActivity charge = app.until(OrderChargeRealActivity.class, 3000);
        assertEquals(7, server.orderStatus(id));

        // the fare screen: its title bar on top; the fare, then the extras, one over the limit refused
        titledAtTop(charge, "核实账单", R.id.rv_content);
        assertNotNull(find(charge.getWindow().getDecorView(), "车费:" + fare + "元"));
        assertNotNull(find(charge.findViewById(R.id.rv_price), "合计" + fare + "元"));
        assertEquals("合计:" + fare + "元", text(charge, R.id.tv_total));
        RecyclerView rows = charge.findViewById(R.id.rv_content);
        enter(rows, 2, "1200");
        assertEquals("停车费不能大于1000元", toast());
        assertEquals("合计:" + fare + "元", text(charge, R.id.tv_total));
        enter(rows, 2, "20");
        enter(rows, 3, "15.5");
        // a point typed before the digits gets its leading zero once
        enter(rows, 4, "5");
        EditText other = rows.getLayoutManager().findViewByPosition(4).findViewById(R.id.et_content);
        other.getText().insert(0, ".");
        app.run(500);
        assertEquals("0.5", other.getText().toString());
        BigDecimal total = fare.add(new BigDecimal("36.00"));
        assertEquals("合计:" + total + "元", text(charge, R.id.tv_total));
        slide(charge, R.id.right_slide);
        app.run(2000);
        assertTrue("the serving screen closes with the fare", charge.isDestroyed() && serve.isDestroyed());
        assertEquals(total.toPlainString(), server.orderTotal(id));

        OrderChargeSettlementActivity settlement = settlement(main, id);
        assertEquals("合计" + total + "元", total(settlement));
        assertEquals(Arrays.asList(fare + "元", "20.00元", "15.50元", "0.50元"), lines(settlement));
        assertTrue(texts(settlement), texts(settlement).contains("停车费") && texts(settlement).contains("路桥费"));
        assertEquals(new BigDecimal(balance).add(total).toPlainString(), server.balance(PHONE));
    }

    @Test
    public void charterTakesItsCarPhotosFirstThenItsOvertimeAndDistanceAreCharged() throws Exception {
        MainActivity main = onDuty();
        String balance = server.balance(PHONE);
        String id = offer("charter");
        OrderServeActivity serve = grab(app.until(OrderGrabMapDialogActivity.class), OrderServeActivity.class);
        app.run(3000);
        assertEquals("待服务", text(serve, R.id.tv_title));
        // the service rules say so first
        assertEquals("提示", dialogText());
        assertEquals("服务前请上传车辆照片", ((TextView) dialog().findViewById(R.id.text_message)).getText().toString());
        TestApp.confirm();
        app.run(500);

        // the route: its day and its places
        tap(withText(serve.getWindow().getDecorView(), "查看线路"));
        app.run(500);
        assertTrue(serve.routePopup.isShowing());
        View route = serve.routePopup.getContentView();
        assertEquals("路线信息", ((TextView) route.findViewById(R.id.tv_node_list_title)).getText().toString());
        RecyclerView days = route.findViewById(R.id.rv_node_list_day);
        RecyclerView places = route.findViewById(R.id.rv_node_list_address);
        assertTrue(days.isShown() && places.isShown());
        assertEquals(1, days.getChildCount());
        assertTrue(texts(places), texts(places).contains("国贸") && texts(places).contains("首都机场T3"));
        // a tap above it closes it
        long t = SystemClock.uptimeMillis();
        route.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, -10, 0));
        app.run(300);
        assertFalse(serve.routePopup.isShowing());

        // setting out asks for the car photos first
        slide(serve, R.id.l_swipe_view);
        assertEquals("需要上传出车认证", toast());
        CarImageAuthActivity auth = app.until(CarImageAuthActivity.class, 2000);
        assertEquals(4, server.orderStatus(id));
        titledAtTop(auth, "出车照片认证", R.id.rvBody);
        RecyclerView photos = auth.findViewById(R.id.rvBody);
        assertEquals(2, photos.getAdapter().getItemCount());
        String[] titles = {"车头照片（含车牌）", "车内整洁照片"};
        for (int i = 0; i < 2; i++) {
            photos.scrollToPosition(i);
            app.run(300);
            View row = photos.getLayoutManager().findViewByPosition(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.image_title_Tv)).getText().toString());
            if (i == 1) {
                // submitted with a photo missing: the screen names it
                tap(auth.findViewById(R.id.btnSubmit));
                app.run(1100);
                assertEquals("请上传" + titles[1], toast());
                assertEquals(auth, app.top());
            }
            tap(row.findViewById(R.id.image_realIv));
            shoot(app.until(CameraActivity.class, 2000));
            assertEquals(auth, app.until(CarImageAuthActivity.class, 2000));
            app.run(1000);
            assertEquals("重新拍照", ((TextView) photos.getLayoutManager().findViewByPosition(i).findViewById(R.id.item_tips)).getText().toString());
        }
        tap(auth.findViewById(R.id.btnSubmit));
        assertEquals(serve, app.until(OrderServeActivity.class, 3000));
        app.run(2000);

        // now the slide sets out; to the pickup, the passenger's tail, the trip
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在出发去接乘客吗？");
        app.run(3000);
        assertEquals(90, server.orderStatus(id));
        decline("订单正在进行，您确定现在导航到上车点吗？");
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在到达上车点吗？");
        app.run(3000);
        board(serve, id);
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在到达目的地，结束服务吗？");
        app.run(3000);
        assertEquals(7, server.orderStatus(id));
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && "服务已完成，请确认费用后结算".equals(text(d, R.id.text_title))) {
                tap(d.findViewById(R.id.button_positive));
            }
        }
        app.run(1000);
        confirm("请核实超时与超里程后提交");
        OrderChargeCharterActivity charge = app.until(OrderChargeCharterActivity.class, 3000);
        app.run(1500);

        // the package price, the trip's own overtime and distance (none), then what the driver enters
        titledAtTop(charge, "核实账单", R.id.rvContent);
        RecyclerView rows = charge.findViewById(R.id.rvContent);
        rows.scrollToPosition(0);
        app.run(300);
        assertNotNull(find(rows, "包车费:600.00元"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        app.run(300);
        assertNotNull(find(rows, "超时每30分钟30元"));
        assertNotNull(find(rows, "行驶距离："));
        assertEquals("合计:600.00元", text(charge, R.id.tvTotal));
        assertNotNull("the 3-minute countdown runs", find(charge.findViewById(R.id.swipe_view), "s)"));
        enter(rows, 2, "300");
        assertEquals("超时时长不能大于240分钟", toast());
        assertEquals("合计:600.00元", text(charge, R.id.tvTotal));
        // overtime 75 min: 15 free, then two full 30-minute units and a started one, 3 x 30; 10 km x 3; parking; toll
        enter(rows, 2, "75");
        enter(rows, 3, "10");
        enter(rows, 4, "20");
        enter(rows, 5, "15.5");
        assertEquals("合计:755.50元", text(charge, R.id.tvTotal));
        slide(charge, R.id.swipe_view);
        // changed from the trip's own figures: the driver confirms them
        assertTrue(dialogText(), dialogText().startsWith("本次行程"));
        TestApp.confirm();
        app.run(3000);
        assertTrue("the serving screen closes with the fare", charge.isDestroyed() && serve.isDestroyed());
        assertEquals("755.50", server.orderTotal(id));

        OrderChargeSettlementActivity settlement = settlement(main, id);
        assertEquals("合计755.50元", total(settlement));
        assertEquals(Arrays.asList("600.00元", "90.00元", "30.00元", "20.00元", "15.50元"), lines(settlement));
        for (String fee : new String[]{"超时费", "超里程费", "停车费", "路桥费"}) {
            assertTrue(fee, texts(settlement).contains(fee));
        }
        assertEquals(new BigDecimal(balance).add(new BigDecimal("755.50")).toPlainString(), server.balance(PHONE));
    }

    @Test
    public void carpoolWithTwoPassengersIsServedAndSettledAtTheirFares() throws Exception {
        onDuty();
        String id = offer("carpool", "李雷,13911110001", "韩梅梅,13911110002");
        RecyclerView cards = grabPool(id);
        BigDecimal fares = BigDecimal.ZERO;
        for (int card = 0; card < 2; card++) {
            if (card == 1) {
                cards.smoothScrollToPosition(1);
                app.run(1500);
            }
            String fare = text(cards.getLayoutManager().findViewByPosition(card), R.id.tv_detail);
            assertTrue(fare, fare.startsWith("¥"));
            fares = fares.add(new BigDecimal(fare.substring(1)));
            for (String[] s : new String[][]{{"去接客户", "导航到起点"}, {"到达上车地点", null}, {"开始行程", "导航到终点"}, {"结束行程", null}}) {
                View button = find(cards.getLayoutManager().findViewByPosition(card), s[0]);
                assertNotNull(s[0], button);
                tap(button);
                app.run(1200);
                confirm("您确定现在" + s[0] + "吗？");
                app.run(2500);
                if (s[1] != null) {
                    // no navigation this time
                    decline("订单正在进行，您确定现在" + s[1] + "吗？");
                }
            }
        }
        // the last rider dropped, the settlement opens: the pool's total is its riders' fares, and its lines add up to it
        OrderChargeSettlementActivity settlement = app.until(OrderChargeSettlementActivity.class, 3000);
        app.run(1500);
        assertEquals(7, server.orderStatus(id));
        assertEquals(id, text(settlement, R.id.tv_order_id));
        assertEquals("合计" + fares + "元", total(settlement));
        assertEquals(Arrays.asList(fares + "元"), lines(settlement));
        assertTrue(texts(settlement), texts(settlement).contains("基础车费"));
        assertEquals(fares.toPlainString(), server.orderTotal(id));
    }

    @Test
    public void driverCancelsACarpoolPassengerWhoDoesNotCome() throws Exception {
        onDuty();
        String id = offer("carpool", "李雷,13911110003", "韩梅梅,13911110004");
        RecyclerView cards = grabPool(id);
        // the driver sets out for 李雷 and waits at the pickup; 李雷 doesn't come
        View card = cards.getLayoutManager().findViewByPosition(0);
        assertNotNull(find(card, "李雷"));
        tap(find(card, "去接客户"));
        app.run(1200);
        confirm("您确定现在去接客户吗？");
        app.run(2500);
        decline("订单正在进行，您确定现在导航到起点吗？");
        tap(find(cards.getLayoutManager().findViewByPosition(0), "到达上车地点"));
        app.run(1200);
        confirm("您确定现在到达上车地点吗？");
        app.run(2500);

        // the pool's new-order notification, still in the shade: the driver taps it, the push service hands the tap to the app
        JSONObject push = null;
        for (String sent : server.pushes()) {
            JSONObject extra = new JSONObject(sent).getJSONObject("extra");
            if (extra.getString("type").contains("order") && id.equals(extra.optString("order_id")) && AppSettings.getUid().equals(extra.optString("uid"))) {
                push = extra;
            }
        }
        assertEquals("order_rush", push.getString("type"));
        NotificationMessage click = new NotificationMessage();
        click.notificationExtras = push.toString();
        new JiguangPushMessageReceiver().onNotifyMessageOpened(TestApp.app(), click);
        OrderServeActivity serve = app.until(OrderServeActivity.class, 3000);
        app.run(3000);

        // its passengers: both riders, the waited-for one with the cancel of its order
        tap(serve.findViewById(R.id.ll_carpoll_more));
        app.run(500);
        assertTrue(serve.carpoolPopup.isShowing());
        RecyclerView rows = serve.carpoolPopup.getContentView().findViewById(R.id.rv_passenger);
        assertEquals(2, rows.getAdapter().getItemCount());
        View absent = rows.getLayoutManager().findViewByPosition(0), other = rows.getLayoutManager().findViewByPosition(1);
        assertTrue(texts(absent), texts(absent).contains("李雷·尾号:0003"));
        assertTrue(texts(other), texts(other).contains("韩梅梅·尾号:0004"));
        String rider = text(absent, R.id.text_ord_id), served = text(other, R.id.text_ord_id);
        assertEquals(5, server.orderStatus(rider));
        // a rider's report is about that rider's order
        tap(other.findViewById(R.id.btn_cancel));
        OrderReportActivity report = app.until(OrderReportActivity.class);
        assertEquals(served, report.getIntent().getStringExtra("order_id"));
        report.onBackPressed();
        assertEquals(serve, app.until(OrderServeActivity.class));
        tap(serve.findViewById(R.id.ll_carpoll_more));
        app.run(500);
        absent = serve.carpoolPopup.getContentView().<RecyclerView>findViewById(R.id.rv_passenger).getLayoutManager().findViewByPosition(0);
        tap(absent.findViewById(R.id.btn_order));
        app.run(500);
        assertEquals("请确认是否要取消当前订单(" + rider + ")?", text(dialog(), R.id.text_message));
        TestApp.confirm();
        app.run(3000);
        assertEquals(-1, server.orderStatus(rider));
        assertEquals(4, server.orderStatus(served));
        assertEquals(4, server.orderStatus(id));
        assertEquals(PHONE, server.orderDriver(id));
        assertEquals("取消订单成功！", toast());
    }

    // ---------------------------------------------------------------------------------------

    /**
     * The driver at Main, on duty, as a password login leaves the app at the pickup: started from
     * the launcher, the agreements and the advertisement put off, then the slide and the warning.
     */
    MainActivity onDuty() throws Exception {
        TestApp.login(PHONE, "10001");
        at(39.9090, 116.4600);
        // guidance follows the phone's fixes, as on the road
        AppSettings.setEmulatorNavi(false);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        MainActivity main = app.main();
        // Main takes back a duty the server still holds from an earlier run
        if (((RightSlideView) main.findViewById(R.id.swipeView)).isShown()) {
            app.slideOnDuty(main);
        }
        assertTrue(server.onDuty(PHONE));
        assertTrue(app.running(WSService.class));
        return main;
    }

    /** A new order of the type, as the platform dispatches it to the drivers on duty. */
    String offer(String type, String... passengers) {
        String id = server.dispatchOrder(PICKUP, AIRPORT, type, passengers);
        orders.add(id);
        return id;
    }

    /** The driver grabs the offer once its grab button wakes; the serving screen it opens. */
    <T extends Activity> T grab(OrderGrabMapDialogActivity offer, Class<T> serving) throws Exception {
        View grab = offer.findViewById(R.id.grab_root);
        for (long t = 0; t < 5000 && !grab.isEnabled(); t += 100) {
            app.run(100);
        }
        tap(grab);
        return app.until(serving, 3000);
    }

    /** A pool of two riders offered: the map offer leads it to its serving screen, whose first card grabs it; its cards. */
    RecyclerView grabPool(String id) throws Exception {
        OrderServeCarPoolActivity pool = grab(app.until(OrderGrabMapDialogActivity.class), OrderServeCarPoolActivity.class);
        app.run(3000);
        RecyclerView cards = pool.findViewById(R.id.rv_order_car_pool);
        assertEquals(2, cards.getAdapter().getItemCount());
        tap(find(cards.getLayoutManager().findViewByPosition(0), "抢单"));
        app.run(2500);
        assertEquals(4, server.orderStatus(id));
        return cards;
    }

    /** The passenger tells the last four digits of the phone and gets in: the driver starts the trip. */
    void board(Activity serve, String id) throws Exception {
        slide(serve, R.id.l_swipe_view);
        type(app.until(PhoneTailVerifyActivity.class, 3000), tail(id));
        app.until(OrderServeActivity.class, 3000);
        app.run(2000);
        confirm("您确定现在乘客已上车，开始服务吗？");
        app.run(3000);
        assertEquals(6, server.orderStatus(id));
    }

    /** The last four digits of the passenger's phone, as the passenger tells them. */
    String tail(String id) {
        return server.passengerPhone(id).substring(7);
    }

    /**
     * The settlement of a finished trip, as the driver opens it from Main: the mine page, 行程, the
     * finished trips, the trip, its price detail.
     */
    OrderChargeSettlementActivity settlement(MainActivity main, String id) throws Exception {
        assertEquals(main, app.until(MainActivity.class, 2000));
        tap(main.findViewById(R.id.iv_right));
        MineActivity mine = app.until(MineActivity.class);
        RecyclerView menu = mine.findViewById(R.id.rv_mine_home);
        for (long t = 0; t < 5000 && withText(menu, "行程") == null; t += 100) {
            app.run(100);
        }
        tap(withText(menu, "行程"));
        MineItineraryActivity trips = app.until(MineItineraryActivity.class);
        TabLayout tabs = trips.findViewById(R.id.mine_itinerary_tab);
        press(tabs.getTabAt(2).view);
        View trip = null;
        for (long t = 0; t < 5000 && trip == null; t += 100) {
            app.run(100);
            trip = find(trips.fragments.get(2).getView(), "订单编号：" + id);
        }
        assertNotNull("the trip is among the finished ones", trip);
        tap(trip);
        MineItineraryDetailActivity detail = app.until(MineItineraryDetailActivity.class);
        app.run(1500);
        tap(detail.findViewById(R.id.itinerary_detail_tv_price_detail));
        OrderChargeSettlementActivity settlement = app.until(OrderChargeSettlementActivity.class);
        app.run(2000);
        return settlement;
    }

    /** A finger's tap on a view that takes its taps itself (a tab, which has no click listener to climb to). */
    static void press(View v) {
        assertTrue(v + " shown", v.isShown());
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The settlement's total, as its price list heads it. */
    static String total(Activity settlement) {
        return text(settlement.getWindow().getDecorView(), R.id.tv_price_info_hint);
    }

    /** The amounts of the settlement's lines, in order. */
    static List<String> lines(Activity settlement) {
        List<String> amounts = new ArrayList<>();
        collect(settlement.getWindow().getDecorView(), R.id.tv_price_value, amounts);
        return amounts;
    }

    static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The driver drags the slider to the right end and lets go (taps it when sliding is off), then its count runs out. */
    void slide(Activity a, int id) throws Exception {
        RightSlideView swipe = a.findViewById(id);
        assertTrue("the slider is on", swipe.dragHelper.enabledAll);
        app.pass(swipe);
    }

    /** The shutter, the frame the back camera delivers, then 使用照片. */
    void shoot(CameraActivity camera) throws Exception {
        app.shutter(camera);
        app.run(800);
        tap(camera.findViewById(R.id.ivSave));
    }

    /** The driver types the value into the fee row at this position. */
    void enter(RecyclerView rows, int position, String value) throws Exception {
        rows.scrollToPosition(position);
        app.run(300);
        EditText input = rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.et_content);
        input.requestFocus();
        input.setText(value);
        app.run(500);
    }

    static void type(PhoneTailVerifyActivity verify, String digits) {
        ((TextView) verify.findViewById(R.id.invisible_code_input)).setText(digits);
    }

    /** The screen's title heads it in a bar above its body, and no placeholder word shows. */
    static void titledAtTop(Activity screen, String title, int body) {
        TextView bar = screen.findViewById(R.id.tv_title);
        assertEquals(title, bar.getText().toString());
        assertTrue(bar.isShown());
        int[] at = new int[2], below = new int[2];
        bar.getLocationInWindow(at);
        screen.findViewById(body).getLocationInWindow(below);
        assertTrue("the title bar (" + at[1] + ") comes before the body (" + below[1] + ")", at[1] + bar.getHeight() <= below[1]);
        for (String placeholder : new String[]{"Left", "Right", "BTNSUBMIT"}) {
            assertFalse(placeholder, texts(screen).toUpperCase(Locale.ROOT).contains(placeholder.toUpperCase(Locale.ROOT)));
        }
    }

    /** The map shows the whole route: centred between the pickup and the destination, both on the map. */
    static void showsRoute(OrderServeActivity serve) {
        View map = serve.findViewById(R.id.map_view);
        LatLng from = new LatLng(39.9087, 116.4605), to = new LatLng(40.0520, 116.6100);
        LatLng centre = serve.aMap.getCameraPosition().target;
        assertEquals((from.latitude + to.latitude) / 2, centre.latitude, 0.01);
        assertEquals((from.longitude + to.longitude) / 2, centre.longitude, 0.01);
        for (LatLng end : new LatLng[]{from, to}) {
            Point p = serve.aMap.getProjection().toScreenLocation(end);
            assertTrue(p + " on the map of " + map.getWidth() + "x" + map.getHeight(),
                    p.x >= 0 && p.x <= map.getWidth() && p.y >= 0 && p.y <= map.getHeight());
        }
    }

    /** The offer shows over the whole window, not as a strip. */
    static void fillsTheWindow(Activity offer) {
        View content = offer.findViewById(android.R.id.content);
        assertEquals(TestApp.app().getResources().getDisplayMetrics().widthPixels, offer.getWindow().getDecorView().getWidth());
        assertEquals(offer.getWindow().getDecorView().getWidth(), content.getWidth());
    }

    /** A colour that reads on a white card. */
    static boolean dark(int color) {
        return Color.alpha(color) > 0x80 && Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color))) < 0x80;
    }

    /** What the phone has said aloud. */
    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? new ArrayList<>() : shadowOf(tts).getSpokenTextList();
    }

    /** The title (or, without one, the message) of the dialog on top, or null. */
    static String dialogText() {
        Dialog d = dialog();
        if (d == null || d.findViewById(R.id.text_title) == null) {
            return null;
        }
        TextView title = d.findViewById(R.id.text_title);
        return ((TextView) (title.getVisibility() == View.VISIBLE ? title : d.findViewById(R.id.text_message))).getText().toString();
    }

    static void confirm(String title) {
        assertEquals(title, dialogText());
        TestApp.confirm();
    }

    void decline(String title) throws Exception {
        assertEquals(title, dialogText());
        tap(dialog().findViewById(R.id.button_negative));
        app.run(500);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(Dialog d, int id) {
        return d.findViewById(id) == null ? null : ((TextView) d.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown text view under v whose text contains the given text. */
    static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
