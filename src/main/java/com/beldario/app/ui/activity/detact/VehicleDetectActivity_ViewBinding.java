/*
 * Binds the vehicle screen. It looks up the imgVehicle CameraImageView and routes btnVehicle
 * clicks through a debouncing listener to VehicleDetectActivity.onClick; unbind detaches the
 * listener and clears the field.
 */
package com.beldario.app.ui.activity.detact;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.CameraImageView;

public class VehicleDetectActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public VehicleDetectActivity target9;

    public View clickView;

    @UiThread
    public VehicleDetectActivity_ViewBinding(VehicleDetectActivity target, View source) {
        super(target, source);
        // Kept so unbind can clear the activity's field. unbind sets it to null, and a second
        // unbind throws IllegalStateException.
        target9 = target;

        target.imgVehicle = Utils.findRequiredViewAsType(source, R.id.imgVehicle, "field 'imgVehicle'", CameraImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnVehicle, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VehicleDetectActivity target = target9;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target9 = null;

        target.imgVehicle = null;

        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }
}
