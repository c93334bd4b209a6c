/*
 * Keeps at most one Dialog in a static field. show first dismisses any earlier dialog, detaches
 * the view, and opens a titleless dialog stretched full width at the screen bottom; dismiss closes
 * it and clears the field.
 */
package com.beldario.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * One bottom dialog at a time, holding a given view (the photo source choice of the older screens).
 */
public class ShowDialog {

    private static Dialog dialog;

    public static void show(Context context, View view) {
        dismiss();
        // A view can have only one parent, so setContentView would throw if the view were still
        // attached from an earlier showing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
