/*
 * Binds RegisterTwoActivity's view fields and its xsz_lefts string array from the layout, on top
 * of the base register binding. The constructor looks up each view by id and type. unbind clears
 * the views once, and a second call throws.
 */
package com.beldario.app.ui.activity.register;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity_ViewBinding;
import com.beldario.app.widget.view.CameraImageView;

public class RegisterTwoActivity_ViewBinding extends BaseRegisterActivity_ViewBinding {
    private RegisterTwoActivity target;

    @UiThread
    public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target, View source) {
        // Base fields are bound before this screen's views. findRequiredViewAsType throws if an id
        // is missing or has another type, and names the field in its message.
        super(target, source);
        this.target = target;

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.view_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.rvUse = Utils.findRequiredViewAsType(source, R.id.rv_use_item, "field 'rvUse'", RecyclerView.class);
        target.imgXszPos = Utils.findRequiredViewAsType(source, R.id.img_xsz_pos, "field 'imgXszPos'", CameraImageView.class);
        target.imgXszNeg = Utils.findRequiredViewAsType(source, R.id.img_xsz_neg, "field 'imgXszNeg'", CameraImageView.class);
        target.imgVehiclePos = Utils.findRequiredViewAsType(source, R.id.img_vehicle_pos, "field 'imgVehiclePos'", CameraImageView.class);
        target.imgVehicleNeg = Utils.findRequiredViewAsType(source, R.id.img_vehicle_neg, "field 'imgVehicleNeg'", CameraImageView.class);
        target.rvXsz = Utils.findRequiredViewAsType(source, R.id.rv_xsz, "field 'rvXsz'", RecyclerView.class);
        // The label array is loaded from resources rather than from a view, so unbind leaves it in
        // place.
        target.xszStrs = source.getContext().getResources().getStringArray(R.array.xsz_lefts);
    }

    @Override
    public void unbind() {
        RegisterTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.rvUse = null;
        target.imgXszPos = null;
        target.imgXszNeg = null;
        target.imgVehiclePos = null;
        target.imgVehicleNeg = null;
        target.rvXsz = null;

        super.unbind();
    }
}
