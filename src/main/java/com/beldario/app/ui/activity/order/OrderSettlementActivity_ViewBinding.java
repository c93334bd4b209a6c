/*
 * Looks up the settlement screen's distance text and list by id and stores them in the activity.
 * No listeners are involved, so unbind only nulls the two fields after checking that it has not
 * run before.
 */
package com.beldario.app.ui.activity.order;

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

    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSettlementActivity target = this.target;
    // A second unbind throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKm = null;
    target.recyclerView = null;

    super.unbind();
  }
}
