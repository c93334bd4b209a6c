/*
 * Binds OrderMsgDialogActivity's fields to views in source with ButterKnife. The title, content,
 * background and confirm button are required, while the close icon is looked up with findViewById
 * and wired only if the layout has it. Both clicks go to target.onClick through
 * DebouncingOnClickListener, and confirmText is read from string resources. unbind reverses all of
 * this and may run only once.
 */
package com.beldario.app.ui.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class OrderMsgDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public OrderMsgDialogActivity target;

    public View viewBtnConfirm;
    public View viewIvClose;

    @UiThread
    public OrderMsgDialogActivity_ViewBinding(final OrderMsgDialogActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.order_msg_tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.order_msg_tv_content, "field 'tvContent'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.order_msg_iv_bg, "field 'ivBg'", ImageView.class);
        // The confirm view is kept in viewBtnConfirm so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A missing close icon leaves viewIvClose null, matching @Optional on onClick; unbind
        // checks for that case.
        View view1 = source.findViewById(R.id.order_msg_iv_close);
        if (view1 != null) {
            viewIvClose = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        target.confirmText = source.getContext().getResources().getString(R.string.dialog_button_confirm);
    }

    @Override
    public void unbind() {
        OrderMsgDialogActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.ivBg = null;
        target.btnConfirm = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        if (viewIvClose != null) {
            viewIvClose.setOnClickListener(null);
            viewIvClose = null;
        }

        super.unbind();
    }
}
