/*
 * Connects OrderReportDetailActivity to its layout. The constructor finds each required view,
 * stores it in the activity's fields and forwards taps on the copy view to onClick. The copy view
 * is kept in orderCopyView so unbind can remove its listener. unbind clears the target first, so a
 * second call throws IllegalStateException.
 */
package com.beldario.app.ui.activity.order.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.MarkTextView;

public class OrderReportDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public OrderReportDetailActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity itself does not store the copy
   * view.
   */
  public View orderCopyView;

  @UiThread
  public OrderReportDetailActivity_ViewBinding(final OrderReportDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tvType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // root_order is bound as a plain View, because the activity only toggles its visibility.
    target.rootOrder = Utils.findRequiredView(source, R.id.root_order, "field 'rootOrder'");
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.mtvOrderTime = Utils.findRequiredViewAsType(source, R.id.mtv_order_time, "field 'mtvOrderTime'", MarkTextView.class);
    target.mtvOrderStart = Utils.findRequiredViewAsType(source, R.id.mtv_order_start, "field 'mtvOrderStart'", MarkTextView.class);
    target.mtvOrderEnd = Utils.findRequiredViewAsType(source, R.id.mtv_order_end, "field 'mtvOrderEnd'", MarkTextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_copy, "method 'onClick'");
    orderCopyView = view;
    // ButterKnife's DebouncingOnClickListener sits between the tap and onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated unbind fails at the null check
    // above.
    this.target = null;

    target.tvCreate = null;
    target.tvId = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvRemark = null;
    target.rootOrder = null;
    target.tvOrderId = null;
    target.mtvOrderTime = null;
    target.mtvOrderStart = null;
    target.mtvOrderEnd = null;
    target.rvImg = null;
    target.rvReply = null;

    orderCopyView.setOnClickListener(null);
    orderCopyView = null;

    // The base binding is released last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
