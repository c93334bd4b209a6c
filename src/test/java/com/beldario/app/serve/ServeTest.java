package com.beldario.app.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.service.RouteService;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryActivity;
import com.beldario.app.ui.fragment.itinerary.ItineraryListFragment;
import com.beldario.app.ui.activity.map.navi.RouteNaviActivity;
import com.beldario.app.ui.activity.order.carimage.CarImageAuthActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeCharterActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeRealActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeTollActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;
import com.beldario.app.ui.activity.order.verify.PhoneTailVerifyActivity;
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.slideview.RightSlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.api.CommonApi;
import app.api.DriveApi;
import app.api.OrderApi;
import app.api.PersonalApi;
import app.request.RetrofitClient;
import app.util.AppSettings;
import app.util.ClickThrottle;
import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serving a grabbed order from the serving screen on, opened as the grab dialog opens it: the
 * steps through the backend stand-in, navigation over the AMap stand-in, the spoken prompts, the
 * track, the toll and the settlement.
 */
@RunWith(RobolectricTestRunner.class)
public class ServeTest {

    static final String PHONE = "13800000001";
    static final String PICKUP = "国贸,39.9087,116.4605";
    static final String AIRPORT = "首都机场T3,40.0520,116.6100";

    final BackendServer server = TestApp.server();
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    final Map<Activity, Activity> parents = new HashMap<>();
    final Map<Activity, Integer> requests = new HashMap<>();
    final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    String uid;
    int said;

