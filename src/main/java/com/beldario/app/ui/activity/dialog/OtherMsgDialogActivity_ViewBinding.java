/*
 * Binds OtherMsgDialogActivity's title, content, close icon and background fields to views in
 * source with ButterKnife, failing if any of them is missing. Clicks on the close icon and the
 * confirm button are routed to target.onClick through DebouncingOnClickListener. unbind may run
 * once: it nulls the fields and removes both listeners, then calls the superclass.
 */
package com.beldario.app.ui.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.UrlTextView;

public class OtherMsgDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public OtherMsgDialogActivity target;

    public View viewIvClose;
    public View viewBtnConfirm;

    @UiThread
    public OtherMsgDialogActivity_ViewBinding(final OtherMsgDialogActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.other_msg_tv_title, "field 'tvTitle'", TextView.class);
        target.utvContent = Utils.findRequiredViewAsType(source, R.id.other_msg_utv_content, "field 'utvContent'", UrlTextView.class);
        // Unlike the order dialog, the close icon is required here and is both a field and a click
        // target.
        View view = Utils.findRequiredView(source, R.id.other_msg_iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.other_msg_iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.other_msg_iv_bg, "field 'ivBg'", ImageView.class);
        // The confirm button has no field, only a click binding, so its view is kept in
        // viewBtnConfirm for unbind.
        View view1 = Utils.findRequiredView(source, R.id.other_msg_btn_confirm, "method 'onClick'");
        viewBtnConfirm = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherMsgDialogActivity target = this.target;
        // Clearing target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.utvContent = null;
        target.ivClose = null;
        target.ivBg = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;

        super.unbind();
    }
}
