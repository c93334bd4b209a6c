/*
 * Connects OrderChargeSettlementActivity to its layout. The constructor looks up the time,
 * distance and order id texts and the settlement price list by id, failing if any is missing or of
 * the wrong type. unbind clears those four fields before calling the parent unbind, and a second
 * call throws IllegalStateException.
 */
package com.beldario.app.ui.activity.order.charge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class OrderChargeSettlementActivity_ViewBinding extends BaseStateActivity_ViewBinding {
    public OrderChargeSettlementActivity target;

    @UiThread
    public OrderChargeSettlementActivity_ViewBinding(OrderChargeSettlementActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        // The layout id rv_settlement_price maps to the field rvPrice.
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_settlement_price, "field 'rvPrice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderChargeSettlementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeat unbind fail at the null check above.
        this.target = null;

        target.tvTime = null;
        target.tvKm = null;
        target.tvOrderId = null;
        target.rvPrice = null;

        super.unbind();
    }
}
