/*
 * Tests under Robolectric that calls started from the app are watched and reported to the test
 * server. Each test reaches a call option, picks the 呼叫 entry with Orders.choose and reads the
 * number from the ACTION_CALL intent the app sent out (dialled). It then plays a ringing, answered
 * and ended call on the shadow TelephonyManager (callTakesPlace) while PhoneStateService runs.
 * Finally it polls the server's records until the report arrives and checks its fields.
 */
package com.beldario.app.orders;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.orders.Orders.PHONE;
import static com.beldario.app.orders.Orders.choose;
import static com.beldario.app.orders.Orders.lastRecord;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.service.PhoneStateService;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Calling from the app: the number chosen, the phone dialling, the call watched and reported. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * Each test gets a new TestApp, because JUnit builds a fresh instance of the class for every
     * test method.
     */
    final TestApp app = new TestApp();

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** The number the app asked the phone to call (the ACTION_CALL it started), or fails. */
    String dialled() throws Exception {
        // Lets the tap's effects run before the intents sent outside the app are searched, and
        // returns the number from the first ACTION_CALL found.
        app.run(300);
        for (Intent next : app.outside) {
            if (Intent.ACTION_CALL.equals(next.getAction())) {
                // For a tel: URI the scheme-specific part is the bare number, so tel:110 gives
                // 110.
                return next.getData().getSchemeSpecificPart();
            }
        }
        throw new AssertionError("nothing was dialled: " + app.outside);
    }

    /** The call the phone makes rings, is answered and hung up, while the app's phone-state service watches. */
    void callTakesPlace() throws Exception {
        // The service must already be running, or the state changes below would go unwatched.
        assertTrue("the phone-state service runs", app.running(PhoneStateService.class));
        TelephonyManager phone = TestApp.app().getSystemService(TelephonyManager.class);
        // Ringing then off-hook is an answered call. run(1000) keeps it off-hook for a while
        // before idle ends it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.run(1000);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    }

    @Test
    public void callingThePassengerIsReportedWithTheOrder() throws Exception {
        String id = Orders.dispatch("realtime");
        tap(Orders.serving(app, id).findViewById(R.id.tv_phone));
        choose(app, "呼叫 " + TestApp.server().passengerPhone(id));
        String number = dialled();
        assertEquals(TestApp.server().passengerPhone(id), number);
        callTakesPlace();

        // Polls for up to 3 s until the newest call record names this order.
        assertTrue(until(app, 3000, () -> lastRecord("call") != null && id.equals(lastRecord("call").get("order_id"))));
        assertEquals(number, lastRecord("call").get("call_target"));
        // The start and end times are compared as strings, and the start must not sort after the
        // end.
        assertTrue(((String) lastRecord("call").get("start_time")).compareTo((String) lastRecord("call").get("end_time")) <= 0);
        // Once reported, the service stops itself.
        assertTrue(until(app, 2000, () -> !app.running(PhoneStateService.class)));
    }

    @Test
    public void anEmergencyCallFromTheSecurityCentreIsReportedWithoutAnOrder() throws Exception {
        MainActivity main = Orders.main(app);
        // Counts the records first, so the wait below detects exactly one new record.
        int before = TestApp.server().records(PHONE, "emergency_call").size();
        // The floating entry over Main opens the security centre.
        View entry = null;
        // Searches every view Robolectric's window manager holds for Main and keeps the last one
        // that contains the floating icon.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            entry = v.findViewById(R.id.iv_missing_horse) != null ? v.findViewById(R.id.iv_missing_horse) : entry;
        }
        assertNotNull("the floating entry", entry);
        tap(entry);
        CenterSecurityActivity security = app.until(CenterSecurityActivity.class);
        tap(security.findViewById(R.id.layout_police));
        choose(app, "呼叫 110");
        assertEquals("110", dialled());
        callTakesPlace();

        assertTrue(until(app, 3000, () -> TestApp.server().records(PHONE, "emergency_call").size() == before + 1));
        assertEquals("110", lastRecord("emergency_call").get("call_target"));
        // An emergency call is reported with an empty order id.
        assertEquals("", lastRecord("emergency_call").get("order_id"));
    }
}
