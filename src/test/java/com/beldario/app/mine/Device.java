package com.beldario.app.mine;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The phone of the "mine" tests: a seeded driver logged in (周明, 13800000020, unless a test names
 * another), and his ways through the app's own views to the mine hub, its menu and the account.
 */
final class Device {

    static final String PHONE = "13800000020";

    final TestApp app = new TestApp();

    Device() throws Exception {
        this(PHONE, "10020");
    }

    Device(String phone, String id) throws Exception {
        TestApp.login(phone, id);
    }

    /** The launcher, followed to Main; the driver puts off the agreements Main asks to sign and closes the advertisement. */
    MainActivity main() throws Exception {
        app.launch();
        MainActivity main = app.until(MainActivity.class);
        for (int i = 0; i < 3; i++) {
            app.run(1000);
            for (Dialog shown : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                View close = shown.findViewById(R.id.cancel_btn) != null ? shown.findViewById(R.id.cancel_btn) : shown.findViewById(R.id.close_btn);
                if (shown.isShowing() && close != null) {
                    tap(close);
                }
            }
        }
        return main;
    }

    /** Main's right-hand button: the mine hub, with the driver's profile loaded. */
    MineActivity mine() throws Exception {
        tap(main().findViewById(R.id.iv_right));
        MineActivity mine = app.until(MineActivity.class);
        for (long t = 0; t < 6000 && !mine.findViewById(R.id.tv_mine_vm).isEnabled(); t += 100) {
            app.run(100);
        }
        return mine;
    }

    /** The mine hub's 账户 row: the account, its balance and records loaded. */
    MineAccountActivity account() throws Exception {
        tapMenu(mine(), "账户");
        MineAccountActivity account = app.until(MineAccountActivity.class);
        app.run(1000);
        return account;
    }

    /** Taps the row of the mine hub's menus (its home row or its tools) titled so. */
    static void tapMenu(MineActivity mine, String title) {
        for (int menu : new int[]{R.id.rv_mine_home, R.id.rv_mine_tools}) {
            RecyclerView list = mine.findViewById(menu);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (texts(row(list, i)).contains(title)) {
                    tap(row(list, i));
                    return;
                }
            }
        }
        throw new AssertionError("no " + title + " in the mine hub");
    }

    /** Taps the tab of the tab bar at the position (a tab takes the tap itself, without a listener). */
    static void tapTab(TabLayout tabs, int position) {
        View tab = tabs.getTabAt(position).view;
        assertTrue("tab " + position + " shown", tab.isShown());
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every row of the list, each scrolled into view in turn. */
    static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            sb.append(texts(row(list, i)));
        }
        return sb.toString();
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }
}
