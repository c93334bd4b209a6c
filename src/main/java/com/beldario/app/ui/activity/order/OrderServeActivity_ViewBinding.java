/*
 * Connects an OrderServeActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the activity. It also wires four
 * clickable views to the activity's single onClick handler and copies three strings from
 * resources. The four clickable views are kept in fields here so that unbind can detach their
 * listeners. Binding must finish before the activity reads any bound field, and unbind may run
 * only once; it undoes both steps and then releases the base binding.
 */
package com.beldario.app.ui.activity.order;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.MarkTextView;
import com.beldario.app.widget.view.SwipeDragView;
import com.beldario.app.widget.view.TagTextView;

public class OrderServeActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind, which is how a second
   * unbind is detected.
   */
  public OrderServeActivity target;

  /**
   * Each of these view fields keeps a clickable view after its listener is set, so unbind can
   * remove that listener even after the activity's own references are cleared.
   */
  public View view2131297123;

  public View view2131297149;

  public View view2131297150;

  public View view2131297148;

  @UiThread
  public OrderServeActivity_ViewBinding(final OrderServeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the requested class. The quoted description names the field in either error, so a
    // layout change that drops or retypes a view fails at bind time rather than later with a null.
    view = Utils.findRequiredView(source, R.id.rv_tip, "field 'rvTip'");
    target.rvTip = Utils.castView(view, R.id.rv_tip, "field 'rvTip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TagTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
    target.tvOrderId = Utils.castView(view, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", MarkTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", MarkTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", MarkTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_type, "field 'tvPriceType'");
    target.tvPriceType = Utils.castView(view, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_label, "field 'rvLabel'");
    target.rvLabel = Utils.castView(view, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    // flightRootView is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.flight_rootView, "field 'flightRootView'");
    target.flightRootView = view;
    view = Utils.findRequiredView(source, R.id.tv_flight_number, "field 'tvFlightNumber'");
    target.tvFlightNumber = Utils.castView(view, R.id.tv_flight_number, "field 'tvFlightNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flight_status, "field 'tvFlightStatus'");
    target.tvFlightStatus = Utils.castView(view, R.id.tv_flight_status, "field 'tvFlightStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flight_tip, "field 'tvFlightTip'");
    target.tvFlightTip = Utils.castView(view, R.id.tv_flight_tip, "field 'tvFlightTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_route, "field 'btnRoute'");
    target.btnRoute = Utils.castView(view, R.id.btn_route, "field 'btnRoute'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // This view is both stored on the activity and given a click listener, hence the description
    // mentions a field and a method.
    view = Utils.findRequiredView(source, R.id.order_notice_container, "field 'orderNoticeContainerView' and method 'onClick'");
    target.orderNoticeContainerView = view;
    view2131297123 = view;
    // The listener forwards the clicked view to target.onClick, and the activity tells the four
    // clickable views apart from that argument. Butter Knife's debouncing base class drops
    // repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_notice_title, "field 'tvOrderNoticeTitle'");
    target.tvOrderNoticeTitle = Utils.castView(view, R.id.tv_order_notice_title, "field 'tvOrderNoticeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_notice_sub_title, "field 'tvOrderNoticeSubTitle'");
    target.tvOrderNoticeSubTitle = Utils.castView(view, R.id.tv_order_notice_sub_title, "field 'tvOrderNoticeSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.swipe_drag_view, "field 'swipeDragView'");
    target.swipeDragView = Utils.castView(view, R.id.swipe_drag_view, "field 'swipeDragView'", SwipeDragView.class);
    view = Utils.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = Utils.castView(view, R.id.map_view, "field 'mapView'", MapView.class);
    // These three buttons are not stored on the activity; only their listeners are bound, so the
    // references kept here are the only handles for removing them.
    view = Utils.findRequiredView(source, R.id.btn_click_1, "method 'onClick'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_2, "method 'onClick'");
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_3, "method 'onClick'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings are resolved once, from the context of source, so they reflect the configuration at
    // bind time and are not refreshed here afterwards.
    Resources resources = source.getContext().getResources();
    target.orderStartTip = resources.getString(R.string.reservations_order_start_tip);
    target.orderRecordTip = resources.getString(R.string.order_record_value);
    target.orderCompleteTip = resources.getString(R.string.order_complete_tip);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before anything else means a second call throws
    // IllegalStateException instead of clearing the fields twice.
    OrderServeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the view tree; activity code
    // that reads them after unbind gets null.
    target.rvTip = null;
    target.tvType = null;
    target.tvOrderId = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvTime = null;
    target.tvPriceType = null;
    target.tvPrice = null;
    target.rvLabel = null;
    target.flightRootView = null;
    target.tvFlightNumber = null;
    target.tvFlightStatus = null;
    target.tvFlightTip = null;
    target.btnRoute = null;
    target.tvPhone = null;
    target.orderNoticeContainerView = null;
    target.tvOrderNoticeTitle = null;
    target.tvOrderNoticeSubTitle = null;
    target.swipeDragView = null;
    target.mapView = null;

    // Listeners are removed because each one captures the activity through the final constructor
    // parameter; without this, a detached view could still call onClick on it.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;

    // The base binding is released last, after this subclass has cleared its own references.
    super.unbind();
  }
}