    @Test
    public void transferOrderIsServedFromPickupToSettlement() throws Exception {
        Activity main = start();
        String id = grabbed("transfer");
        String balance = server.balance(PHONE);
        OrderServeActivity.launch(main, id);
        Activity serve = run(3000);
        assertTrue(serve instanceof OrderServeActivity);
        assertEquals("待服务", text(serve, R.id.tv_title));
        assertEquals("¥129.50", text(serve, R.id.tv_price));
        assertEquals("出发去接乘客", text(serve, R.id.page_flip_release_text));
        assertTrue("the route is on the map", services.isEmpty() || ((OrderServeActivity) serve).aMap != null);

        // on the way to the pickup, navigation there
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在出发去接乘客吗？");
        run(3000);
        assertEquals(90, server.orderStatus(id));
        assertTrue("tracking runs", services.containsKey(MyTrackService.class) && services.containsKey(MyTrackUploadService.class));
        confirm("订单正在进行，您确定现在导航到上车点吗？");
        Activity navi = run(3000);
        assertTrue(String.valueOf(navi), navi instanceof RouteNaviActivity);
        at(39.9088, 116.4604);
        run(3000);
        assertTrue(spoken().toString(), spoken().contains("到达目的地"));
        slide(navi, R.id.swipe_view);
        confirm("您确定现在到达上车点吗？");
        assertEquals(serve, run(3000));
        assertEquals(5, server.orderStatus(id));

        // the passenger's phone tail, then the trip
        slide(serve, R.id.l_swipe_view);
        Activity verify = run(3000);
        assertTrue(String.valueOf(verify), verify instanceof PhoneTailVerifyActivity);
        type(verify, tail(id));
        assertEquals(serve, run(3000));
        confirm("您确定现在乘客已上车，开始服务吗？");
        run(3000);
        assertEquals(6, server.orderStatus(id));
        assertTrue(spoken().toString(), spoken().contains("乘客已上车，请系好安全带"));
        confirm("订单正在进行，您确定现在导航到目的地吗？");
        navi = run(3000);
        assertTrue(String.valueOf(navi), navi instanceof RouteNaviActivity);
        for (int i = 1; i <= 10; i++) {
            at(39.9088 + (40.0520 - 39.9088) * i / 10, 116.4604 + (116.6100 - 116.4604) * i / 10);
            run(1000);
        }
        run(5000);
        assertTrue(spoken().toString(), spoken().contains("即将到达目的地"));
        assertEquals(1, server.records(PHONE, "drive_status").size());
        assertFalse(server.records(PHONE, "navigation").isEmpty());
        assertFalse(server.records(PHONE, "announcement").isEmpty());
        slide(navi, R.id.swipe_view);
        confirm("您确定现在到达目的地，结束服务吗？");
        Activity toll = run(4000);
        assertEquals(7, server.orderStatus(id));
        assertFalse("the track went up", server.records(PHONE, "track").isEmpty());

        // the toll and its receipt photo, picked from the album
        assertTrue(String.valueOf(toll), toll instanceof OrderChargeTollActivity);
        ((TextView) toll.findViewById(R.id.et_toll)).setText("35");
        toll.findViewById(R.id.view_camera_image_add_layout).performClick();
        run(500);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getChildAt(1).performClick();
        Activity album = run(1500);
        assertTrue(String.valueOf(album), album instanceof ImageSelectorActivity);
        File photo = new File(TestApp.app().getCacheDir(), "receipt.png");
        assertTrue(TestApp.snapshot(toll, "toll").renameTo(photo));
        ((ImageSelectorActivity) album).onImagesChosen(Arrays.asList(photo.getPath()));
        assertEquals(toll, run(2000));
        assertTrue(((CameraImageView) toll.findViewById(R.id.img_toll)).getUrl().contains("common-file/"));
        slide(toll, R.id.swipe_view);
        assertEquals(serve, run(4000));
        assertEquals("164.50", server.orderTotal(id));
        assertEquals("服务完成", text(serve, R.id.tv_title));

        // settled as the trip's detail opens the settlement
        serve.finish();
        run(1000);
        OrderChargeSettlementActivity.startSettlement(main, id);
        Activity settlement = run(3000);
        assertTrue(String.valueOf(settlement), settlement instanceof OrderChargeSettlementActivity);
        assertEquals(id, text(settlement, R.id.tv_order_id));
        for (String line : new String[]{"合计164.50元", "129.50元", "35.00元"}) {
            assertNotNull(line, find(settlement.getWindow().getDecorView(), 0, line));
        }
        assertEquals(new BigDecimal(balance).add(new BigDecimal("164.50")).toPlainString(), server.balance(PHONE));

        // and listed among the finished trips
        settlement.finish();
        main.startActivity(new Intent(main, MineItineraryActivity.class));
        MineItineraryActivity trips = (MineItineraryActivity) run(3000);
        ((ViewPager2) trips.findViewById(R.id.mine_itinerary_vp2)).setCurrentItem(2, false);
        run(2000);
        List<String> finished = new ArrayList<>();
        for (ItineraryBean day : ((ItineraryListFragment) trips.fragments.get(2)).itineraries) {
            for (OrderBean o : day.getList()) finished.add(o.getOrder_info().getOrder_id());
        }
        assertTrue(finished.toString(), finished.contains(id));
    }

    @Test
    public void wrongPhoneTailIsRefused() throws Exception {
        Activity main = start();
        String id = grabbed("realtime");
        step(id, 90);
        step(id, 5);
        OrderServeActivity.launch(main, id);
        Activity serve = run(3000);
        assertEquals("乘客已上车，开始服务", text(serve, R.id.page_flip_release_text));
        slide(serve, R.id.l_swipe_view);
        Activity verify = run(3000);
        assertTrue(String.valueOf(verify), verify instanceof PhoneTailVerifyActivity);
        type(verify, tail(id).equals("0000") ? "1111" : "0000");
        assertEquals(verify, run(1000));
        assertEquals("手机尾号不正确，请重新输入", toast());
        verify.onBackPressed();
        assertEquals(serve, run(2000));
        assertFalse("nothing to confirm", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "您确定现在乘客已上车，开始服务吗？".equals(dialogText()));
        assertEquals(5, server.orderStatus(id));
        server.cancelOrderAsPassenger(id);
    }

