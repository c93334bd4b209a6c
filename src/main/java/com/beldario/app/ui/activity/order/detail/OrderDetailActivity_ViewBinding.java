/*
 * Connects OrderDetailActivity to its inflated layout. The constructor runs the superclass binding
 * first. It then looks up each view by id in source and stores it in the matching activity field,
 * and for the five clickable ids it installs a listener that forwards to target.onClick. It keeps
 * its own references to those clickable views so unbind can detach their listeners after the
 * activity fields are cleared. unbind may run only once; it nulls every field and listener, then
 * lets the superclass release its part.
 */
package com.beldario.app.ui.activity.order.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;

public class OrderDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public OrderDetailActivity target;

  /**
   * Separate handles for the clickable views. tvCall and iv_upload have no field in the activity,
   * so these are the only references this class keeps to them.
   */
  public View viewRootReassignment;

  public View viewRootReport;

  public View viewRootCancel;

  public View viewTvCall;

  public View viewIvUpload;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.ttvType = Utils.findRequiredViewAsType(source, R.id.ttvType, "field 'ttvType'", TagTextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvRoute = Utils.findRequiredViewAsType(source, R.id.tvRoute, "field 'tvRoute'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", MarkTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", MarkTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MarkTextView.class);
    target.flightRootView = Utils.findRequiredView(source, R.id.flightRootView, "field 'flightRootView'");
    target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tvFlightNumber, "field 'tvFlightNumber'", TextView.class);
    target.ttvFlightStatus = Utils.findRequiredViewAsType(source, R.id.ttvFlightStatus, "field 'ttvFlightStatus'", TagTextView.class);
    target.tvFlightTip = Utils.findRequiredViewAsType(source, R.id.tvFlightTip, "field 'tvFlightTip'", TextView.class);
    target.tvTraveledInfo = Utils.findRequiredViewAsType(source, R.id.tvTraveledInfo, "field 'tvTraveledInfo'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    target.rootPrice = Utils.findRequiredView(source, R.id.rootPrice, "field 'rootPrice'");
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
    target.rootRemark = Utils.findRequiredView(source, R.id.rootRemark, "field 'rootRemark'");
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // This view is both an activity field and a click target, so it is stored in the activity and
    // also in viewRootReassignment.
    view = Utils.findRequiredView(source, R.id.rootReassignment, "field 'rootReassignment' and method 'onClick'");
    target.rootReassignment = view;
    viewRootReassignment = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession; the activity's
    // own ClickThrottle check runs after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootReport, "field 'rootReport' and method 'onClick'");
    target.rootReport = view;
    viewRootReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootCancel, "field 'rootCancel' and method 'onClick'");
    target.rootCancel = view;
    viewRootCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvNote = Utils.findRequiredViewAsType(source, R.id.rvNote, "field 'rvNote'", RecyclerView.class);
    target.rvNoteAddress = Utils.findRequiredViewAsType(source, R.id.rvNoteAddress, "field 'rvNoteAddress'", RecyclerView.class);
    target.tvRouteDesc = Utils.findRequiredViewAsType(source, R.id.tvRouteDesc, "field 'tvRouteDesc'", MarkTextView.class);
    // Only a listener is wired for tvCall and iv_upload, because the activity declares no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.tvCall, "method 'onClick'");
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "method 'onClick'");
    viewIvUpload = view;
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
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released apart from the activity, and any later use of
    // them fails with a null reference.
    target.ttvType = null;
    target.tvOrderId = null;
    target.tvRoute = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvTime = null;
    target.flightRootView = null;
    target.tvFlightNumber = null;
    target.ttvFlightStatus = null;
    target.tvFlightTip = null;
    target.tvTraveledInfo = null;
    target.rvLabel = null;
    target.rootPrice = null;
    target.rvPrice = null;
    target.rootRemark = null;
    target.tvRemark = null;
    target.rootReassignment = null;
    target.rootReport = null;
    target.rootCancel = null;
    target.rvNote = null;
    target.rvNoteAddress = null;
    target.tvRouteDesc = null;

    // Removing the listeners breaks the link each one holds from its view back to the activity
    // through the captured target.
    viewRootReassignment.setOnClickListener(null);
    viewRootReassignment = null;
    viewRootReport.setOnClickListener(null);
    viewRootReport = null;
    viewRootCancel.setOnClickListener(null);
    viewRootCancel = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;

    // The superclass cleanup runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
