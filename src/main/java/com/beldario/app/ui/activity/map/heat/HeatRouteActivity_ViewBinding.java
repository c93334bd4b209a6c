/*
 * Connects HeatRouteActivity to its inflated layout. The constructor looks up the address and
 * distance text views by id and stores them in the activity's fields. It also wires taps on the
 * navigation view, through a debouncing listener, to the activity's onClick. unbind reverses all
 * of this, then lets the parent binding clear its own part.
 */
package com.beldario.app.ui.activity.map.heat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class HeatRouteActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public HeatRouteActivity target;

  public View viewNav;

  @UiThread
  public HeatRouteActivity_ViewBinding(final HeatRouteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    // The view is kept in viewNav so that unbind can detach its click listener later.
    View view = Utils.findRequiredView(source, R.id.view_nav, "method 'onClick'");
    viewNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HeatRouteActivity target = this.target;
    // A second unbind fails loudly instead of passing silently, because target has already been
    // set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvDis = null;

    viewNav.setOnClickListener(null);
    viewNav = null;

    // Calling the parent last means this class's fields are cleared before the base bindings are
    // released.
    super.unbind();
  }
}
