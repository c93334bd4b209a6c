/*
 * Binds OrderSettingActivity's settings views from a layout root into the activity's fields and
 * routes their events to two activity methods. Every switch that has a handler calls
 * OnCheckedChanged, and every clickable text or image calls onClick, each passing the view so the
 * activity can tell them apart. Views that carry a listener are also kept in this object so unbind
 * can detach them later. unbind must run once; after it, the activity's view fields are null and
 * these listeners are gone, and a second call throws.
 */
package com.beldario.app.ui.activity.order.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

/**
 * The base state binding's constructor runs before this class's own lookups, and its unbind runs
 * after this class has cleared its fields.
 */
public class OrderSettingActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  /**
   * The activity is kept so unbind can reach it. unbind sets this field to null, which is also how
   * a repeated unbind is detected.
   */
  public OrderSettingActivity target;

  /**
   * Each View field below holds one view that was given a listener in the constructor, so unbind
   * can remove that listener from the same object.
   */
  public View view2131297449;

  public View view2131297454;

  public View view2131297426;

  public View view2131297445;

  public View view2131297448;

  public View view2131297452;

  public View view2131297463;

  public View view2131297453;

  public View view2131297456;

  public View view2131297458;

  public View view2131297457;

  @UiThread
  public OrderSettingActivity_ViewBinding(final OrderSettingActivity target, View source) {
    super(target, source);

    // target is assigned before any view lookup, so unbind later finds and clears the same
    // activity.
    this.target = target;

    // Utils.findRequiredView and its typed form look the id up under source and fail with the
    // quoted field description if it is missing, so each id here must exist in the layout.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rootRealTimeParent = Utils.findRequiredView(source, R.id.rl_root_real_time_parent, "field 'rootRealTimeParent'");
    // The view is first found as a plain View and kept in a field, then castView checks that it is
    // a SwitchCompat before assigning it to the activity.
    view2131297449 = Utils.findRequiredView(source, R.id.switch_real_time, "field 'switchRealTime' and method 'OnCheckedChanged'");
    target.switchRealTime = Utils.castView(view2131297449, R.id.switch_real_time, "field 'switchRealTime'", SwitchCompat.class);
    ((CompoundButton) view2131297449).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All five switch handlers call the same OnCheckedChanged, so the activity must branch on
        // buttonView to know which switch changed.
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    target.rootRealTimeChild = Utils.findRequiredView(source, R.id.ll_root_real_time_child, "field 'rootRealTimeChild'");
    target.rvRealTimeType = Utils.findRequiredViewAsType(source, R.id.rv_real_time_type, "field 'rvRealTimeType'", RecyclerView.class);
    target.rvRealTimeDate = Utils.findRequiredViewAsType(source, R.id.rv_real_time_date, "field 'rvRealTimeDate'", RecyclerView.class);
    target.rootRealTimeRelay = Utils.findRequiredView(source, R.id.ll_root_real_time_relay, "field 'rootRealTimeRelay'");
    // switchRealTimeRelay, like switchAppointmentTransfer, switchAppointmentCharter and
    // switchSpecial, is bound here without any listener.
    target.switchRealTimeRelay = Utils.findRequiredViewAsType(source, R.id.switch_real_time_relay, "field 'switchRealTimeRelay'", SwitchCompat.class);
    target.rootRealTimeRoute = Utils.findRequiredView(source, R.id.ll_root_real_time_route, "field 'rootRealTimeRoute'");
    target.tvRealTimeRouteNum = Utils.findRequiredViewAsType(source, R.id.tv_real_time_route_num, "field 'tvRealTimeRouteNum'", TextView.class);
    view2131297454 = Utils.findRequiredView(source, R.id.tv_real_time_route_address, "field 'tvRealTimeRouteAddress' and method 'onClick'");
    target.tvRealTimeRouteAddress = Utils.castView(view2131297454, R.id.tv_real_time_route_address, "field 'tvRealTimeRouteAddress'", TextView.class);
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // quick double tap reaches onClick once.
    view2131297454.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six click handlers share onClick, and the activity tells them apart by v.
        target.onClick(v);
      }
    });
    view2131297426 = Utils.findRequiredView(source, R.id.iv_real_time_route_clear, "field 'ivRealTimeRouteClear' and method 'onClick'");
    target.ivRealTimeRouteClear = Utils.castView(view2131297426, R.id.iv_real_time_route_clear, "field 'ivRealTimeRouteClear'", ImageView.class);
    view2131297426.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The appointment, carpool, way and way-auto groups repeat the same parent, switch and child
    // pattern as the real-time group above.
    target.rootAppointmentParent = Utils.findRequiredView(source, R.id.rl_root_appointment_parent, "field 'rootAppointmentParent'");
    view2131297445 = Utils.findRequiredView(source, R.id.switch_appointment, "field 'switchAppointment' and method 'OnCheckedChanged'");
    target.switchAppointment = Utils.castView(view2131297445, R.id.switch_appointment, "field 'switchAppointment'", SwitchCompat.class);
    ((CompoundButton) view2131297445).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    // Here the child root is checked to be a LinearLayout, whereas rootRealTimeChild above was
    // taken as any View.
    target.rootAppointmentChild = Utils.findRequiredViewAsType(source, R.id.ll_root_appointment_child, "field 'rootAppointmentChild'", LinearLayout.class);
    target.rvAppointmentType = Utils.findRequiredViewAsType(source, R.id.rv_appointment_type, "field 'rvAppointmentType'", RecyclerView.class);
    target.switchAppointmentTransfer = Utils.findRequiredViewAsType(source, R.id.switch_appointment_transfer, "field 'switchAppointmentTransfer'", SwitchCompat.class);
    target.switchAppointmentCharter = Utils.findRequiredViewAsType(source, R.id.switch_appointment_charter, "field 'switchAppointmentCharter'", SwitchCompat.class);
    target.rootCarpoolParent = Utils.findRequiredView(source, R.id.rl_root_carpool_parent, "field 'rootCarpoolParent'");
    view2131297448 = Utils.findRequiredView(source, R.id.switch_carpool, "field 'switchCarpool' and method 'OnCheckedChanged'");
    target.switchCarpool = Utils.castView(view2131297448, R.id.switch_carpool, "field 'switchCarpool'", SwitchCompat.class);
    ((CompoundButton) view2131297448).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    target.rootCarpoolChild = Utils.findRequiredViewAsType(source, R.id.ll_root_carpool_child, "field 'rootCarpoolChild'", LinearLayout.class);
    target.rvCarpoolRoute = Utils.findRequiredViewAsType(source, R.id.rv_carpool_route, "field 'rvCarpoolRoute'", RecyclerView.class);
    target.rootWayParent = Utils.findRequiredView(source, R.id.rl_root_way_parent, "field 'rootWayParent'");
    view2131297452 = Utils.findRequiredView(source, R.id.switch_way, "field 'switchWay' and method 'OnCheckedChanged'");
    target.switchWay = Utils.castView(view2131297452, R.id.switch_way, "field 'switchWay'", SwitchCompat.class);
    ((CompoundButton) view2131297452).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    target.rootWayChild = Utils.findRequiredViewAsType(source, R.id.ll_root_way_child, "field 'rootWayChild'", LinearLayout.class);
    target.tvWaySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_way_subtitle, "field 'tvWaySubtitle'", TextView.class);
    // The waiting-time text is both a field and a click target, so it gets the same find, cast and
    // listener sequence as the switches.
    view2131297463 = Utils.findRequiredView(source, R.id.tv_way_waiting_time, "field 'tvWayWaitingTime' and method 'onClick'");
    target.tvWayWaitingTime = Utils.castView(view2131297463, R.id.tv_way_waiting_time, "field 'tvWayWaitingTime'", TextView.class);
    view2131297463.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootWayAutoParent = Utils.findRequiredView(source, R.id.rl_root_way_auto_parent, "field 'rootWayAutoParent'");
    view2131297453 = Utils.findRequiredView(source, R.id.switch_way_auto, "field 'switchWayAuto' and method 'OnCheckedChanged'");
    target.switchWayAuto = Utils.castView(view2131297453, R.id.switch_way_auto, "field 'switchWayAuto'", SwitchCompat.class);
    ((CompoundButton) view2131297453).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    target.rootWayAutoChild = Utils.findRequiredViewAsType(source, R.id.ll_root_way_auto_child, "field 'rootWayAutoChild'", LinearLayout.class);
    target.tvWayAutoSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_way_auto_subtitle, "field 'tvWayAutoSubtitle'", TextView.class);
    view2131297456 = Utils.findRequiredView(source, R.id.tv_way_auto_airport, "field 'tvWayAutoAirport' and method 'onClick'");
    target.tvWayAutoAirport = Utils.castView(view2131297456, R.id.tv_way_auto_airport, "field 'tvWayAutoAirport'", TextView.class);
    view2131297456.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The start and end time texts each get their own debounced listener, yet both end up in the
    // same onClick.
    view2131297458 = Utils.findRequiredView(source, R.id.tv_way_auto_start_time, "field 'tvWayAutoStartTime' and method 'onClick'");
    target.tvWayAutoStartTime = Utils.castView(view2131297458, R.id.tv_way_auto_start_time, "field 'tvWayAutoStartTime'", TextView.class);
    view2131297458.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131297457 = Utils.findRequiredView(source, R.id.tv_way_auto_end_time, "field 'tvWayAutoEndTime' and method 'onClick'");
    target.tvWayAutoEndTime = Utils.castView(view2131297457, R.id.tv_way_auto_end_time, "field 'tvWayAutoEndTime'", TextView.class);
    view2131297457.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootSpecial = Utils.findRequiredView(source, R.id.rl_root_special, "field 'rootSpecial'");
    // This is the last binding. switchSpecial has no handler here, so its changes are not routed
    // through this class.
    target.switchSpecial = Utils.findRequiredViewAsType(source, R.id.switch_special, "field 'switchSpecial'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call sees null and
    // throws instead of clearing the fields twice.
    OrderSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each activity view field is set to null so the activity no longer refers to views of the
    // released layout.
    target.nsv = null;
    target.rootRealTimeParent = null;
    target.switchRealTime = null;
    target.rootRealTimeChild = null;
    target.rvRealTimeType = null;
    target.rvRealTimeDate = null;
    target.rootRealTimeRelay = null;
    target.switchRealTimeRelay = null;
    target.rootRealTimeRoute = null;
    target.tvRealTimeRouteNum = null;
    target.tvRealTimeRouteAddress = null;
    target.ivRealTimeRouteClear = null;
    target.rootAppointmentParent = null;
    target.switchAppointment = null;
    target.rootAppointmentChild = null;
    target.rvAppointmentType = null;
    target.switchAppointmentTransfer = null;
    target.switchAppointmentCharter = null;
    target.rootCarpoolParent = null;
    target.switchCarpool = null;
    target.rootCarpoolChild = null;
    target.rvCarpoolRoute = null;
    target.rootWayParent = null;
    target.switchWay = null;
    target.rootWayChild = null;
    target.tvWaySubtitle = null;
    target.tvWayWaitingTime = null;
    target.rootWayAutoParent = null;
    target.switchWayAuto = null;
    target.rootWayAutoChild = null;
    target.tvWayAutoSubtitle = null;
    target.tvWayAutoAirport = null;
    target.tvWayAutoStartTime = null;
    target.tvWayAutoEndTime = null;
    target.rootSpecial = null;
    target.switchSpecial = null;

    ((CompoundButton) view2131297449).setOnCheckedChangeListener(null);
    view2131297449 = null;
    // Each view is detached with the same kind of listener it was given: checked-change for the
    // switches, click for the rest.
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    ((CompoundButton) view2131297445).setOnCheckedChangeListener(null);
    view2131297445 = null;
    ((CompoundButton) view2131297448).setOnCheckedChangeListener(null);
    view2131297448 = null;
    ((CompoundButton) view2131297452).setOnCheckedChangeListener(null);
    view2131297452 = null;
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
    ((CompoundButton) view2131297453).setOnCheckedChangeListener(null);
    view2131297453 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
