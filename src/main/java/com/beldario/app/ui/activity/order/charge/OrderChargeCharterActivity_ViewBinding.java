/*
 * Finds the activity's two lists, total label and slide view by id, and loads the confirm string;
 * a required view that is absent makes binding fail. unbind clears those fields, then lets the
 * parent class unbind the rest.
 */
package com.beldario.app.ui.activity.order.charge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.slideview.RightSlideView;

public class OrderChargeCharterActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public OrderChargeCharterActivity target;

    @UiThread
    public OrderChargeCharterActivity_ViewBinding(OrderChargeCharterActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", RightSlideView.class);
        // The string comes from the source view's context, so it follows that view's resources.
        Context context = source.getContext();
        target.confirm = context.getResources().getString(R.string.confirm);
    }

    @Override
    public void unbind() {
        OrderChargeCharterActivity target = this.target;
        // A second unbind is an error rather than a no-op, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvContent = null;
        target.rvPrice = null;
        target.tvTotal = null;
        target.swipeView = null;

        super.unbind();
    }
}
