/*
 * Binds OrderPhoneActivity's title, description and button from the layout and sends taps on the
 * button to onClick. unbind clears those fields, detaches the click listener through the kept
 * viewBtn reference, then unbinds the base class. Calling unbind twice throws
 * IllegalStateException.
 */
package com.beldario.app.ui.activity.setting.phone;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class OrderPhoneActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public OrderPhoneActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    public View viewBtn;

    @UiThread
    public OrderPhoneActivity_ViewBinding(OrderPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_order_phone, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_order_phone, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_order_phone, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn_order_phone, "field 'btn'", Button.class);
        viewBtn = view;
        // Debounced so quick repeated taps do not open the change flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.btn = null;

        viewBtn.setOnClickListener(null);
        viewBtn = null;

        super.unbind();
    }
}
