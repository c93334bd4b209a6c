package com.beldario.app.dispatch;

import static com.beldario.app.home.Hub.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.bean.base.BaseResponse;
import com.beldario.app.home.Hub;
import com.beldario.app.service.WSService;
import com.beldario.app.ui.activity.dialog.OrderGrabMapDialogActivity;
import com.beldario.app.ui.activity.dialog.OrderGrabRealTimeDialogActivity;
import com.beldario.app.ui.activity.dialog.OrderMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.OtherMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.SafeTrainDialogActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.order.chat.ChatActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.OrderApi;
import app.request.RetrofitClient;

/** Orders the server dispatches over the WebSocket, the dialogs they pop and grabbing them. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    static final String PICKUP = "深圳北站,22.6096,114.0294";
    static final String AIRPORT = "宝安机场T3,22.6329,113.8145";

    @After
    public void stop() {
        Hub.shutdown();
    }

    /** The driver at Main, on duty, the WebSocket up and identified. */
    static Hub onDuty(String phone) throws Exception {
        Hub hub = new Hub(phone);
        MainActivity main = hub.launch();
        main.getPresenter().checkCourse();
        hub.run(3000);
        assertTrue(hub.server.onDuty(phone));
        assertTrue(hub.running(WSService.class));
        return hub;
    }

    /** Another driver's phone, on duty: its session only. */
    static String otherDriverOnDuty(Hub hub, String phone) {
        String uid = hub.server.loginAs(phone);
        RetrofitClient.getInstance().getApiService().goDriving(uid, 1, 1).blockingFirst();
        return uid;
    }

    static BaseResponse<?> grab(String uid, String orderId) {
        return RetrofitClient.getInstance().createService(OrderApi.class).grabOrder(uid, orderId, null).blockingFirst();
    }

    @Test
    public void aDispatchedOrderPopsTheGrabDialogAndGrabbingOpensServing() throws Exception {
        Hub hub = onDuty("13800000068");
        String id = hub.server.dispatchOrder(PICKUP, AIRPORT, "realtime");
        Activity offer = hub.run(2000);
        assertTrue(String.valueOf(offer), offer instanceof OrderGrabRealTimeDialogActivity);
        assertEquals("深圳北站", ((TextView) offer.findViewById(R.id.tv_address)).getText().toString());

        tap(offer.findViewById(R.id.btn_grab));
        Intent serving = Hub.next(2000);
        assertEquals(OrderServeActivity.class.getName(), serving.getComponent().getClassName());
        assertEquals(id, serving.getStringExtra("order_id"));
        assertEquals(hub.phone, hub.server.orderDriver(id));
        assertTrue(offer.isFinishing());

        // A second driver's grab of it is refused.
        BaseResponse<?> refused = grab(otherDriverOnDuty(hub, "13800000069"), id);
        assertEquals("该订单已被其他司机抢走", refused.getMessage());
        assertEquals(hub.phone, hub.server.orderDriver(id));
    }

    @Test
    public void anOfferAnotherDriverTookIsRefusedWithTheServersMessage() throws Exception {
        Hub hub = onDuty("13800000062");
        String id = hub.server.dispatchOrder(PICKUP, AIRPORT, "realtime");
        Activity offer = hub.run(2000);
        assertTrue(String.valueOf(offer), offer instanceof OrderGrabRealTimeDialogActivity);
        assertEquals("OK", grab(otherDriverOnDuty(hub, "13800000069"), id).getCode());

        tap(offer.findViewById(R.id.btn_grab));
        assertNull(Hub.next(2000));
        assertTrue(Hub.toasted("该订单已被其他司机抢走"));
        assertTrue(offer.isFinishing());
        assertEquals("13800000069", hub.server.orderDriver(id));
    }

    @Test
    public void theMapOfferLeadsACarpoolToItsServingScreenAndClosesWhenTaken() throws Exception {
        Hub hub = onDuty("13800000070");
        String carpool = hub.server.dispatchOrder(PICKUP, AIRPORT, "carpool", "王芳,13900000001", "赵强,13900000002");
        OrderGrabMapDialogActivity offer = (OrderGrabMapDialogActivity) hub.run(2000);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.tv_is_carpool).getVisibility());
        assertFalse(offer.findViewById(R.id.grab_root).isEnabled());
        hub.run(3500);
        tap(offer.findViewById(R.id.grab_root));
        Intent serving = Hub.next(2000);
        assertEquals(OrderServeCarPoolActivity.class.getName(), serving.getComponent().getClassName());
        assertEquals(carpool, serving.getStringExtra("order_id"));

        // A charter offer closes by itself once another driver has taken it.
        String charter = hub.server.dispatchOrder(PICKUP, AIRPORT, "charter");
        OrderGrabMapDialogActivity second = (OrderGrabMapDialogActivity) hub.run(2000);
        assertEquals(charter, second.orderId);
        grab(otherDriverOnDuty(hub, "13800000069"), charter);
        hub.run(1500);
        assertTrue(second.isFinishing());
    }

    @Test
    public void otherMessagesOpenTheDialogTheirTypeNames() throws Exception {
        Hub hub = onDuty("13800000071");
        String id = hub.server.dispatchOrder(PICKUP, AIRPORT, "realtime");
        hub.run(2000).finish();
        assertEquals("OK", grab(hub.uid, id).getCode());

        hub.server.passengerSays(id, "我在北站东广场");
        OtherMsgDialogActivity chat = (OtherMsgDialogActivity) hub.run(2000);
        assertEquals("我在北站东广场", ((TextView) chat.findViewById(R.id.other_msg_utv_content)).getText().toString());
        tap(chat.findViewById(R.id.other_msg_btn_confirm));
        assertEquals(ChatActivity.class.getName(), Hub.next(1000).getComponent().getClassName());

        hub.server.cancelOrderAsPassenger(id);
        OrderMsgDialogActivity cancelled = (OrderMsgDialogActivity) hub.run(2000);
        assertEquals("order_cancel", cancelled.type);
        assertEquals(id, cancelled.orderId);
        cancelled.finish();

        hub.server.postSafeTraining("雨天安全培训", "<p>雨天请降低车速。</p>");
        assertTrue(String.valueOf(hub.top()), hub.run(2000) instanceof SafeTrainDialogActivity);
    }
}
