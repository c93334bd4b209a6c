/*
 * Connects OrderMsgRushDialogActivity's fields to its layout and releases them again, following
 * the Butter Knife binding pattern. The constructor looks up each required view by id, attaches
 * debounced click listeners to the optional close and confirm views, and loads the confirm string.
 * unbind undoes all of this once.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.view.SwipeDragView;
import com.beldario.app.widget.view.TagTextView;

public class OrderMsgRushDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {

    /**
     * The activity being bound. unbind sets it to null, which also marks the bindings as cleared.
     */
    public OrderMsgRushDialogActivity target;

    /**
     * Held only so unbind can detach the click listeners from these views.
     */
    public View closeView;
    public View confirmView;

    @UiThread
    public OrderMsgRushDialogActivity_ViewBinding(OrderMsgRushDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if a view is missing or has the wrong type, naming the field in
        // the message.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TagTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MarkTextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", MarkTextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", MarkTextView.class);
        target.flightRootView = Utils.findRequiredView(source, R.id.flightRootView, "field 'flightRootView'");
        target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tvFlightNumber, "field 'tvFlightNumber'", TextView.class);
        target.tvFlightStatus = Utils.findRequiredViewAsType(source, R.id.tvFlightStatus, "field 'tvFlightStatus'", TagTextView.class);
        target.tvFlightTip = Utils.findRequiredViewAsType(source, R.id.tvFlightTip, "field 'tvFlightTip'", TextView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
        target.swipeDragView = Utils.findRequiredViewAsType(source, R.id.swipeDragView, "field 'swipeDragView'", SwipeDragView.class);

        View view;

        // Close and confirm are optional, matching @Optional: a missing view is skipped. Clicks
        // are debounced before they reach the activity's onClick.
        view = source.findViewById(R.id.close);
        if (view != null) {
            closeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        view = source.findViewById(R.id.confirm);
        if (view != null) {
            confirmView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        Resources res = source.getContext().getResources();

        // Resolved from the root view's resources, matching the activity's @BindString field.
        target.confirmText = res.getString(R.string.label_common_confirm);
    }

    @Override
    public void unbind() {
        OrderMsgRushDialogActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Fields are nulled and listeners detached so the views and the activity can be released.
        target.tvType = null;
        target.tvOrderId = null;
        target.tvTime = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.flightRootView = null;
        target.tvFlightNumber = null;
        target.tvFlightStatus = null;
        target.tvFlightTip = null;
        target.rvLabel = null;
        target.rvPrice = null;
        target.swipeDragView = null;

        if (closeView != null) {
            closeView.setOnClickListener(null);
            closeView = null;
        }

        if (confirmView != null) {
            confirmView.setOnClickListener(null);
            confirmView = null;
        }

        super.unbind();
    }
}
