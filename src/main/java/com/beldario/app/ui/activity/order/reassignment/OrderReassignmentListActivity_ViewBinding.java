/*
 * Binds the reassignment list screen's RecyclerView to the activity and clears it again on unbind,
 * on top of the views the base state-activity binding handles.
 */
package com.beldario.app.ui.activity.order.reassignment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class OrderReassignmentListActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public OrderReassignmentListActivity target;

  @UiThread
  public OrderReassignmentListActivity_ViewBinding(OrderReassignmentListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderReassignmentListActivity target = this.target;
    // A second unbind fails here because the first call nulled target; target is nulled before the
    // field is cleared, so the binding counts as spent even if the later steps fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