    @Test
    public void carpoolOrderWithTwoPassengersIsServed() throws Exception {
        Activity main = start();
        String id = grabbed("carpool", "李雷,13911110001", "韩梅梅,13911110002");
        OrderServeCarPoolActivity.startFromActivity(main, id);
        Activity pool = run(3000);
        RecyclerView cards = pool.findViewById(R.id.rv_order_car_pool);
        assertEquals(2, cards.getAdapter().getItemCount());
        for (int card = 0; card < 2; card++) {
            if (card == 1) {
                cards.smoothScrollToPosition(1);
                run(1500);
            }
            for (String[] s : new String[][]{{"去接客户", "导航到起点"}, {"到达上车地点", null}, {"开始行程", "导航到终点"}, {"结束行程", null}}) {
                View button = find(cards.getLayoutManager().findViewByPosition(card), R.id.btn_order_status, s[0]);
                assertNotNull(s[0], button);
                button.performClick();
                run(1200);
                confirm("您确定现在" + s[0] + "吗？");
                run(2500);
                if (s[1] != null) {
                    // no navigation this time
                    assertEquals("订单正在进行，您确定现在" + s[1] + "吗？", dialogText());
                    ShadowDialog.getLatestDialog().findViewById(R.id.button_negative).performClick();
                    run(500);
                }
            }
        }
        Activity settlement = run(3000);
        assertTrue(String.valueOf(settlement), settlement instanceof OrderChargeSettlementActivity);
        assertEquals(7, server.orderStatus(id));
        assertEquals(id, text(settlement, R.id.tv_order_id));
    }

    @Test
    public void driverCancelsACarpoolPassengerWhoDoesNotCome() throws Exception {
        Activity main = start();
        String id = grabbed("carpool", "李雷,13911110003", "韩梅梅,13911110004");
        List<String> riders = new ArrayList<>();
        for (com.beldario.app.bean.OrderDetailBean d : RetrofitClient.getInstance().createService(OrderApi.class)
                .getCarpoolingOrderDetails(uid, id).blockingFirst().getData()) {
            riders.add(d.getOrder_info().getOrder_id());
        }
        step(riders.get(0), 90);
        step(riders.get(0), 5);
        // a push about the rider's order opens the serving screen with it
        OrderServeActivity.startFromContext(main, riders.get(0));
        Activity serve = run(3000);
        serve.findViewById(R.id.ll_carpoll_more).performClick();
        run(500);
        android.widget.PopupWindow popup = ((OrderServeActivity) serve).carpoolPopup;
        assertTrue(popup != null && popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_passenger);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btn_order).performClick();
        run(500);
        assertEquals("请确认是否要取消当前订单(" + riders.get(0) + ")?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        run(3000);
        assertEquals(-1, server.orderStatus(riders.get(0)));
        assertEquals(4, server.orderStatus(riders.get(1)));
        assertEquals("取消订单成功！", toast());
        server.cancelOrderAsPassenger(id);
    }

