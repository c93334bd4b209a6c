/*
 * Connects OrderSelectorActivity's bottom container, order list and navigate button to its layout.
 * A debounced listener on the button calls onClick, and unbind clears these references and removes
 * the listener.
 */
package com.beldario.app.ui.activity.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class OrderSelectorActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public OrderSelectorActivity target;

  public View navigateView;

  @UiThread
  public OrderSelectorActivity_ViewBinding(final OrderSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bottomContainer = Utils.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'recyclerView'", RecyclerView.class);
    // The tv_navigate view is looked up only to attach the listener; the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_navigate, "method 'onClick'");
    navigateView = view;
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
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContainer = null;
    target.recyclerView = null;

    // The stored navigateView is used to remove the listener, so the activity is no longer
    // referenced after unbind.
    navigateView.setOnClickListener(null);
    navigateView = null;

    super.unbind();
  }
}
