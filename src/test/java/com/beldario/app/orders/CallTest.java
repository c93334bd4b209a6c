package com.beldario.app.orders;

import static com.beldario.app.orders.Orders.PHONE;
import static com.beldario.app.orders.Orders.choose;
import static com.beldario.app.orders.Orders.lastRecord;
import static com.beldario.app.orders.Orders.tap;
import static com.beldario.app.orders.Orders.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.service.PhoneStateService;
import com.beldario.app.ui.activity.mine.center.CenterSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;


/** Calling from the app: the number chosen, the phone dialling, the call watched and reported. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /** The number the app dialled (the ACTION_CALL it started), or fails. */
    static String dialled() throws InterruptedException {
        for (int t = 0; t < 20; t++) {
            for (Intent next; (next = shadowOf(TestApp.app()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CALL.equals(next.getAction())) {
                    return next.getData().getSchemeSpecificPart();
                }
            }
            TestApp.idle(100);
        }
        throw new AssertionError("nothing was dialled");
    }

    /** Runs the phone-state service the app started through a call that is answered and hung up. */
    static ServiceController<PhoneStateService> callTakesPlace() throws InterruptedException {
        Intent started;
        do {
            started = shadowOf(TestApp.app()).getNextStartedService();
            assertNotNull("the phone-state service didn't start", started);
        } while (!PhoneStateService.class.getName().equals(started.getComponent().getClassName()));
        ServiceController<PhoneStateService> service = Robolectric.buildService(PhoneStateService.class, started).create().startCommand(0, 1);
        TelephonyManager phone = TestApp.app().getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        TestApp.idle(1000);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        return service;
    }

    @Test
    public void callingThePassengerIsReportedWithTheOrder() throws Exception {
        TestApp app = new TestApp();
        String id = Orders.dispatch("realtime");
        Activity serve = Orders.serving(app, id);
        tap(serve.findViewById(R.id.tv_phone));
        choose("呼叫 139");
        String number = dialled();
        ServiceController<PhoneStateService> service = callTakesPlace();

        assertTrue(until(3000, () -> lastRecord("call") != null && id.equals(lastRecord("call").get("order_id"))));
        assertEquals(number, lastRecord("call").get("call_target"));
        assertTrue(((String) lastRecord("call").get("start_time")).compareTo((String) lastRecord("call").get("end_time")) <= 0);
        assertTrue(until(2000, () -> shadowOf(service.get()).isStoppedBySelf()));
    }

    @Test
    public void anEmergencyCallIsReportedWithoutAnOrder() throws Exception {
        Orders.mainOnDuty(new TestApp());
        int before = TestApp.server().records(PHONE, "emergency_call").size();
        Activity security = new TestApp().open(new Intent(TestApp.app(), CenterSecurityActivity.class));
        tap(security.findViewById(R.id.layout_police));
        choose("呼叫 110");
        assertEquals("110", dialled());
        callTakesPlace();

        assertTrue(until(3000, () -> TestApp.server().records(PHONE, "emergency_call").size() == before + 1));
        assertEquals("110", lastRecord("emergency_call").get("call_target"));
        assertEquals("", lastRecord("emergency_call").get("order_id"));
    }
}
