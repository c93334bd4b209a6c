package com.beldario.app.login;

import android.view.View;
import android.widget.TextView;

import com.beldario.app.TestApp;


import java.util.ArrayList;
import java.util.List;

/** What the login and registration tests read off the screen, and a clean start for their clicks. */
public final class Ui {

    private Ui() {
    }

    /**
     * What one test leaves in the JVM-wide state of the app's helpers: ButterKnife drops a click
     * that comes before the main looper has run since the last one (a test that ends right after a
     * click drops the next test's first), and the dialog queue keeps a dialog of an activity that
     * was never closed as showing, so no other dialog of that name shows.
     */
    public static void cleanStart() throws Exception {
        TestApp.freshProcess();
    }

    /** The texts of the toasts shown since the last ShadowToast.reset() (the app's toasts carry their own view). */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(TestApp.app()).getShownToasts()) {
            View v = t.getView();
            if (v != null) {
                texts.add(((TextView) (v instanceof TextView ? v : v.findViewById(android.R.id.message))).getText().toString());
            }
        }
        return texts;
    }

    /** Waits a little for a toast with this text. */
    public static void toast(String text) throws Exception {
        for (int i = 0; i < 20 && !toasts().contains(text); i++) {
            TestApp.idle(100);
        }
        if (!toasts().contains(text)) {
            throw new AssertionError("no toast \"" + text + "\" among " + toasts());
        }
    }
}
