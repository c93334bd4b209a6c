/*
 * Wires the face screen's views. It looks up the agreement checkbox and routes both the agreement
 * and detect buttons through debouncing listeners to FaceHomeActivity.onClick; unbind undoes all
 * of this.
 */
package com.beldario.app.ui.activity.detact;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class FaceHomeActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Holds the bound activity. unbind sets it to null, so a second unbind throws
     * IllegalStateException.
     */
    public FaceHomeActivity target8;

    public View firstClickView;

    public View secondClickView;

    @UiThread
    public FaceHomeActivity_ViewBinding(FaceHomeActivity target, View source) {
        super(target, source);
        target8 = target;

        // The findRequired lookups throw if an id is missing, so the layout must contain checkBox,
        // btnAgreement and btnFaceDetect.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnAgreement, "method 'onClick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFaceDetect, "method 'onClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FaceHomeActivity target = target8;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target8 = null;

        target.checkBox = null;

        // Detaches both listeners so the buttons stop calling into the activity.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;

        super.unbind();
    }
}
