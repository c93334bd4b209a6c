/*
 * Connects the activity's view fields to the layout views by id and sends clicks on grab_root and
 * iv_close to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners and throws if it is called a second time.
 */
package com.beldario.app.ui.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.chartview.ProgressRingChartView;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;

public class OrderGrabMapDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Set to null by unbind, which then uses it as the marker that bindings are already cleared.
     */
    public OrderGrabMapDialogActivity target;

    /**
     * Kept so unbind can detach the click listener from this view.
     */
    public View viewGrabRoot;

    public View viewClose;

    @UiThread
    public OrderGrabMapDialogActivity_ViewBinding(final OrderGrabMapDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws when the id is not in the layout, so every id bound here must
        // exist in the inflated layout.
        target.orderRoot = Utils.findRequiredView(source, R.id.order_root, "field 'orderRoot'");
        View view;
        view = Utils.findRequiredView(source, R.id.grab_root, "field 'grabRoot' and method 'onClick'");
        target.grabRoot = view;
        viewGrabRoot = view;
        // The listener debounces clicks and then passes the clicked view to target.onClick, which
        // decides by view id what to do.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivGrabBottom = Utils.findRequiredViewAsType(source, R.id.iv_grab_bottom, "field 'ivGrabBottom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        // The close view is first looked up untyped so the listener can be attached, then cast and
        // type-checked for the ImageView field.
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ttvType = Utils.findRequiredViewAsType(source, R.id.ttv_type, "field 'ttvType'", TagTextView.class);
        target.ttvOrderId = Utils.findRequiredViewAsType(source, R.id.ttv_order_id, "field 'ttvOrderId'", TagTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MarkTextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", MarkTextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", MarkTextView.class);
        target.flightRootView = Utils.findRequiredView(source, R.id.flight_root_view, "field 'flightRootView'");
        target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tv_flight_number, "field 'tvFlightNumber'", TextView.class);
        target.ttvFlightStatus = Utils.findRequiredViewAsType(source, R.id.ttv_flight_status, "field 'ttvFlightStatus'", TagTextView.class);
        target.tvFlightTip = Utils.findRequiredViewAsType(source, R.id.tv_flight_tip, "field 'tvFlightTip'", TextView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
        target.ringChartView = Utils.findRequiredViewAsType(source, R.id.ring_chartview, "field 'ringChartView'", ProgressRingChartView.class);
        target.tvGrabTime = Utils.findRequiredViewAsType(source, R.id.tv_grab_time, "field 'tvGrabTime'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.tvIsCarpool = Utils.findRequiredViewAsType(source, R.id.tv_is_carpool, "field 'tvIsCarpool'", TagTextView.class);
    }

    @Override
    public void unbind() {
        OrderGrabMapDialogActivity target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderRoot = null;
        target.grabRoot = null;
        target.ivGrabBottom = null;
        target.ivClose = null;
        target.ttvType = null;
        target.ttvOrderId = null;
        target.tvTime = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.flightRootView = null;
        target.tvFlightNumber = null;
        target.ttvFlightStatus = null;
        target.tvFlightTip = null;
        target.rvLabel = null;
        target.rvPrice = null;
        target.ringChartView = null;
        target.tvGrabTime = null;
        target.mapView = null;
        target.tvIsCarpool = null;

        // Detaching the listeners means the views no longer call back into the activity after
        // unbind.
        viewGrabRoot.setOnClickListener(null);
        viewGrabRoot = null;
        viewClose.setOnClickListener(null);
        viewClose = null;

        super.unbind();
    }
}
