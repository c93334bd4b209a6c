package com.beldario.app.home;

import static com.beldario.app.home.Hub.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.agree.AgreementActivity;
import com.beldario.app.ui.activity.classroom.PaintActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.login.PasswordActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.center.CenterSecurityActivity;
import com.beldario.app.ui.activity.mine.notice.MessageHomeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.setting.OrderSettingActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.ui.fragment.home.HomeFragment;
import com.beldario.app.widget.dialog.AdvertisementListDialog;
import com.beldario.app.widget.dialog.AgreementListDialog;
import com.beldario.app.widget.paintview.PaintView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.api.OrderApi;
import app.request.RetrofitClient;
import app.util.AppSettings;

/** Main's home tab and title bar, as a driver who has just logged in sees them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @After
    public void stop() {
        Hub.shutdown();
    }

    @Test
    public void aNewDriverLogsInAndMainShowsTheServersHome() throws Exception {
        Hub hub = new Hub("13800000066");
        hub.server.postNotice("暴雨预警", "今晚有暴雨，请注意行车安全。");

        // A fresh install: the privacy agreement, then the login screens.
        Activity agreement = hub.start();
        assertTrue(String.valueOf(agreement), agreement instanceof AgreementActivity);
        tap(agreement.findViewById(R.id.btnAgree));
        LoginActivity login = (LoginActivity) hub.run(4000);
        ((EditText) login.findViewById(R.id.et_phone)).setText(hub.phone);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        tap(login.findViewById(R.id.btn_next));
        PasswordActivity password = (PasswordActivity) hub.run(1500);
        ((EditText) password.findViewById(R.id.et_pwd)).setText("abc12345");
        tap(password.findViewById(R.id.btn));
        MainActivity main = (MainActivity) hub.run(3000);

        // The home tab shows what the server holds for this driver.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("暴雨预警", home.tvNoticeTitle.getText().toString());
        assertEquals(4, home.topTxtAdapter.getDataCount());
        assertEquals("12", home.topTxtAdapter.getData().get(3).getContent());
        assertTrue(home.remindAdapter.getData().get(0).getSubtitle().matches("您有\\d+条未读消息"));
        assertEquals(View.VISIBLE, home.containerBanner.getVisibility());
        assertEquals(3, home.rewardAdapter.getDataCount());

        // The advertisement pops up and the agreements to sign, one dialog after the other in
        // the order their answers came. Opening the advertisement's page drops the dialogs still
        // queued: the agreements come again with the next home.
        if (waitFor(hub, AdvertisementListDialog.class, AgreementListDialog.class) instanceof AgreementListDialog) {
            sign(hub);
            openAdvertisement(hub);
        } else {
            openAdvertisement(hub);
            home.loadData();
            waitFor(hub, AgreementListDialog.class);
            sign(hub);
        }
        // Signed: the next home has none left.
        home.loadData();
        hub.run(1500);
        assertTrue(home.agreements.isEmpty());
    }

    @Test
    public void ordersWaitingForServiceShowAndTheOneInServiceIsTracked() throws Exception {
        Hub hub = new Hub("13800000075");
        hub.login();
        RetrofitClient.getInstance().getApiService().goDriving(hub.uid, 1, 1).blockingFirst();
        String realtime = hub.server.dispatchOrder("深圳北站,22.6096,114.0294", "宝安机场T3,22.6329,113.8145", "realtime");
        String charter = hub.server.dispatchOrder("世界之窗,22.5364,113.9732", "东部华侨城,22.6214,114.2878", "charter");
        for (String id : new String[]{realtime, charter}) {
            RetrofitClient.getInstance().createService(OrderApi.class).grabOrder(hub.uid, id, null).blockingFirst();
        }

        MainActivity main = hub.launch();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(2, home.orderAdapter.getDataCount());
        assertEquals("2", home.tvOrderTitle.getText().toString());
        // On duty with an order to serve: its track is recorded and uploaded, prompts are spoken.
        assertEquals(realtime, AppSettings.getOrderId());
        assertTrue(hub.running(MyTrackService.class));
        assertTrue(hub.running(MyTrackUploadService.class));
        assertTrue(hub.running(TTSService.class));

        tap(row(home.rvOrder, 1));
        Intent serving = Hub.next(1000);
        assertEquals(OrderServeActivity.class.getName(), serving.getComponent().getClassName());
        assertEquals(charter, serving.getStringExtra("order_id"));
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The advertisement's click is recorded and its page opens. */
    static void openAdvertisement(Hub hub) throws Exception {
        AdvertisementListDialog ad = (AdvertisementListDialog) waitFor(hub, AdvertisementListDialog.class);
        RecyclerView pages = (RecyclerView) ((ViewGroup) ad.banner.getChildAt(0)).getChildAt(0);
        tap(pages.getLayoutManager().findViewByPosition(0));
        assertTrue(String.valueOf(hub.top()), hub.run(1500) instanceof WebActivity);
        assertTrue(hub.server.adClicks(hub.phone).contains("AD2"));
        hub.top().finish();
        hub.run(500);
    }

    /** The agreements are ticked, signed on the pad and logged with the signature. */
    static void sign(Hub hub) throws Exception {
        AgreementListDialog agreements = (AgreementListDialog) waitFor(hub, AgreementListDialog.class);
        ((CheckBox) agreements.findViewById(R.id.agree_cb)).setChecked(true);
        tap(agreements.findViewById(R.id.confirm_btn));
        PaintActivity pad = (PaintActivity) hub.run(1500);
        draw((PaintView) pad.findViewById(R.id.paintView));
        tap(pad.findViewById(R.id.btnSave));
        hub.run(3000);
        assertFalse(agreements.isShowing());
    }

    /** The first dialog of these classes to show within a few seconds. */
    @SafeVarargs
    static Dialog waitFor(Hub hub, Class<? extends Dialog>... classes) throws Exception {
        for (int i = 0; i < 30; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                for (Class<? extends Dialog> cls : classes) {
                    if (cls.isInstance(d) && d.isShowing()) {
                        return d;
                    }
                }
            }
            hub.run(100);
        }
        throw new AssertionError(java.util.Arrays.toString(classes) + " don't show");
    }

    @Test
    public void theTitleButtonsTheSecurityEntryAndTheHeartbeat() throws Exception {
        Hub hub = new Hub("13800000067");
        // The app last ran 90 s ago: Main reports the gap to the server.
        AppSettings.setHeartbeatTime(System.currentTimeMillis() - 90_000);
        MainActivity main = hub.launch();
        String beat = hub.server.heartbeats(hub.phone).get(0);
        int gap = Integer.parseInt(beat.substring(beat.indexOf("---") + 3, beat.length() - 1));
        assertTrue(beat, gap >= 90 && gap < 150);

        tap(main.findViewById(R.id.iv_left));
        assertEquals(MessageHomeActivity.class.getName(), started());
        tap(main.findViewById(R.id.iv_right));
        assertEquals(MineActivity.class.getName(), started());
        tap(main.findViewById(R.id.btn_setting));
        assertEquals(OrderSettingActivity.class.getName(), started());

        // The floating entry over Main opens the security centre.
        View entry = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            if (v.findViewById(R.id.iv_missing_horse) != null) {
                entry = v.findViewById(R.id.iv_missing_horse);
            }
        }
        tap(entry);
        assertEquals(CenterSecurityActivity.class.getName(), started());
    }

    static String started() throws Exception {
        return Hub.next(1000).getComponent().getClassName();
    }

    static void draw(PaintView pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 60 + i * 20, 100 + (i % 3) * 15, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 260, 110, 0));
    }
}
