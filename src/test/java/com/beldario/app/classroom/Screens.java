package com.beldario.app.classroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.main.MainActivity;

/**
 * The shortcuts of the classroom, maps and checks tests through the app's own views: from the
 * launcher to Main, and to the mine hub and its tiles.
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
        TestApp.login(phone, id);
        TestApp.tapMenu(app.mine(), title);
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
}