    @Test
    public void realtimeFareIsConfirmedWithItsExtrasAndSettled() throws Exception {
        Activity main = start();
        String id = grabbed("realtime");
        step(id, 90);
        step(id, 5);
        step(id, 6);
        String balance = server.balance(PHONE);
        BigDecimal fare = new BigDecimal(server.orderTotal(id));
        OrderServeActivity.launch(main, id);
        Activity serve = run(3000);
        assertEquals("订单正在进行，您确定现在导航到目的地吗？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_negative).performClick();
        run(500);
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在到达目的地，结束服务吗？");
        Activity charge = run(3000);
        assertEquals(7, server.orderStatus(id));

        // the fare the stand-in computed, then the extras: one over the limit is refused
        assertTrue(String.valueOf(charge), charge instanceof OrderChargeRealActivity);
        assertNotNull(find(charge.getWindow().getDecorView(), 0, "车费:" + fare + "元"));
        assertNotNull(find(charge.findViewById(R.id.rv_price), 0, "合计" + fare + "元"));
        assertEquals("合计:" + fare + "元", text(charge, R.id.tv_total));
        RecyclerView rows = charge.findViewById(R.id.rv_content);
        for (String[] fee : new String[][]{{"2", "1200"}, {"2", "20"}, {"3", "15.5"}}) {
            enter(rows, Integer.parseInt(fee[0]), fee[1]);
            if (fee[1].equals("1200")) {
                assertEquals("停车费不能大于1000元", toast());
                assertEquals("合计:" + fare + "元", text(charge, R.id.tv_total));
            }
        }
        BigDecimal total = fare.add(new BigDecimal("35.50"));
        assertEquals("合计:" + total + "元", text(charge, R.id.tv_total));
        slide(charge, R.id.right_slide);
        run(2000);
        assertTrue("the serving screen closes with the fare", charge.isDestroyed() && serve.isDestroyed());
        assertEquals(total.toPlainString(), server.orderTotal(id));

        OrderChargeSettlementActivity.startSettlement(main, id);
        Activity settlement = run(3000);
        assertTrue(String.valueOf(settlement), settlement instanceof OrderChargeSettlementActivity);
        for (String line : new String[]{"合计" + total + "元", "停车费", "20.00元", "路桥费", "15.50元"}) {
            assertNotNull(line, find(settlement.getWindow().getDecorView(), 0, line));
        }
        assertEquals(new BigDecimal(balance).add(total).toPlainString(), server.balance(PHONE));
    }

    @Test
    public void charterFareWithOvertimeAndExtraDistanceIsChargedAndSettled() throws Exception {
        Activity main = start();
        String id = grabbed("charter");
        // the car photos went up before setting out
        Map<String, String> photos = new HashMap<>();
        photos.put("uid", uid);
        photos.put("order_id", id);
        for (RegisterItemBean rule : RetrofitClient.getInstance().createService(OrderApi.class).getOrderPhotoRules(uid, id).blockingFirst().getData()) {
            File photo = TestApp.snapshot(main, rule.getKey());
            photos.put(rule.getKey(), RetrofitClient.getInstance().createService(CommonApi.class).uploadImage(MultipartBody.Part.createFormData("upload_file",
                    photo.getName(), RequestBody.create(photo, MediaType.parse("image/png")))).blockingFirst().getData().getUrl());
        }
        assertEquals("OK", RetrofitClient.getInstance().createService(OrderApi.class).submitOrderPhoto(photos).blockingFirst().getCode());
        step(id, 90);
        step(id, 5);
        step(id, 6);
        String balance = server.balance(PHONE);
        OrderServeActivity.launch(main, id);
        Activity serve = run(3000);
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在到达目的地，结束服务吗？");
        run(3000);
        assertEquals(7, server.orderStatus(id));
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && d.findViewById(R.id.text_title) != null) {
                assertEquals("服务已完成，请确认费用后结算", ((TextView) d.findViewById(R.id.text_title)).getText().toString());
                d.findViewById(R.id.button_positive).performClick();
            }
        }
        run(1000);
        confirm("请核实超时与超里程后提交");
        Activity charge = run(3000);

