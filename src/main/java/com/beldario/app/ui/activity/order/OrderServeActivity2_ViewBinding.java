/*
 * Binds the order-serving screen's views to its activity. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. It routes taps on five views through
 * debouncing listeners to the activity's single onClick(View), and copies three string resources
 * into the activity. The five clickable views are also kept in this binding's own fields, so
 * unbind can detach their listeners after it has nulled the activity's fields. The superclass
 * binds first and unbinds last, and a second unbind throws.
 */
package com.beldario.app.ui.activity.order;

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
import com.beldario.app.widget.view.SwipeDragView;

public class OrderServeActivity2_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  public OrderServeActivity2 target;

  /**
   * These five fields keep the views that got click listeners, so unbind can remove the listeners
   * even though some of these views have no activity field.
   */
  public View viewOrderNoticeContainer;

  public View viewImgBtnCenter;

  public View viewNav;

  public View viewOperate;

  public View viewRight;

  @UiThread
  public OrderServeActivity2_ViewBinding(final OrderServeActivity2 target, View source) {
    // The superclass binds first, so its bindings exist before this subclass adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view is not the
    // given class; the quoted text names the field in that error message.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFlight = Utils.findRequiredViewAsType(source, R.id.tv_flight, "field 'tvFlight'", TextView.class);
    target.btnRoute = Utils.findRequiredViewAsType(source, R.id.btn_route, "field 'btnRoute'", Button.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // This view is fetched untyped because it is both stored as a plain View field and given a
    // click listener, as the description string says.
    view = Utils.findRequiredView(source, R.id.order_notice_container_view, "field 'orderNoticeContainerView' and method 'onClick'");
    target.orderNoticeContainerView = view;
    viewOrderNoticeContainer = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, so the activity must tell the views apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.tvOrderNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_notice_title, "field 'tvOrderNoticeTitle'", TextView.class);
    target.tvOrderNoticeSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_notice_sub_title, "field 'tvOrderNoticeSubTitle'", TextView.class);
    target.swipeDragView = Utils.findRequiredViewAsType(source, R.id.swipe_drag_view, "field 'swipeDragView'", SwipeDragView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_view, "field 'mapView'", MapView.class);
    // This id is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.img_btn_center, "method 'onClick'");
    viewImgBtnCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav, "method 'onClick'");
    viewNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "method 'onClick'");
    viewOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The strings are resolved once, here at bind time, from the source view's context.
    Resources res = source.getContext().getResources();
    target.orderStartTip = res.getString(R.string.tip_calculate_fail);
    target.orderRecordTip = res.getString(R.string.location_tip);
    target.orderCompleteTip = res.getString(R.string.yijiandakai);
  }

  @Override
  public void unbind() {
    OrderServeActivity2 target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of this layout.
    target.tvOrderType = null;
    target.tvCarType = null;
    target.tvOrderId = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvTime = null;
    target.tvPriceType = null;
    target.tvPrice = null;
    target.tvFlight = null;
    target.btnRoute = null;
    target.tvPhone = null;
    target.orderNoticeContainerView = null;
    target.tvOrderNoticeTitle = null;
    target.tvOrderNoticeSubTitle = null;
    target.swipeDragView = null;
    target.mapView = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    viewOrderNoticeContainer.setOnClickListener(null);
    viewOrderNoticeContainer = null;
    viewImgBtnCenter.setOnClickListener(null);
    viewImgBtnCenter = null;
    viewNav.setOnClickListener(null);
    viewNav = null;
    viewOperate.setOnClickListener(null);
    viewOperate = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    // The superclass unbinds last, mirroring the order of the constructor.
    super.unbind();
  }
}
