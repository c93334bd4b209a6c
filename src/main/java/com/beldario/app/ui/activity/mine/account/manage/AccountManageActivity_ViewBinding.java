/*
 * Binds AccountManageActivity's four view fields from the source view and routes taps on the add
 * label to onClick through a DebouncingOnClickListener. unbind releases the fields and the
 * listener, and a second call throws because target is nulled on the first.
 */
package com.beldario.app.ui.activity.mine.account.manage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AccountManageActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public AccountManageActivity target;

    /**
     * The clickable label is kept here so unbind can remove its listener.
     */
    public View tvAlipayAddView;

    @UiThread
    public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
        super(target, source);
        this.target = target;

        // alipayView is declared as a plain View, so it needs no cast, unlike the TextView fields.
        target.alipayView = Utils.findRequiredView(source, R.id.alipay_view, "field 'alipayView'");
        View view = Utils.findRequiredView(source, R.id.tv_alipay_add, "field 'tvAlipayAdd' and method 'onClick'");
        target.tvAlipayAdd = Utils.castView(view, R.id.tv_alipay_add, "field 'tvAlipayAdd'", TextView.class);
        tvAlipayAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvAlipayName = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tvAlipayName'", TextView.class);
        target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tvAlipayAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountManageActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alipayView = null;
        target.tvAlipayAdd = null;
        target.tvAlipayName = null;
        target.tvAlipayAccount = null;

        // The listener is removed from the stored view reference because target has already been
        // detached.
        tvAlipayAddView.setOnClickListener(null);
        tvAlipayAddView = null;

        super.unbind();
    }
}
