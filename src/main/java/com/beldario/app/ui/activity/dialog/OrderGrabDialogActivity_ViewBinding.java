/*
 * Connects OrderGrabDialogActivity to its layout. The constructor looks up each bound view by id
 * and writes it into the activity's matching field, sends debounced clicks on the root view to
 * onClick, and reads the grab tip string from resources. unbind clears those fields and the
 * listener and may run only once; afterwards the activity no longer references the views.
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
import com.beldario.app.widget.myview.TagTextView;
import com.beldario.app.widget.slideview.RightSlideView;

public class OrderGrabDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public OrderGrabDialogActivity target;

    @UiThread
    public OrderGrabDialogActivity_ViewBinding(OrderGrabDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given type,
        // with the field name in the message.
        target.ttvType = Utils.findRequiredViewAsType(source, R.id.ttvType, "field 'ttvType'", TagTextView.class);
        target.ttvOrderId = Utils.findRequiredViewAsType(source, R.id.ttvOrderId, "field 'ttvOrderId'", TagTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MarkTextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", MarkTextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", MarkTextView.class);
        // flightRootView is only shown or hidden, so a plain View lookup with no cast is enough.
        target.flightRootView = Utils.findRequiredView(source, R.id.flightRootView, "field 'flightRootView'");
        target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tvFlightNumber, "field 'tvFlightNumber'", TextView.class);
        target.ttvFlightStatus = Utils.findRequiredViewAsType(source, R.id.ttvFlightStatus, "field 'ttvFlightStatus'", TagTextView.class);
        target.tvFlightTip = Utils.findRequiredViewAsType(source, R.id.tvFlightTip, "field 'tvFlightTip'", TextView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", RightSlideView.class);
        View view;
        // The root view has no field; it is looked up only to attach the dismiss click.
        view = Utils.findRequiredView(source, R.id.rootView, "method 'onClick'");
        // view3 keeps this reference so unbind can remove the listener.
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // grabText is read from the source view's context resources here, so the activity can use
        // it as the slider tip.
        Resources resources = source.getContext().getResources();
        target.grabText = resources.getString(R.string.order_robbing);
    }

    @Override
    public void unbind() {
        OrderGrabDialogActivity target = this.target;
        // Calling unbind a second time throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.swipeView = null;

        view3.setOnClickListener(null);
        view3 = null;

        super.unbind();
    }

    public View view3;
}
