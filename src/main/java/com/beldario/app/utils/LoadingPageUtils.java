/*
 * Wraps a single CutPageDialogView styled as a loading dialog that neither a touch outside nor the
 * back key can cancel. Callers show it, optionally with a message, dismiss it, and ask whether it
 * is showing.
 */
package com.beldario.app.utils;

import android.content.Context;

import com.beldario.app.R;
import com.beldario.app.view.CutPageDialogView;

public class LoadingPageUtils {
    private final CutPageDialogView cutPageDialogView;

    public LoadingPageUtils(Context context) {
        cutPageDialogView = new CutPageDialogView(context, R.style.LoadingDialog);
        cutPageDialogView.setCanceledOnTouchOutside(false);
        cutPageDialogView.setCancelable(false);
    }

    public void show() {
        cutPageDialogView.show();
    }
    /**
     * The message is set after show, on the dialog that is already visible.
     */
    public void show(String mesage) {
        cutPageDialogView.show();
        cutPageDialogView.setMessage(mesage);
    }

    public void dismiss() {
        cutPageDialogView.dismiss();
    }

    public boolean getState() {
        boolean showing = cutPageDialogView.isShowing();
        return showing;
    }
}
