/*
 * Connects ViolationDetailActivity's fields to views found in the inflated source. Clicks on the
 * history row, the appeal row and the copy-order view are all routed to the activity's onClick.
 * The three clickable views are kept in fields of this binding because unbind needs them to remove
 * the listeners after the activity's own references are cleared. unbind must follow the
 * constructor exactly once.
 */
package com.beldario.app.ui.activity.mine.violation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.MarkTextView;

public class ViolationDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {

    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    public ViolationDetailActivity target;

    /**
     * These views are held so that unbind can detach their click listeners.
     */
    public View appealHistoryClickView;
    public View appealClickView;
    public View copyOrderIdView;

    @UiThread
    public ViolationDetailActivity_ViewBinding(ViolationDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with the quoted description if the id is absent or the view has
        // another type, so the layout must contain every one of these ids.
        target.tvId = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_id, "field 'tvId'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_type, "field 'tvType'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_info, "field 'tvInfo'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_content, "field 'tvContent'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_num, "field 'tvNum'", TextView.class);
        target.tvDriverFine = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_driver_fine, "field 'tvDriverFine'", TextView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_create, "field 'tvCreate'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_deadline, "field 'tvDeadline'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_order, "field 'tvOrder'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_order_id, "field 'tvOrderId'", TextView.class);
        target.mtvOrderTime = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_order_time, "field 'mtvOrderTime'", MarkTextView.class);
        target.mtvOrderStart = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_order_start, "field 'mtvOrderStart'", MarkTextView.class);
        target.mtvOrderEnd = Utils.findRequiredViewAsType(source, R.id.violation_detail_tv_order_end, "field 'mtvOrderEnd'", MarkTextView.class);

        // The view is found as a plain View first so the same object serves both the
        // llAppealHistory field and the click listener; castView then checks that it is a
        // LinearLayout.
        View view = Utils.findRequiredView(source, R.id.violation_detail_violation_ll_appeal_history, "field 'llAppealHistory' and method 'onClick'");
        target.llAppealHistory = Utils.castView(view, R.id.violation_detail_violation_ll_appeal_history, "field 'llAppealHistory'", LinearLayout.class);
        appealHistoryClickView = view;
        // DebouncingOnClickListener ignores further debounced clicks until its reset, posted to
        // the main thread, has run. A quick double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.violation_detail_violation_ll_appeal, "field 'llAppeal' and method 'onClick'");
        target.llAppeal = Utils.castView(view, R.id.violation_detail_violation_ll_appeal, "field 'llAppeal'", LinearLayout.class);
        appealClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvAppealTip = Utils.findRequiredViewAsType(source, R.id.violation_detail_violation_tv_appeal_tip, "field 'tvAppealTip'", TextView.class);

        // This view is described only as "method 'onClick'" because it is bound for its click
        // alone and sets no field on the activity.
        copyOrderIdView = Utils.findRequiredView(source, R.id.violation_detail_tv_order_copy, "method 'onClick'");
        copyOrderIdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        ViolationDetailActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvId = null;
        target.tvType = null;
        target.tvInfo = null;
        target.tvContent = null;
        target.tvNum = null;
        target.tvDriverFine = null;
        target.tvCreate = null;
        target.tvDeadline = null;
        target.tvOrder = null;
        target.tvOrderId = null;
        target.mtvOrderTime = null;
        target.mtvOrderStart = null;
        target.mtvOrderEnd = null;
        target.llAppealHistory = null;
        target.llAppeal = null;
        target.tvAppealTip = null;

        // The listeners still hold the target captured in the constructor, so removing them is
        // what ends those references; the views are then dropped too.
        appealHistoryClickView.setOnClickListener(null);
        appealHistoryClickView = null;
        appealClickView.setOnClickListener(null);
        appealClickView = null;
        copyOrderIdView.setOnClickListener(null);
        copyOrderIdView = null;

        // The superclass unbind runs last, after this class's own fields are released.
        super.unbind();
    }

}
