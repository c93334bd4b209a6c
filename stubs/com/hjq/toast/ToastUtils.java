// Stand-in for ToastUtils (com.hjq.toast): the library is not served. This one hands on to
// android.widget.Toast: one toast at a time (a new one cancels the last), shown on the main thread,
// in the layout and at the gravity the app set, long for texts of more than 20 characters.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;
    private static int layoutId;
    private static int gravity = -1;
    private static Toast toast;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** A layout whose root is a TextView or holds one with the id android:id/message. */
    public static void setView(int id) {
        layoutId = id;
    }

    public static void setGravity(int g) {
        gravity = g;
    }

    public static void show(int id) {
        show(application.getResources().getText(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        delayedShow(text, 0);
    }

    public static void delayedShow(final CharSequence text, long delayMillis) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            }, delayMillis);
        }
    }

    private static void showNow(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (layoutId != 0) {
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            TextView message = view instanceof TextView ? (TextView) view
                    : (TextView) view.findViewById(android.R.id.message);
            message.setText(text);
            toast = new Toast(application);
            toast.setView(view);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(application, text, duration);
        }
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
