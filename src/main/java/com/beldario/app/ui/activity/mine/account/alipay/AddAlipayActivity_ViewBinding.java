/*
 * Binds AddAlipayActivity's five view fields and its tip string from the source view, and routes
 * button clicks to onClick through a DebouncingOnClickListener. unbind clears those view fields
 * and the click listener. Because target is nulled on the first call, a second unbind throws.
 */
package com.beldario.app.ui.activity.mine.account.alipay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AddAlipayActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public AddAlipayActivity target;

    /**
     * The button is kept here so unbind can detach its listener after target's fields are cleared.
     */
    public View btnView;

    @UiThread
    public AddAlipayActivity_ViewBinding(final AddAlipayActivity target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups fail with an exception naming the field when an id is missing from
        // the layout, rather than leaving the field null.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.editTextNew = Utils.findRequiredViewAsType(source, R.id.editText_new, "field 'editTextNew'", EditText.class);
        target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
        // The tip string is resolved through the source view's context. It is not cleared in
        // unbind.
        target.tip = source.getContext().getResources().getString(R.string.alipay_account_tip);
    }

    @Override
    public void unbind() {
        AddAlipayActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.btn = null;
        target.editText = null;
        target.editTextNew = null;
        target.llNew = null;

        btnView.setOnClickListener(null);
        btnView = null;

        // The superclass unbind runs last, after this class's own fields are released.
        super.unbind();
    }
}
