/*
 * Shows the dialog_study layout, where a single text_learn control closes the dialog and then
 * calls the callback's onConfirm if a callback is set.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.widget.dialog.base.BaseDialog;

public class StudyDialog extends BaseDialog {
    public StudyDialog(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return StudyDialog.class.getSimpleName();
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public int getWindowMode() {
        return 10020;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_study;
    }

    /**
     * Nothing to fill: the layout is static and initView does all the wiring.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.text_learn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No view here leads to onCancel, so this dialog's own controls only ever confirm.
                dismiss();
                if (getCallback() != null) {
                    getCallback().onConfirm();
                }
            }
        });
    }
}
