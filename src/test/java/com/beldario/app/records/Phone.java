package com.beldario.app.records;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;

import java.util.function.BooleanSupplier;

/**
 * The phone of the records tests: the seeded driver with past trips, rewards and violations
 * (13800000010), and his ways through the app's own views (list rows, the photo choice).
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

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(TestApp.row(list, i)).contains(text)) {
                return TestApp.row(list, i);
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

    /** Chooses 拍照 in the photo choice that shows (a list dialog), then takes the photo. */
    void photoFrom(Dialog choice) throws Exception {
        tap(row((RecyclerView) choice.findViewById(R.id.listView), "拍照"));
        app.photo();
    }
}
