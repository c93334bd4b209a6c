/*
 * Connects RouteNaviActivity to its layout. It looks up the swipe view, the route switch, the
 * route text, the navigation button card and the option layout by id, then assigns each one to the
 * matching field on the activity. Once the parent binding has run, unbind nulls those same fields
 * and then calls the parent's unbind. No click listeners are attached here.
 */
package com.beldario.app.ui.activity.map.navi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.slideview.RightSlideView;

public class RouteNaviActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RouteNaviActivity target;

  /**
   * The super call runs first, so the parent's bindings are in place before these lookups.
   */
  @UiThread
  public RouteNaviActivity_ViewBinding(RouteNaviActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change shows up at bind time rather than as a later null.
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", RightSlideView.class);
    target.btnRouteSwitch = Utils.findRequiredViewAsType(source, R.id.btn_route_switch, "field 'btnRouteSwitch'", SwitchCompat.class);
    target.tvRouteText = Utils.findRequiredViewAsType(source, R.id.tv_route_text, "field 'tvRouteText'", TextView.class);
    target.naviBtnCard = Utils.findRequiredViewAsType(source, R.id.navi_btn_card, "field 'naviBtnCard'", CardView.class);
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'optionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RouteNaviActivity target = this.target;
    // The target doubles as a "still bound" flag; once it is null, a repeated unbind throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
    target.btnRouteSwitch = null;
    target.tvRouteText = null;
    target.naviBtnCard = null;
    // Nulling the fields lets the activity's views be collected after unbind, even if the binding
    // object lives on.
    target.optionLayout = null;

    super.unbind();
  }
}
