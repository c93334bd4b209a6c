/*
 * Puts a driver on duty at Main with the WebSocket service running. The backend then dispatches
 * orders or pushes messages, and the tests check which dialog activity each opens and what
 * grabbing leaves on the server. grabbedByAnotherDriver competes for an order through the app's
 * own Retrofit client under a second driver's session. Services are shut down after each test
 * through TestApp.shutdown.
 */
package com.beldario.app.dispatch;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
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
import org.robolectric.annotation.GraphicsMode;

import app.api.OrderApi;
import app.request.RetrofitClient;
import backend.BackendServer;

/** Orders the server dispatches over the WebSocket, the dialogs they pop and grabbing them. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    /**
     * Places are given as "name,latitude,longitude"; the offer shows the name part.
     */
    static final String PICKUP = "深圳北站,22.6096,114.0294";
    static final String AIRPORT = "宝安机场T3,22.6329,113.8145";

    final TestApp app = new TestApp();
    final BackendServer server = TestApp.server();

    @After
    public void stop() {
        // Stops the app's services and the backend after every test, so no WebSocket carries over
        // into the next test.
        TestApp.shutdown();
    }

    /** The driver at Main, gone on duty with Main's slide control, the WebSocket up and identified. */
    MainActivity onDuty(String phone) throws Exception {
        // Hub.main brings the driver to Main; slideOnDuty goes on duty through the slide control.
        MainActivity main = Hub.main(app, phone);
        app.slideOnDuty(main);
        // Both the backend's duty flag and a running WSService are required, since dispatched
        // orders arrive over that socket.
        assertTrue(server.onDuty(phone));
        assertTrue(app.running(WSService.class));
        return main;
    }

    /** Another driver's phone, on duty, grabs the order: its session only. */
    BaseResponse<?> grabbedByAnotherDriver(String phone, String orderId) {
        // loginAs returns the uid of a new session for the other phone; the app's own login is
        // left as it is.
        String uid = server.loginAs(phone);
        // The other driver goes on duty first; blockingFirst waits for the reply before the grab
        // is sent.
        RetrofitClient.getInstance().getApiService().goDriving(uid, 1, 1).blockingFirst();
        // The third argument of grabOrder is passed as null.
        return RetrofitClient.getInstance().createService(OrderApi.class).grabOrder(uid, orderId, null).blockingFirst();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDispatchedOrderPopsTheGrabDialogAndGrabbingOpensServing() throws Exception {
        onDuty("13800000068");
        String id = server.dispatchOrder(PICKUP, AIRPORT, "realtime");
        OrderGrabRealTimeDialogActivity offer = app.until(OrderGrabRealTimeDialogActivity.class, 3000);
        assertEquals("深圳北站", ((TextView) offer.findViewById(R.id.tv_address)).getText().toString());
        // The offer fills the screen, its map behind and 抢单 at the bottom.
        View content = offer.findViewById(android.R.id.content);
        // The content view's width equals the display width, so the offer fills the screen across.
        assertEquals(offer.getResources().getDisplayMetrics().widthPixels, content.getWidth());
        TextView grab = offer.findViewById(R.id.btn_grab);
        assertTrue(grab.getText().toString(), grab.getText().toString().startsWith("抢单"));
        Rect shown = new Rect();
        assertTrue(grab.isShown() && grab.getGlobalVisibleRect(shown));
        // A visible rectangle the same size as the button means no part of it is clipped off
        // screen.
        assertEquals(grab.getWidth() + "x" + grab.getHeight(), shown.width() + "x" + shown.height());

        tap(grab);
        OrderServeActivity serving = app.until(OrderServeActivity.class, 3000);
        // Grabbing closes the offer and opens the serving screen.
        assertTrue(offer.isFinishing());
        assertEquals("13800000068", server.orderDriver(id));
        assertEquals(4, server.orderStatus(id));
        app.run(1500);
        assertTrue(texts(serving), texts(serving).contains("深圳北站"));
    }

    @Test
    public void anOfferAnotherDriverTookIsRefusedWithTheServersMessage() throws Exception {
        onDuty("13800000062");
        String id = server.dispatchOrder(PICKUP, AIRPORT, "realtime");
        OrderGrabRealTimeDialogActivity offer = app.until(OrderGrabRealTimeDialogActivity.class, 3000);
        // The other driver's grab succeeds first, with code "OK", so the app's grab below must
        // lose.
        assertEquals("OK", grabbedByAnotherDriver("13800000069", id).getCode());

        tap(offer.findViewById(R.id.btn_grab));
        app.run(2000);
        // toasted checks that this text was shown as a toast.
        assertTrue(TestApp.toasted("该订单已被其他司机抢走"));
        assertTrue(offer.isFinishing());
        // No serving screen was started for the lost order.
        assertNull(app.opened(OrderServeActivity.class));
        assertEquals("13800000069", server.orderDriver(id));
    }

    @Test
    public void theMapOfferLeadsACarpoolToItsServingScreenWhereItIsGrabbedAndClosesWhenTaken() throws Exception {
        onDuty("13800000070");
        // A carpool with two passengers, each given as "name,phone".
        String carpool = server.dispatchOrder(PICKUP, AIRPORT, "carpool", "王芳,13900000001", "赵强,13900000002");
        OrderGrabMapDialogActivity offer = app.until(OrderGrabMapDialogActivity.class, 3000);
        assertTrue(offer.findViewById(R.id.tv_is_carpool).isShown());
        // The map offer's grab area starts disabled; the test waits 3.5 s before tapping it.
        assertFalse(offer.findViewById(R.id.grab_root).isEnabled());
        app.run(3500);
        tap(offer.findViewById(R.id.grab_root));

        // The pool is grabbed on its serving screen's card.
        OrderServeCarPoolActivity pool = app.until(OrderServeCarPoolActivity.class, 3000);
        app.run(1500);
        // Opening the carpool from the map offer does not grab it: the server has no driver for it
        // yet.
        assertNull(server.orderDriver(carpool));
        TextView card = pool.findViewById(R.id.btn_order_status);
        assertEquals("抢单", card.getText().toString());
        // The grab happens from the card's status button on the serving screen.
        tap(card);
        app.run(2000);
        assertEquals("13800000070", server.orderDriver(carpool));
        assertEquals(4, server.orderStatus(carpool));

        // A charter offer closes by itself once another driver has taken it.
        String charter = server.dispatchOrder(PICKUP, AIRPORT, "charter");
        OrderGrabMapDialogActivity second = app.until(OrderGrabMapDialogActivity.class, 3000);
        // A new offer activity instance, not the first one reused.
        assertTrue(second != offer);
        grabbedByAnotherDriver("13800000069", charter);
        app.run(1500);
        // The other driver's grab alone closes the open offer, with no tap in the app.
        assertTrue(second.isFinishing());
    }

    @Test
    public void otherMessagesOpenTheDialogTheirTypeNames() throws Exception {
        onDuty("13800000071");
        String id = server.dispatchOrder(PICKUP, AIRPORT, "realtime");
        // Grabbed first, so messages about this order reach a driver who is serving it.
        tap(app.until(OrderGrabRealTimeDialogActivity.class, 3000).findViewById(R.id.btn_grab));
        app.until(OrderServeActivity.class, 3000);

        server.passengerSays(id, "我在北站东广场");
        OtherMsgDialogActivity said = app.until(OtherMsgDialogActivity.class, 3000);
        assertEquals("我在北站东广场", ((TextView) said.findViewById(R.id.other_msg_utv_content)).getText().toString());
        tap(said.findViewById(R.id.other_msg_btn_confirm));
        // Confirming the passenger's message opens the chat, which loads the same text.
        ChatActivity chat = app.until(ChatActivity.class, 3000);
        app.run(1000);
        assertTrue(texts(chat), texts(chat).contains("我在北站东广场"));

        // The passenger's cancellation opens the order message dialog rather than the
        // other-message dialog.
        server.cancelOrderAsPassenger(id);
        OrderMsgDialogActivity cancelled = app.until(OrderMsgDialogActivity.class, 3000);
        assertEquals("订单已取消", ((TextView) cancelled.findViewById(R.id.order_msg_tv_title)).getText().toString());
        tap(cancelled.findViewById(R.id.order_msg_iv_close));
        app.run(500);

        // A training pushed to this driver opens the safe-training dialog with its title.
        server.postSafeTraining("13800000071", "雨天安全培训", "<p>雨天请降低车速。</p>");
        SafeTrainDialogActivity training = app.until(SafeTrainDialogActivity.class, 3000);
        assertTrue(texts(training), texts(training).contains("雨天安全培训"));
    }
}
