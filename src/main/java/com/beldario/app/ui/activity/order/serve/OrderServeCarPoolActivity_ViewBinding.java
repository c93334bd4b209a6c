/*
 * Binds the carpool order screen's notice container, two notice texts and two recycler views onto
 * the activity's fields. The container's debounced click calls the activity's no-argument onClick.
 * Unbind clears the activity's fields, removes the container's listener through the kept view, and
 * then delegates to the parent binding.
 */
package com.beldario.app.ui.activity.order.serve;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class OrderServeCarPoolActivity_ViewBinding extends BaseStateActivity_ViewBinding {
    public OrderServeCarPoolActivity target;

    /**
     * Kept so the listener can still be removed after the activity's container field has been
     * nulled.
     */
    public View orderNoticeView;

    @UiThread
    public OrderServeCarPoolActivity_ViewBinding(OrderServeCarPoolActivity target, View source) {
        super(target, source);
        this.target = target;

        View orderNoticeContainer = Utils.findRequiredView(source, R.id.ll_order_notice_container, "field 'orderNoticeContainerView' and method 'onClick'");
        target.orderNoticeContainerView = orderNoticeContainer;
        orderNoticeView = orderNoticeContainer;
        orderNoticeContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Only this container is wired to a click on this screen, so the activity's
                // onClick receives no view to tell sources apart.
                target.onClick();
            }
        });

        target.tvOrderNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_notice_title, "field 'tvOrderNoticeTitle'", TextView.class);
        target.tvOrderNoticeSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_notice_sub_title, "field 'tvOrderNoticeSubTitle'", TextView.class);

        target.rvOrderCarPool = Utils.findRequiredViewAsType(source, R.id.rv_order_car_pool, "field 'rvOrderCarPool'", RecyclerView.class);
        target.rvOrderIndicator = Utils.findRequiredViewAsType(source, R.id.rv_order_indicator, "field 'rvOrderIndicator'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderServeCarPoolActivity target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderNoticeContainerView = null;

        target.tvOrderNoticeTitle = null;
        target.tvOrderNoticeSubTitle = null;

        target.rvOrderCarPool = null;
        target.rvOrderIndicator = null;

        // Removing the listener drops the captured activity reference held by the container view.
        orderNoticeView.setOnClickListener(null);
        orderNoticeView = null;

        // Parent teardown runs last, after this class's fields and listener are cleared.
        super.unbind();
    }
}
