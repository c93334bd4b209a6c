/*
 * Connects MineItineraryDetailActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view by id and throws if one is missing or of the wrong type. It
 * gives the report row, price-detail, copy and upload views a DebouncingOnClickListener that calls
 * target.onClick. The four clickable views are kept in fields so that unbind can remove their
 * listeners after clearing the activity's view fields.
 */
package com.beldario.app.ui.activity.mine.itinerary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;

public class MineItineraryDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {

    /**
     * Cleared in unbind; a null target marks the binding as already released.
     */
    public MineItineraryDetailActivity target;
    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    public View reportView;
    public View settlementView;
    public View shareView;
    public View uploadView;

    @UiThread
    public MineItineraryDetailActivity_ViewBinding(final MineItineraryDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.ttvType = Utils.findRequiredViewAsType(source, R.id.ttv_type, "field 'ttvType'", TagTextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", MarkTextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", MarkTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MarkTextView.class);

        target.flightRootView = Utils.findRequiredView(source, R.id.flight_root_view, "field 'flightRootView'");
        target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tv_flight_number, "field 'tvFlightNumber'", TextView.class);
        target.ttvFlightStatus = Utils.findRequiredViewAsType(source, R.id.ttv_flight_status, "field 'ttvFlightStatus'", TagTextView.class);
        target.tvFlightTip = Utils.findRequiredViewAsType(source, R.id.tv_flight_tip, "field 'tvFlightTip'", TextView.class);
        // ll_report is both a bound field and a click source. It is found once as a plain View,
        // cast to LinearLayout for the field, and also stored in reportView.
        View ll_report = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onClick'");
        target.llReport = Utils.castView(ll_report, R.id.ll_report, "field 'llReport'", LinearLayout.class);
        reportView = ll_report;
        // Every listener forwards to the same target.onClick, which tells the views apart by id.
        ll_report.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // These three views are not fields on the activity; they are looked up only to attach the
        // click listener.
        settlementView = Utils.findRequiredView(source, R.id.itinerary_detail_tv_price_detail, "method 'onClick'");
        settlementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        shareView = Utils.findRequiredView(source, R.id.itinerary_detail_tv_copy, "method 'onClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        uploadView = Utils.findRequiredView(source, R.id.tv_upload_file, "method 'onClick'");
        uploadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MineItineraryDetailActivity target = this.target;
        // A second unbind reaches this exception because the first call sets target to null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvOrderId = null;
        target.ttvType = null;
        target.tvStatus = null;
        target.tvPriceType = null;
        target.tvPrice = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvTime = null;
        target.flightRootView = null;
        target.tvFlightNumber = null;
        target.ttvFlightStatus = null;
        target.tvFlightTip = null;
        target.llReport = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which captures target.
        reportView.setOnClickListener(null);
        reportView = null;
        settlementView.setOnClickListener(null);
        settlementView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;

        super.unbind();
    }
}
