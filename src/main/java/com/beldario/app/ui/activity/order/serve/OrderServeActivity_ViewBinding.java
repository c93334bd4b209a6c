/*
 * Binds the order-serve screen's views onto its activity's fields and wires six of them to the
 * activity's shared onClick, then undoes this on unbind. The constructor runs the parent binding
 * first. It then looks up each view by id in the source view. Clickable views are also kept in
 * this binding's own fields. Unbind nulls the activity's fields, then detaches and clears the
 * listeners through those kept views, and calls the parent's unbind last.
 */
package com.beldario.app.ui.activity.order.serve;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;
import com.beldario.app.widget.slideview.RightSlideView;

public class OrderServeActivity_ViewBinding extends BaseStateActivity_ViewBinding {
    /**
     * Held until unbind; a null here marks the bindings as already cleared, which unbind uses to
     * reject a second call.
     */
    public OrderServeActivity target;

    /**
     * The clickable views, kept here because unbind nulls the activity's fields before it detaches
     * their listeners; the order-notice container has no other reference in this class.
     */
    public View carpoolMoreView;
    public View changeEndView;
    public View naviStartView;
    public View smsView;
    public View phoneView;
    public View orderNoticeView;

    @UiThread
    public OrderServeActivity_ViewBinding(OrderServeActivity target, View source) {
        // The parent binding runs before any lookup here, and its unbind runs after this class's
        // teardown, so the two stay in mirrored order.
        super(target, source);
        this.target = target;

        // The quoted text names the field in the error thrown when the id is missing from source
        // or the view is not of the given class.
        target.rvTip = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'rvTip'", RecyclerView.class);
        target.ttvType = Utils.findRequiredViewAsType(source, R.id.ttv_type, "field 'ttvType'", TagTextView.class);
        target.ttvOrderId = Utils.findRequiredViewAsType(source, R.id.ttv_order_id, "field 'ttvOrderId'", TagTextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", MarkTextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", MarkTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MarkTextView.class);
        target.ttvFreeCommission = Utils.findRequiredViewAsType(source, R.id.ttv_free_commission, "field 'ttvFreeCommission'", TagTextView.class);
        target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTraveledInfo = Utils.findRequiredViewAsType(source, R.id.tv_traveled_info, "field 'tvTraveledInfo'", TextView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);

        // Looked up without a class argument, unlike the typed lookups around it, so no type check
        // is made for this view.
        target.flightRootView = Utils.findRequiredView(source, R.id.l_flight_root, "field 'flightRootView'");
        target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tv_flight_number, "field 'tvFlightNumber'", TextView.class);
        target.ttvFlightStatus = Utils.findRequiredViewAsType(source, R.id.ttv_flight_status, "field 'ttvFlightStatus'", TagTextView.class);
        target.tvFlightTip = Utils.findRequiredViewAsType(source, R.id.tv_flight_tip, "field 'tvFlightTip'", TextView.class);

