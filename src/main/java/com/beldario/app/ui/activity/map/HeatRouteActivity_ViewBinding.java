/*
 * Connects HeatRouteActivity's fields and start button to its layout. The constructor looks up the
 * three required views by id and routes btn_start clicks to onClick through a listener that
 * ignores rapid repeats. It keeps the button in clickView so unbind can detach it. unbind sets the
 * view fields to null, which is why the activity null-checks mapView.
 */
package com.beldario.app.ui.activity.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class HeatRouteActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public HeatRouteActivity target;

  public View clickView;

  @UiThread
  public HeatRouteActivity_ViewBinding(final HeatRouteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HeatRouteActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvDis = null;
    target.mapView = null;

    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
