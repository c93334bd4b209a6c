/*
 * Connects ImageDialogActivity to its layout. The constructor finds the PhotoView and close button
 * by id, stores them in the activity's fields and routes debounced clicks on the close button to
 * onClick. unbind reverses this, so the activity no longer holds the views.
 */
package com.beldario.app.ui.activity.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ImageDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public ImageDialogActivity target;

    @UiThread
    public ImageDialogActivity_ViewBinding(ImageDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
        View view;
        // A required lookup throws if the id is absent from the layout, and names the field in its
        // message.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        // Kept so unbind can detach the click listener after the activity's fields are cleared.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageDialogActivity target = this.target;
        // A second unbind fails fast because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.ivClose = null;

        view2.setOnClickListener(null);
        view2 = null;

        super.unbind();
    }

    public View view2;
}