        // the package price, the trip's own overtime and distance (none), then what the driver enters
        assertTrue(String.valueOf(charge), charge instanceof OrderChargeCharterActivity);
        RecyclerView rows = charge.findViewById(R.id.rvContent);
        rows.scrollToPosition(0);
        run(300);
        assertNotNull(find(rows, 0, "包车费:600.00元"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        run(300);
        assertNotNull(find(rows, 0, "超时每30分钟30元"));
        assertNotNull(find(rows, 0, "行驶距离："));
        assertEquals("合计:600.00元", text(charge, R.id.tvTotal));
        assertNotNull("the 3-minute countdown runs", find(charge.findViewById(R.id.swipe_view), 0, "s)"));
        // overtime 75 min: 15 free, then two full 30-minute units and a started one, 3 x 30; 10 km x 3; parking; toll
        for (String[] fee : new String[][]{{"2", "300"}, {"2", "75"}, {"3", "10"}, {"4", "20"}, {"5", "15.5"}}) {
            enter(rows, Integer.parseInt(fee[0]), fee[1]);
            if (fee[1].equals("300")) {
                assertEquals("超时时长不能大于240分钟", toast());
                assertEquals("合计:600.00元", text(charge, R.id.tvTotal));
            }
        }
        assertEquals("合计:755.50元", text(charge, R.id.tvTotal));
        slide(charge, R.id.swipe_view);
        // changed from the trip's own figures: the driver confirms them
        assertTrue(dialogText(), dialogText().startsWith("本次行程"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        run(3000);
        assertTrue("the serving screen closes with the fare", charge.isDestroyed() && serve.isDestroyed());
        assertEquals("755.50", server.orderTotal(id));

        OrderChargeSettlementActivity.startSettlement(main, id);
        Activity settlement = run(3000);
        assertTrue(String.valueOf(settlement), settlement instanceof OrderChargeSettlementActivity);
        for (String line : new String[]{"合计755.50元", "超时费", "90.00元", "超里程费", "30.00元", "停车费", "20.00元", "路桥费", "15.50元"}) {
            assertNotNull(line, find(settlement.getWindow().getDecorView(), 0, line));
        }
        assertEquals(new BigDecimal(balance).add(new BigDecimal("755.50")).toPlainString(), server.balance(PHONE));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void carPhotosAreTakenBeforeSettingOutOnACharter() throws Exception {
        Activity main = start();
        String id = grabbed("charter");
        OrderServeActivity.launch(main, id);
        Activity serve = run(3000);
        assertEquals("待服务", text(serve, R.id.tv_title));
        // the service rules say so first
        assertEquals("提示", dialogText());
        assertEquals("服务前请上传车辆照片", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        run(500);
        slide(serve, R.id.l_swipe_view);
        assertEquals("需要上传出车认证", toast());
        Activity auth = top();
        assertTrue(String.valueOf(auth), auth instanceof CarImageAuthActivity);
        assertEquals(4, server.orderStatus(id));
        RecyclerView rows = auth.findViewById(R.id.rvBody);
        assertEquals(2, rows.getAdapter().getItemCount());
        String[] titles = {"车头照片（含车牌）", "车内整洁照片"};
        for (int i = 0; i < 2; i++) {
            rows.scrollToPosition(i);
            run(300);
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.image_title_Tv)).getText().toString());
            if (i == 1) {
                // submitted with a photo missing: the screen names it
                ClickThrottle.lastClickTime = 0;
                auth.findViewById(R.id.btnSubmit).performClick();
                run(1100);
                assertEquals("请上传" + titles[1], toast());
                assertEquals(auth, top());
            }
            ClickThrottle.lastClickTime = 0;
            row.findViewById(R.id.image_realIv).performClick();
            Activity camera = run(2000);
            assertTrue(String.valueOf(camera), camera instanceof CameraActivity);
            ClickThrottle.lastClickTime = 0;
            camera.findViewById(R.id.ivTakePhoto).performClick();
            Camera device = ((CameraActivity) camera).camera;
            Camera.Size size = device.getParameters().getPreviewSize();
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            for (int p = 0; p < size.width * size.height; p++) {
                frame[p] = (byte) (p % size.width);
            }
            Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
            shadowOf(device).invokePreviewCallback(frame);
            run(1100);
            ClickThrottle.lastClickTime = 0;
            camera.findViewById(R.id.ivSave).performClick();
            assertEquals(auth, run(2000));
            assertEquals("重新拍照", ((TextView) rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.item_tips)).getText().toString());
        }
        ClickThrottle.lastClickTime = 0;
        auth.findViewById(R.id.btnSubmit).performClick();
        assertEquals(serve, run(3000));
        for (RegisterItemBean photo : RetrofitClient.getInstance().createService(OrderApi.class).getOrderPhotoRules(uid, id).blockingFirst().getData()) {
            assertTrue(photo.getValue(), photo.getValue().contains("common-file/"));
        }

        // now the slide sets out
        slide(serve, R.id.l_swipe_view);
        confirm("您确定现在出发去接乘客吗？");
        run(3000);
        assertEquals(90, server.orderStatus(id));
        server.cancelOrderAsPassenger(id);
    }

    // ---------------------------------------------------------------------------------------

    /** A logged-in, on-duty driver at the pickup, with the app started from its launcher. */
    Activity start() throws Exception {
        // A new process: no dialog queued, no voice running from an earlier test.
        TestApp.freshProcess();
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        uid = server.loginAs(PHONE);
        AppSettings.setUid(uid);
        AppSettings.setId("10001");
        AppSettings.setPhone(PHONE);
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        at(39.9090, 116.4600);
        // guidance follows the phone's fixes, as on the road
        AppSettings.setEmulatorNavi(false);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        // The track service loops the app's silent sound: Robolectric's player has to know it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + TestApp.app().getPackageName()
                + "/" + R.raw.silent), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        finishEarlierOrders();
        Activity main = new TestApp().launch();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // The driver puts off the agreements Main asks to sign and closes the advertisement.
        for (int i = 0; i < 8; i++) {
            run(1000);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.cancel_btn) != null) {
                    d.findViewById(R.id.cancel_btn).performClick();
                } else if (d.isShowing() && d.findViewById(R.id.close_btn) != null) {
                    d.findViewById(R.id.close_btn).performClick();
                }
            }
        }
        RetrofitClient.getInstance().createService(DriveApi.class).goDriving(uid, 1, 0).blockingFirst();
        return main;
    }

    /** Orders this driver still serves (from an earlier test) are taken to their end, as on the road. */
    void finishEarlierOrders() {
        List<ItineraryBean> going = RetrofitClient.getInstance().createService(PersonalApi.class)
                .getItinerariesByStatus(uid, "4,90,5,6").blockingFirst().getData();
        for (ItineraryBean day : going == null ? new ArrayList<ItineraryBean>() : going) {
            for (OrderBean o : day.getList()) {
                if (o.getOrder_info().getStatus_id() == 6) {
                    step(o.getOrder_info().getOrder_id(), 7);
                } else {
                    server.cancelOrderAsPassenger(o.getOrder_info().getOrder_id());
                }
            }
        }
    }

    /** An order of the type dispatched and grabbed by this driver, as the grab dialog does. */
    String grabbed(String type, String... passengers) {
        String id = server.dispatchOrder(PICKUP, AIRPORT, type, passengers);
        assertEquals("OK", RetrofitClient.getInstance().createService(OrderApi.class).grabOrder(uid, id, null).blockingFirst().getCode());
        return id;
    }

    /** The order moved on by the serving screen's own request. */
    void step(String id, int status) {
        Map<String, String> p = new HashMap<>();
        p.put("uid", uid);
        p.put("order_id", id);
        p.put("status", String.valueOf(status));
        p.put("latitude", "39.9088");
        p.put("longitude", "116.4604");
        assertEquals("OK", RetrofitClient.getInstance().createService(OrderApi.class).updateOrderStatus(p).blockingFirst().getCode());
    }

    /** The last four digits of the passenger's phone, as the passenger tells them. */
    String tail(String id) {
        return RetrofitClient.getInstance().createService(OrderApi.class).getOrderInfo(uid, id).blockingFirst()
                .getData().getPassenger_info().getPhone_tail();
    }

    static void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) TestApp.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * Runs the app for up to millis: opens the screens it starts (over the one that started them),
     * hands a finished screen's result to the screen that asked for it and destroys it, runs the
     * serving services it starts and stops. Returns the top screen.
     */
    Activity run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            TestApp.idle(100);
            // The speech engine tells when it has said a text, and the next queued one follows.
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null && shadowOf(tts).getSpokenTextList().size() > said && shadowOf(tts).getUtteranceProgressListener() != null) {
                said = shadowOf(tts).getSpokenTextList().size();
                shadowOf(tts).getUtteranceProgressListener().onDone("UtteranceId");
            }
            Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = next == null || screens.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(TestApp.app().getPackageName())) {
                Activity parent = screens.isEmpty() ? null : top();
                if (parent != null) {
                    screens.get(screens.size() - 1).pause();
                }
                @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
                screens.add(c);
                parents.put(c.get(), parent);
                requests.put(c.get(), forResult == null ? -1 : forResult.requestCode);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
                Activity a = c.get();
                if (a.isFinishing() && screens.remove(c)) {
                    // As Android orders it: the screen pauses, the one below gets the result and
                    // comes back, then the screen stops and goes.
                    c.pause();
                    Integer code = requests.get(a);
                    if (code != null && code >= 0 && parents.get(a) != null) {
                        shadowOf(parents.get(a)).callOnActivityResult(code, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    for (ActivityController<? extends Activity> p : screens) {
                        if (p.get() == parents.get(a) && !p.get().isFinishing()) p.resume();
                    }
                    c.stop().destroy();
                }
            }
            Intent svc;
            while ((svc = shadowOf(TestApp.app()).getNextStartedService()) != null) {
                Class<?> cls = Class.forName(svc.getComponent().getClassName());
                if (!Arrays.asList(RouteService.class, TTSService.class, MyTrackService.class, MyTrackUploadService.class).contains(cls)) continue;
                ServiceController<? extends Service> c = services.get(cls);
                if (c == null) {
                    @SuppressWarnings("unchecked") Class<? extends Service> sc = (Class<? extends Service>) cls;
                    c = Robolectric.buildService(sc, svc).create();
                    services.put(cls, c);
                }
                c.withIntent(svc).startCommand(0, 1);
            }
            while ((svc = shadowOf(TestApp.app()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> c = services.remove(Class.forName(svc.getComponent().getClassName()));
                if (c != null) c.destroy();
            }
            for (Class<?> cls : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(cls).get()).isStoppedBySelf()) services.remove(cls).destroy();
            }
        }
        return screens.isEmpty() ? null : top();
    }

    Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** The driver drags the slider to the right end and lets go (taps it when sliding is off), then its count runs out. */
    void slide(Activity a, int id) throws Exception {
        RightSlideView swipe = a.findViewById(id);
        assertTrue("the slider is on", swipe.dragHelper.enabledAll);
        run(1100);
        if (!swipe.dragHelper.slideEnabled) {
            swipe.dragHelper.performClick();
        } else {
            View v = swipe.dragHelper;
            float y = v.getHeight() / 2f;
            long t0 = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 5, y, 0));
            for (int i = 1; i <= 10; i++) {
                v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 30, MotionEvent.ACTION_MOVE, 5 + v.getWidth() * 0.09f * i, y, 0));
            }
            v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 330, MotionEvent.ACTION_UP, 5 + v.getWidth() * 0.9f, y, 0));
        }
        run(3500);
    }

    /** The driver types the value into the fee row at this position. */
    void enter(RecyclerView rows, int position, String value) throws Exception {
        rows.scrollToPosition(position);
        run(300);
        EditText input = rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.et_content);
        input.requestFocus();
        input.setText(value);
        run(500);
    }

    static void type(Activity verify, String digits) {
        ((TextView) verify.findViewById(R.id.invisible_code_input)).setText(digits);
    }

    /** What the phone has said aloud. */
    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? new ArrayList<>() : shadowOf(tts).getSpokenTextList();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        View m = t.getView() instanceof TextView ? t.getView() : t.getView().findViewById(android.R.id.message);
        return ((TextView) m).getText().toString();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView title = d.findViewById(R.id.text_title);
        return ((TextView) (title.getVisibility() == View.VISIBLE ? title : d.findViewById(R.id.text_message))).getText().toString();
    }

    static void confirm(String title) {
        assertEquals(title, dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first shown view (with the id, when not 0) whose text contains the given text. */
    static View find(View v, int id, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (id == 0 || v.getId() == id) && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
