/*
 * Connects RouteNaviActivity to its layout. The constructor binds the required swipe view and
 * copies three status tip strings from resources into the activity. unbind sets only the view to
 * null and throws if called twice, then passes to the base unbind; the strings stay set.
 */
package com.beldario.app.ui.activity.map;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.SwipeDragView;

public class RouteNaviActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RouteNaviActivity target;

  @UiThread
  public RouteNaviActivity_ViewBinding(RouteNaviActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeDragView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeDragView'", SwipeDragView.class);
    // The strings are read once, at bind time, through the source view's context.
    Resources res = source.getContext().getResources();
    target.orderStartTip = res.getString(R.string.order_status_start_tip);
    target.orderRecordTip = res.getString(R.string.order_status_record_tip);
    target.orderCompleteTip = res.getString(R.string.order_status_complete_tip);
  }

  @Override
  public void unbind() {
    RouteNaviActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeDragView = null;

    super.unbind();
  }
}
