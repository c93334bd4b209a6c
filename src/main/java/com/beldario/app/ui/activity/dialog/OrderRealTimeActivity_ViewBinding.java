/*
 * Binds OrderRealTimeActivity's four annotated views and routes clicks on view_accept to its
 * onClick through a debouncing listener. unbind reverses all of this, clearing the activity's
 * fields and the listener; it must run at most once, since a second call throws.
 */
package com.beldario.app.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.chartview.ProgressRingChartView;

public class OrderRealTimeActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public OrderRealTimeActivity target;
    public View clickView;

    @UiThread
    public OrderRealTimeActivity_ViewBinding(OrderRealTimeActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the layout lacks the id or the view has a different type, so a
        // layout mismatch fails here at bind time.
        target.ringChartView = Utils.findRequiredViewAsType(source, R.id.ring_chart_view, "field 'ringChartView'", ProgressRingChartView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);

        clickView = Utils.findRequiredView(source, R.id.view_accept, "method 'onClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderRealTimeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind fails the null check above.
        this.target = null;

        target.ringChartView = null;
        target.tvDes = null;
        target.tvAddress = null;
        target.mapView = null;

        // The listener is removed so the view no longer refers to the activity after unbinding.
        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }


}