        target.tvCarpoolSize = Utils.findRequiredViewAsType(source, R.id.tv_carpool_size, "field 'tvCarpoolSize'", TextView.class);
        // The lookup text mentions both the field and onClick, since a failure here breaks both
        // bindings; the raw view is then cast into the typed field and kept for unbind.
        View carpoolMore = Utils.findRequiredView(source, R.id.ll_carpoll_more, "field 'llCarpollMore' and method 'onClick'");
        target.llCarpollMore = Utils.castView(carpoolMore, R.id.ll_carpoll_more, "field 'llCarpollMore'", LinearLayout.class);
        carpoolMoreView = carpoolMore;
        // The debouncing listener drops clicks that come too soon after another, so rapid taps do
        // not reach onClick twice.
        carpoolMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view, so the single onClick must tell the six wired views
                // apart, for example by id; the listener captures target and keeps it reachable
                // until unbind removes the listener.
                target.onClick(clickedView);
            }
        });
        target.vCarpoolLine = Utils.findRequiredView(source, R.id.v_carpool_line, "field 'vCarpoolLine'");
        target.tvCarpoolTip = Utils.findRequiredViewAsType(source, R.id.tv_carpool_tips, "field 'tvCarpoolTip'", TextView.class);

        target.btnRoute = Utils.findRequiredViewAsType(source, R.id.btn_route, "field 'btnRoute'", Button.class);
        // Same find, cast, keep and listen sequence as the carpool-more view, routed to the same
        // onClick.
        View changeEnd = Utils.findRequiredView(source, R.id.tv_change_end, "field 'tvChangeEnd' and method 'onClick'");
        target.tvChangeEnd = Utils.castView(changeEnd, R.id.tv_change_end, "field 'tvChangeEnd'", TextView.class);
        changeEndView = changeEnd;
        changeEnd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View naviStart = Utils.findRequiredView(source, R.id.tv_navi_start, "field 'tvNaviStart' and method 'onClick'");
        target.tvNaviStart = Utils.castView(naviStart, R.id.tv_navi_start, "field 'tvNaviStart'", TextView.class);
        naviStartView = naviStart;
        naviStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View sms = Utils.findRequiredView(source, R.id.tv_sms, "field 'tvSms' and method 'onClick'");
        target.tvSms = Utils.castView(sms, R.id.tv_sms, "field 'tvSms'", TextView.class);
        smsView = sms;
        sms.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View phone = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
        target.tvPhone = Utils.castView(phone, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        phoneView = phone;
        phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The container goes into the activity as a plain View with no cast, but it is wired to
        // the same onClick as the others.
        View orderNoticeContainer = Utils.findRequiredView(source, R.id.ll_order_notice_container, "field 'orderNoticeContainerView' and method 'onClick'");
        target.orderNoticeContainerView = orderNoticeContainer;

        orderNoticeView = orderNoticeContainer;
        orderNoticeContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tvOrderNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_notice_title, "field 'tvOrderNoticeTitle'", TextView.class);
        target.tvOrderNoticeSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_notice_sub_title, "field 'tvOrderNoticeSubTitle'", TextView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.l_swipe_view,"field 'swipeView'", RightSlideView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_content,"field 'nestedScrollView'", NestedScrollView.class);
        target.tvCarpoolLeft = Utils.findRequiredViewAsType(source, R.id.tv_carpooling_left, "field 'tvCarpoolLeft'", TextView.class);
        target.tvCarpoolRight = Utils.findRequiredViewAsType(source, R.id.tv_carpooling_right, "field 'tvCarpoolRight'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled at once, so a repeated call fails at the check
        // instead of running the teardown twice.
        OrderServeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view the constructor bound is cleared, so the activity holds no views once unbind
        // returns.
        target.rvTip = null;
        target.ttvType = null;
        target.ttvOrderId = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvTime = null;
        target.ttvFreeCommission = null;
        target.tvPriceType = null;
        target.tvPrice = null;
        target.tvTraveledInfo = null;
        target.rvLabel = null;

        target.flightRootView = null;
        target.tvFlightNumber = null;
        target.ttvFlightStatus = null;
        target.tvFlightTip = null;

        target.tvCarpoolSize = null;
        target.llCarpollMore = null;
        target.vCarpoolLine = null;
        target.tvCarpoolTip = null;
        target.btnRoute = null;
        target.tvChangeEnd = null;
        target.tvNaviStart = null;
        target.tvSms = null;
        target.tvPhone = null;
        target.orderNoticeContainerView = null;

        target.tvOrderNoticeTitle = null;
        target.tvOrderNoticeSubTitle = null;
        target.swipeView = null;
        target.nestedScrollView = null;

        target.tvCarpoolLeft = null;
        target.tvCarpoolRight = null;

        // Each kept view drops its listener, which would otherwise keep the activity reachable
        // through the captured target; the kept reference is then cleared too.
        carpoolMoreView.setOnClickListener(null);
        carpoolMoreView = null;
        changeEndView.setOnClickListener(null);
        changeEndView = null;
        naviStartView.setOnClickListener(null);
        naviStartView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        orderNoticeView.setOnClickListener(null);
        orderNoticeView = null;

        // Runs last, mirroring the constructor where the parent binding ran first.
        super.unbind();
    }
}
