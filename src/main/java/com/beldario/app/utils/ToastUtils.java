/*
 * Shows short messages as toasts or dialogs. showToast reuses one plain toast, so repeated calls
 * update its text instead of stacking. showToastView shows a centered custom-layout toast for type
 * 1, or a non-cancelable alert dialog for types 0 and -1. showCusTomToast keeps a long toast on
 * screen for a given number of seconds by showing it again.
 */
package com.beldario.app.utils;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beldario.app.R;
import com.beldario.app.app.App;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtils {

    private static final String TAG = "ToastUtils";

    /**
     * Both toasts are cached across calls and created on first use with the application context.
     */
    private static Toast toast;
    private static Toast toastView;

    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


    public static void showToastView(int toastType, Activity mActivity, String msg) {

        boolean hasDialogToast = false;

        switch (toastType) {
            case 1:

                if (toastView == null) {
                    toastView = Toast.makeText(App.context, "", Toast.LENGTH_SHORT);
                    View v = View.inflate(App.context, R.layout.view_toast, null);
                    TextView tv_toast = (TextView) v.findViewById(R.id.tv_toast);
                    toastView.setView(v);
                    // On reuse only the text changes; the layout and centered gravity set at
                    // creation are kept.
                    tv_toast.setText(msg);
                    toastView.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    if (toastView.getView() != null) {
                        TextView tv_toast = (TextView) toastView.getView().findViewById(R.id.tv_toast);
                        tv_toast.setText(msg);
                    }
                }
                toastView.show();
                break;

            case -1:
            case 0:
                // Other types, and a null activity, show nothing.
                if (mActivity != null) {
                    AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
                    b.setTitle(CommonUtil.getString(R.string.toast_tip_title));
                    b.setMessage(msg);
                    b.setCancelable(false);
                    b.setPositiveButton(CommonUtil.getString(R.string.dialog_sure), null);
                    b.show();
                }
                break;
        }
    }

    public static void showCusTomToast(final Object msg, final int time) {
        final Toast toast = Toast.makeText(App.context, msg + "", Toast.LENGTH_LONG);
        final Timer timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);

        new Timer().schedule(new TimerTask() {
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, time * 1000);
    }
}
