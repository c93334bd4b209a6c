/*
 * Connects RentalCarActivity to its layout: the constructor looks up the list and map views by id
 * and sends clicks on the location button to the activity's onClick through a debouncing listener.
 * unbind reverses this once, clearing the fields and the listener so the views no longer refer to
 * the activity.
 */
package com.beldario.app.ui.activity.map.rental;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RentalCarActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RentalCarActivity target;

  public View locationButton;

  @UiThread
  public RentalCarActivity_ViewBinding(final RentalCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The location button is kept in a field only so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.imgLocation, "method 'onClick'");
    locationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentalCarActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mapView = null;

    // Removing the listener stops a late click from calling onClick on a target whose views were
    // just cleared.
    locationButton.setOnClickListener(null);
    locationButton = null;

    super.unbind();
  }
}
