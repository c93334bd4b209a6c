/*
 * Binds RegisterTwoActivity's views and its row-label array. The constructor looks up seven views
 * by id in source, casts each one into the matching field, and loads the setting_data strings into
 * xszStrs. unbind clears those view fields and then the base bindings, and calling it a second
 * time throws.
 */
package com.beldario.app.ui.activity.register.aliyun;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity_ViewBinding;
import com.beldario.app.widget.view.CameraImageView;

public class RegisterTwoActivity_ViewBinding extends BaseRegisterActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public RegisterTwoActivity target;

    @UiThread
    public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the view is missing or has a
        // different type.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.rvUse = Utils.findRequiredViewAsType(source, R.id.rv_use, "field 'rvUse'", RecyclerView.class);
        target.imgXszPos = Utils.findRequiredViewAsType(source, R.id.img_xsz_pos, "field 'imgXszPos'", CameraImageView.class);
        target.imgXszNeg = Utils.findRequiredViewAsType(source, R.id.img_xsz_neg, "field 'imgXszNeg'", CameraImageView.class);
        target.imgVehiclePos = Utils.findRequiredViewAsType(source, R.id.img_vehicle_pos, "field 'imgVehiclePos'", CameraImageView.class);
        target.imgVehicleNeg = Utils.findRequiredViewAsType(source, R.id.img_vehicle_neg, "field 'imgVehicleNeg'", CameraImageView.class);
        target.rvXsz = Utils.findRequiredViewAsType(source, R.id.rv_xsz, "field 'rvXsz'", RecyclerView.class);

        Context context = source.getContext();
        // xszStrs is loaded from resources and, unlike the views, is not cleared by unbind.
        target.xszStrs = context.getResources().getStringArray(R.array.setting_data);
    }

    @Override
    public void unbind() {
        RegisterTwoActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.rvUse = null;
        target.imgXszPos = null;
        target.imgXszNeg = null;
        target.imgVehiclePos = null;
        target.imgVehicleNeg = null;
        target.rvXsz = null;

        // The base bindings are released after this class's own fields.
        super.unbind();
    }
}
