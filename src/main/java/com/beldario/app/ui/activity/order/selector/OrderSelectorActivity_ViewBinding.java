/*
 * Wires the order selector screen: it looks up the footer container and the list, and sends taps
 * on the footer button to the activity's no-argument onClick. The button view is kept in a field
 * so unbind can detach its listener before the base binding clears its own views.
 */
package com.beldario.app.ui.activity.order.selector;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class OrderSelectorActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public OrderSelectorActivity target;

  public View buttonView;

  @UiThread
  public OrderSelectorActivity_ViewBinding(OrderSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bottomContainer = Utils.findRequiredView(source, R.id.footView, "field 'bottomContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnFoot, "method 'onClick'");
    buttonView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // dispatched, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContainer = null;
    target.recyclerView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;

    super.unbind();
  }
}
