/*
 * Connects OrderListFragment's annotated view fields and click method to a view hierarchy. The
 * constructor looks up each required view, casts the text views, and installs a debouncing click
 * listener on the three date controls that forwards to the fragment's onClick. The clickable views
 * are kept here so unbind can detach their listeners and clear every bound field, after which the
 * binding cannot be reused.
 */
package com.beldario.app.ui.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateFragment_ViewBinding;

/**
 * ================================================
 * 订单列表
 *
 */
public class OrderListFragment_ViewBinding extends BaseStateFragment_ViewBinding {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public OrderListFragment target;

    public View viewDateStart;
    public View viewDateEnd;
    public View viewDateClear;

    @UiThread
    public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws if the id is missing, so the layout must contain all four views.
        target.dateRootView = Utils.findRequiredView(source, R.id.date_root_view, "field 'dateRootView'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'tvDateStart' and method 'onClick'");
        target.tvDateStart = Utils.castView(view, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
        viewDateStart = view;
        // Each listener forwards to the same onClick, which switches on the view id; the fragment
        // also applies its own ClickThrottle check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });//new DebouncingOnClickListener

        view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'tvDateEnd' and method 'onClick'");
        target.tvDateEnd = Utils.castView(view, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
        viewDateEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });//new DebouncingOnClickListener

        view = Utils.findRequiredView(source, R.id.tv_date_clear, "field 'tvDateClear' and method 'onClick'");
        target.tvDateClear = Utils.castView(view, R.id.tv_date_clear, "field 'tvDateClear'", TextView.class);
        viewDateClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });//new DebouncingOnClickListener
    }

    @Override
    public void unbind() {
        OrderListFragment target = this.target;
        // A second unbind fails fast instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateRootView = null;
        target.tvDateStart = null;
        target.tvDateEnd = null;
        target.tvDateClear = null;

        // The listeners are removed so the views no longer hold references back to the fragment.
        viewDateStart.setOnClickListener(null);
        viewDateStart = null;
        viewDateEnd.setOnClickListener(null);
        viewDateEnd = null;
        viewDateClear.setOnClickListener(null);
        viewDateClear = null;

        super.unbind();
    }
}
