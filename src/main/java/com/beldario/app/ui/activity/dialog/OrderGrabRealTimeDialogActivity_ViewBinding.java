/*
 * Binds the activity's views, click handlers and string resource to the layout, as declared by the
 * @BindView, @OnClick and @BindString annotations on the activity. If a required view is missing
 * or has the wrong type, the constructor fails. The three clickable views pass their clicks to the
 * activity's onClick through a debouncing listener. unbind clears the fields and listeners once
 * and throws if it is called again.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.chartview.ProgressRingChartView;
import com.beldario.app.widget.rc.ZheZhaoCengView2;

public class OrderGrabRealTimeDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that bindings were
   * already cleared.
   */
  public OrderGrabRealTimeDialogActivity target13;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  public View zheZhaoCengClickView;

  public View btnGrabClickView;

  public View closeView;

  @UiThread
  public OrderGrabRealTimeDialogActivity_ViewBinding(OrderGrabRealTimeDialogActivity target, View source) {
    super(target, source);

    target13 = target;

    View zheZhaoCengView2;
    zheZhaoCengView2 = Utils.findRequiredView(source, R.id.zhe_zhao_ceng_view_2, "field 'zheZhaoCengView2' and method 'onClick'");
    target.zheZhaoCengView2 = Utils.castView(zheZhaoCengView2, R.id.zhe_zhao_ceng_view_2, "field 'zheZhaoCengView2'", ZheZhaoCengView2.class);
    zheZhaoCengClickView = zheZhaoCengView2;
    // The debouncing listener ignores a second click that comes right after the first, so one tap
    // sends at most one grab request or launch.
    zheZhaoCengView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ringChartView = Utils.findRequiredViewAsType(source, R.id.ring_chart_view, "field 'ringChartView'", ProgressRingChartView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View btnGrab;
    btnGrab = Utils.findRequiredView(source, R.id.btn_grab, "field 'btnGrab' and method 'onClick'");
    target.btnGrab = Utils.castView(btnGrab, R.id.btn_grab, "field 'btnGrab'", Button.class);
    btnGrabClickView = btnGrab;
    btnGrab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // This view gets only a click handler, with no matching field on the activity.
    closeView = Utils.findRequiredView(source, R.id.close_view, "method 'onClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Reads the text here, so the countdown handler can put it on the button.
    Resources res = source.getContext().getResources();
    target.grabText = res.getString(R.string.order_grab_real_time_dialog_activity_grab_order_text);
  }

  /**
   * Fields are nulled before listeners are removed, and the base class unbinds last.
   */
  @Override
  public void unbind() {
    OrderGrabRealTimeDialogActivity target = target13;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target13 = null;

    target.zheZhaoCengView2 = null;
    target.ringChartView = null;
    target.tvDes = null;
    target.tvAddress = null;
    target.btnGrab = null;
    target.mapView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    zheZhaoCengClickView.setOnClickListener(null);
    zheZhaoCengClickView = null;
    btnGrabClickView.setOnClickListener(null);
    btnGrabClickView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
