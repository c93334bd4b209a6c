/*
 * Binds QRCodeDialogActivity's ivCode to the required iv_code view and sends clicks on the
 * required iv_close view to target.onClick through a DebouncingOnClickListener. unbind, allowed
 * only once, nulls the field and removes the listener.
 */
package com.beldario.app.ui.activity.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class QRCodeDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public QRCodeDialogActivity target;

    public View viewIvClose;

    @UiThread
    public QRCodeDialogActivity_ViewBinding(final QRCodeDialogActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        // The close icon has no field, so its view is kept in viewIvClose for unbind to clear.
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QRCodeDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCode = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;

        super.unbind();
    }
}
