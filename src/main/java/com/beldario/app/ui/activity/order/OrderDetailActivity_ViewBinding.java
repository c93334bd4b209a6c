/*
 * Connects the order detail layout to OrderDetailActivity. It assigns each view field by id, and
 * for the reassign, report, cancel and root views it installs click listeners that forward to the
 * activity's onClick. It keeps those four clickable views in its own fields, because unbind needs
 * them to remove the listeners after the activity's fields are cleared. Construct it on the UI
 * thread once the layout is inflated, and call unbind exactly once.
 */
package com.beldario.app.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.MarkTextView;
import com.beldario.app.widget.view.TagTextView;

public class OrderDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public OrderDetailActivity target;

  public View reassignmentView;
  public View reportView;
  public View cancelView;
  public View phoneView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local variable is reused for each view that is both a field and a click source.
    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvType'", TagTextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvRoute = Utils.findRequiredViewAsType(source, R.id.tv_order_route, "field 'tvRoute'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", MarkTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", MarkTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_estimated_time, "field 'tvTime'", MarkTextView.class);
    // flightRootView is found as a plain View with no type check, matching the field's View type.
    target.flightRootView = Utils.findRequiredView(source, R.id.ll_flight, "field 'flightRootView'");
    target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tv_flight_number, "field 'tvFlightNumber'", TextView.class);
    target.tvFlightStatus = Utils.findRequiredViewAsType(source, R.id.tv_flight_status, "field 'tvFlightStatus'", TextView.class);
    target.tvFlightTip = Utils.findRequiredViewAsType(source, R.id.tv_flight_tip, "field 'tvFlightTip'", TextView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_order_remark, "field 'llRemark'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvRemark'", TextView.class);
    // The description names both the field and the method, so a missing id reports both in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'llReassignment' and method 'onClick'");
    // castView throws if the view with id ll_work is not a LinearLayout.
    target.llReassignment = Utils.castView(view, R.id.ll_work, "field 'llReassignment'", LinearLayout.class);
    reassignmentView = view;
    // DebouncingOnClickListener drops clicks that fire in quick succession and passes the others
    // to doClick, which forwards them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'llReport' and method 'onClick'");
    target.llReport = Utils.castView(view, R.id.ll_look, "field 'llReport'", LinearLayout.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvOrderCancel' and method 'onClick'");
    target.tvOrderCancel = Utils.castView(view, R.id.tv_cancel_order, "field 'tvOrderCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_root has no field in the activity and is bound only for its click, so the reference kept
    // here is the only handle for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvOrderId = null;
    target.tvRoute = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvTime = null;
    target.flightRootView = null;
    target.tvFlightNumber = null;
    target.tvFlightStatus = null;
    target.tvFlightTip = null;
    target.rvPrice = null;
    target.rvLabel = null;
    target.llRemark = null;
    target.tvRemark = null;
    target.llReassignment = null;
    target.llReport = null;
    target.tvOrderCancel = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, and then the references are dropped.
    reassignmentView.setOnClickListener(null);
    reassignmentView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;

    // The parent releases its bindings only after every child field and listener is cleared.
    super.unbind();
  }
}
