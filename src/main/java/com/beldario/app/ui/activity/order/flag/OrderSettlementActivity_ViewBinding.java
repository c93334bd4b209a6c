/*
 * Connects OrderSettlementActivity's four view fields to their layout views when constructed, and
 * clears them again on unbind. A missing id or a view of the wrong type makes the lookup throw, so
 * the layout and the fields must stay in step.
 */
package com.beldario.app.ui.activity.order.flag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class OrderSettlementActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public OrderSettlementActivity target;

  @UiThread
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_settlement_orderId, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_settlement_useTime, "field 'tvTime'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_settlement_distance, "field 'tvKm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_settlement_priceInfo, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSettlementActivity target = this.target;
    // A second unbind throws instead of running again, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvTime = null;
    target.tvKm = null;
    target.recyclerView = null;

    // The parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
