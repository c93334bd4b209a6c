/*
 * Connects the layout's views to HeatMapActivity fields and routes clicks to it. The constructor
 * looks up each required view by id, stores it on the activity, and wraps both clickable views in
 * a DebouncingOnClickListener that forwards to activity.onClick. unbind clears those fields and
 * listeners, and throws if called again because target is nulled on the first call.
 */
package com.beldario.app.ui.activity.map;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class HeatMapActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    public HeatMapActivity target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    public View btnLocNaviView;
    public View moveCameraView;

    @UiThread
    public HeatMapActivity_ViewBinding(final HeatMapActivity activity, View source) {
        super(activity, source);

        this.target = activity;

        activity.cvLoc = Utils.findRequiredViewAsType(source, R.id.cv_loc, "field 'cvLoc'", CardView.class);
        activity.tvLocAddress = Utils.findRequiredViewAsType(source, R.id.tv_loc_address, "field 'tvLocAddress'", TextView.class);
        activity.tvLocDis = Utils.findRequiredViewAsType(source, R.id.tv_loc_dis, "field 'tvLocDis'", TextView.class);

        // One lookup serves both the field cast and the click listener.
        btnLocNaviView = Utils.findRequiredView(source, R.id.btn_loc_navi, "field 'btnLocNavi' and method 'onClick'");
        activity.btnLocNavi = Utils.castView(btnLocNaviView, R.id.btn_loc_navi, "field 'btnLocNavi'", Button.class);
        btnLocNaviView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);

        // The reset icon has no field on the activity; only its click is bound.
        moveCameraView = Utils.findRequiredView(source, R.id.iv_loc_reset, "method 'onClick'");
        moveCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HeatMapActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else so a second unbind hits the exception above.
        this.target = null;

        target.cvLoc = null;
        target.tvLocAddress = null;
        target.tvLocDis = null;
        target.btnLocNavi = null;

        target.mapView = null;

        btnLocNaviView.setOnClickListener(null);
        btnLocNaviView = null;

        moveCameraView.setOnClickListener(null);
        moveCameraView = null;

        super.unbind();
    }
}
