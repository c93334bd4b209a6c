/*
 * Connects OrderReassignmentDetailActivity to its layout. The constructor finds six text views,
 * assigns them to the activity's fields, and routes taps on the copy button to onClick. unbind
 * clears those fields and removes the click listener. The copy button is kept in a field only so
 * that unbind can reach it, because the activity holds no reference to it.
 */
package com.beldario.app.ui.activity.order.reassignment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class OrderReassignmentDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public OrderReassignmentDetailActivity target;

  public View view2131297387;

  @UiThread
  public OrderReassignmentDetailActivity_ViewBinding(final OrderReassignmentDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. Note that the field
    // tvType is bound to tv_detail_type.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'tvType'", TextView.class);
    target.tvMonkey = Utils.findRequiredViewAsType(source, R.id.tv_monkey, "field 'tvMonkey'", TextView.class);
    target.tvMonkeyDesc = Utils.findRequiredViewAsType(source, R.id.tv_monkey_desc, "field 'tvMonkeyDesc'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderReassignmentDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvType = null;
    target.tvMonkey = null;
    target.tvMonkeyDesc = null;
    target.tvReason = null;
    target.tvTime = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;

    super.unbind();
  }
}
