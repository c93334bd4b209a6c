package com.beldario.app.classroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.MineActivity;

import java.util.Arrays;

/**
 * The shortcuts of the classroom, maps and checks tests through the app's own views: from the
 * launcher to the mine hub and its tiles, a photo taken with the app's camera screen.
 */
public final class Screens {

    private Screens() {
    }

    /** The driver logged in, from the launcher to Main. */
    public static MainActivity main(TestApp app, String phone, String id) throws Exception {
        TestApp.login(phone, id);
        Activity shown = app.launch();
        assertTrue(String.valueOf(shown), shown instanceof MainActivity);
        return (MainActivity) shown;
    }

    /** From the launcher to the mine hub (Main's right-hand title button), and taps its tile that shows the title. */
    public static void tile(TestApp app, String phone, String id, String title) throws Exception {
        TestApp.tap(main(app, phone, id).findViewById(R.id.iv_right));
        MineActivity mine = app.until(MineActivity.class);
        app.run(500);
        View tile = TestApp.withText(mine.findViewById(R.id.rv_mine_tools), title);
        TestApp.tap(tile != null ? tile : text(mine.findViewById(R.id.rv_mine_home), title));
    }

    /** The shown view whose text is this one (there must be one). */
    public static View text(View root, String text) {
        View v = TestApp.withText(root, text);
        assertNotNull("no view shows \"" + text + "\" in " + TestApp.texts(root), v);
        return v;
    }

    public static View text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** The shutter, then the preview frame the camera delivers (a grey gradient). */
    public static void shoot(TestApp app, CameraActivity camera) throws Exception {
        TestApp.tap(camera.findViewById(R.id.ivTakePhoto));
        Camera.Size size = camera.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            frame[i] = (byte) (i % size.width);
        }
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(camera.camera).invokePreviewCallback(frame);
        app.run(300);
    }
}
