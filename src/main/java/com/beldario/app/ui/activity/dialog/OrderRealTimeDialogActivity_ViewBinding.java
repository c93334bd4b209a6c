/*
 * Binds the dialog's views and click handlers: the constructor looks up four views by id into the
 * activity's fields and attaches debounced listeners to the serve, grab and close buttons, each
 * forwarding to the activity's onClick. unbind detaches those listeners, clears the fields, and
 * can run only once.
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

public class OrderRealTimeDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind call finds it null and throws.
     */
    public OrderRealTimeDialogActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    public View viewServe;
    public View viewGetOrder;
    public View viewClose;

    @UiThread
    public OrderRealTimeDialogActivity_ViewBinding(OrderRealTimeDialogActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.ringChartView = Utils.findRequiredViewAsType(source, R.id.progress_chart_view, "field 'ringChartView'", ProgressRingChartView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvDes'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvAddress'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.iv_order_serve, "method 'onClick'");
        viewServe = view;
        // The debouncing listener drops repeated taps that arrive before the previous click has
        // finished, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_order, "method 'onClick'");
        viewGetOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Fields are cleared before super.unbind so the activity keeps no references to destroyed
        // views.
        OrderRealTimeDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ringChartView = null;
            target.tvDes = null;
            target.tvAddress = null;
            target.mapView = null;

            this.viewServe.setOnClickListener(null);
            this.viewServe = null;
            this.viewGetOrder.setOnClickListener(null);
            this.viewGetOrder = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;

            super.unbind();
        }
    }
}
