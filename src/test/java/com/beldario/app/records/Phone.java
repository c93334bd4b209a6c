package com.beldario.app.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.app.App;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.MineActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.util.AppSettings;
import app.util.ClickThrottle;
import window.WindowManager2;

/**
 * The phone of the records tests: the seeded driver with past trips, rewards and violations
 * (13800000010) logged in as a password login leaves him, and the screens the app opens.
 */
final class Phone {

    static final String DRIVER = "13800000010";

    final TestApp app = new TestApp();

    Phone() {
        AppSettings.setAgreePrivacyAgreement(true);
        App.getInstance().initSDK();
        WindowManager2.getInstance().clearAll();
        AppSettings.setUid(TestApp.server().loginAs(DRIVER));
        AppSettings.setId("10010");
        AppSettings.setPhone(DRIVER);
    }

    /** The launcher, followed to Main (the driver is logged in). */
    MainActivity main() throws Exception {
        Activity shown = app.launch();
        assertTrue(String.valueOf(shown), shown instanceof MainActivity);
        return (MainActivity) shown;
    }

    /** From the launcher to the "mine" hub, Main's right-hand button, with the driver's profile loaded. */
    MineActivity mine() throws Exception {
        click(main().findViewById(R.id.iv_right));
        MineActivity mine = next(MineActivity.class);
        until("profile", () -> mine.findViewById(R.id.tv_mine_vm).isEnabled());
        return mine;
    }

    /** Taps the row of the mine hub's menu (R.id.rv_mine_home or rv_mine_tools) that shows the title. */
    static void tapMenu(MineActivity mine, int menu, String title) throws Exception {
        RecyclerView list = mine.findViewById(menu);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(title)) {
                click(row(list, i));
                return;
            }
        }
        throw new AssertionError("no " + title + " in " + texts(list));
    }

    /** Opens the screen as its caller would, and lets it load. */
    <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked") T a = (T) app.open(intent);
        TestApp.idle(1500);
        return a;
    }

    <T extends Activity> T open(Class<T> screen) throws Exception {
        return open(new Intent(TestApp.app(), screen));
    }

    /** The next screen the app starts (within 5 s), not opened. */
    static Intent started(Class<?> screen) throws Exception {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            TestApp.idle(100);
            next = shadowOf(TestApp.app()).getNextStartedActivity();
        }
        assertNotNull("nothing started; expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the next screen the app starts, which must be of this class. */
    <T extends Activity> T next(Class<T> screen) throws Exception {
        return open(started(screen));
    }

    static void until(String what, BooleanSupplier done) throws Exception {
        until(what, done, 6000);
    }

    static void until(String what, BooleanSupplier done, long millis) throws Exception {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) {
            TestApp.idle(100);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out: " + what);
        }
    }

    /** A tap, a while after the last one: the app drops taps that come within a second (ClickThrottle). */
    static void click(View v) throws Exception {
        ClickThrottle.lastClickTime = 0;
        TestApp.idle(100);
        v.performClick();
        TestApp.idle(300);
    }

    /** The row's view, the list laid out first when it has not been yet. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            h = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text the view shows, joined: what a reader of the row sees. */
    static String texts(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + " " : "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() != null ? texts(t.getView()).trim() : ShadowToast.getTextOfLatestToast();
    }
}
