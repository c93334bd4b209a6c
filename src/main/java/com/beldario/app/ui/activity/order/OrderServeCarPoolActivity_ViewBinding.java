/*
 * Binds an OrderServeCarPoolActivity to its layout. Required views are looked up and cast into the
 * activity's fields, two views forward clicks to the activity's onClick, and three resource
 * strings are copied. unbind clears those fields, removes both listeners and then releases the
 * base binding. It throws if called a second time.
 */
package com.beldario.app.ui.activity.order;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class OrderServeCarPoolActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  public OrderServeCarPoolActivity target;

  public View view2131297123;

  /**
   * click_view is not a field of the activity; this reference exists only so unbind can detach its
   * listener.
   */
  public View view2131297143;

  @UiThread
  public OrderServeCarPoolActivity_ViewBinding(final OrderServeCarPoolActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing or wrongly typed view throws during construction, with the quoted field name in
    // the message.
    view = Utils.findRequiredView(source, R.id.order_notice_container, "field 'orderNoticeContainerView' and method 'onClick'");
    target.orderNoticeContainerView = view;
    view2131297123 = view;
    // Both listeners pass the tapped view to the same onClick, which must tell
    // order_notice_container and click_view apart from that argument.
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
    view = Utils.findRequiredView(source, R.id.rv_order_car_pool, "field 'rvOrderCarPool'");
    target.rvOrderCarPool = Utils.castView(view, R.id.rv_order_car_pool, "field 'rvOrderCarPool'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_order_indicator, "field 'rvOrderIndicator'");
    target.rvOrderIndicator = Utils.castView(view, R.id.rv_order_indicator, "field 'rvOrderIndicator'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = Utils.castView(view, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.click_view, "method 'onClick'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Read once here from the context of source, not looked up again later.
    Resources resources = source.getContext().getResources();
    target.orderStartTip = resources.getString(R.string.reservations_order_start_tip);
    target.orderRecordTip = resources.getString(R.string.order_record_value);
    target.orderCompleteTip = resources.getString(R.string.order_complete_tip);
  }

  @Override
  public void unbind() {
    OrderServeCarPoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNoticeContainerView = null;
    target.tvOrderNoticeTitle = null;
    target.tvOrderNoticeSubTitle = null;
    target.rvOrderCarPool = null;
    target.rvOrderIndicator = null;
    target.mapView = null;

    // The listeners hold the activity through the final constructor parameter, so they are removed
    // explicitly rather than relying on this.target being nulled.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;

    super.unbind();
  }
}
