package com.beldario.app.records;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The phone of the records tests: the seeded driver with past trips, rewards and violations
 * (13800000010), and his ways through the app's own views (Main, the mine hub, its menu, the
 * camera).
 */
final class Phone {

    static final String DRIVER = "13800000010";

    final TestApp app = new TestApp();

    Phone() throws Exception {
        this(DRIVER, "10010");
    }

    /** Another seeded driver logged in. */
    Phone(String phone, String id) throws Exception {
        TestApp.login(phone, id);
        TestApp.at(22.5431, 114.0579);
    }

    /** The launcher, followed to Main (the driver is logged in); the agreements to sign and the advertisement put off. */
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

    /** From the launcher to the "mine" hub, Main's right-hand button, with the driver's profile loaded. */
    MineActivity mine() throws Exception {
        tap(main().findViewById(R.id.iv_right));
        MineActivity mine = app.until(MineActivity.class);
        until("profile", () -> mine.findViewById(R.id.tv_mine_vm).isEnabled());
        return mine;
    }

    /** Taps the row of the mine hub's menus (its home row or its tools) that shows the title. */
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

    /** Runs the app until done (within 6 s). */
    void until(String what, BooleanSupplier done) throws Exception {
        until(what, done, 6000);
    }

    void until(String what, BooleanSupplier done, long millis) throws Exception {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) {
            app.run(100);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out: " + what);
        }
    }

    /** The row at the position, the list scrolled to it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The driver chose 拍照 for a photo: the app's camera screen opens, he presses the shutter
     * (the phone's camera hands over its next preview frame), then 保存; the camera screen posts
     * the picture to the screen that asked for it.
     */
    void shoot() throws Exception {
        CameraActivity camera = app.until(CameraActivity.class);
        tap(camera.findViewById(R.id.ivTakePhoto));
        Camera.Size size = camera.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            frame[i] = (byte) (i % size.width);
        }
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(camera.camera).invokePreviewCallback(frame);
        app.run(300);
        tap(camera.findViewById(R.id.ivSave));
        until("the camera closes", camera::isDestroyed);
        assertTrue(app.top() != camera);
    }

    /** Chooses 拍照 in the photo choice that shows (a list dialog), then takes the photo. */
    void photoFrom(Dialog choice) throws Exception {
        tap(row((RecyclerView) choice.findViewById(R.id.listView), "拍照"));
        shoot();
    }
}
