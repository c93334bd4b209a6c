/*
 * Binds ChatMapActivity's annotated labels, its two click handlers and its string array when
 * constructed, and clears them again in unbind(). Both buttons call the same onClick(View), which
 * switches on the view id; the base binding handles the inherited fields.
 */
package com.beldario.app.ui.activity.map.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class ChatMapActivity_ViewBinding extends BaseStateActivity_ViewBinding {
    public ChatMapActivity target;

    public View viewBack;

    public View viewMore;

    @UiThread
    public ChatMapActivity_ViewBinding(ChatMapActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has another type, so layout and field must agree.
        target.tvAddressShort = Utils.findRequiredViewAsType(source, R.id.tv_address_short, "field 'tvAddressShort'", TextView.class);
        target.tvAddressLong = Utils.findRequiredViewAsType(source, R.id.tv_address_long, "field 'tvAddressLong'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        // The button is kept so unbind() can remove its listener later.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClick'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Fills the @BindArray field straight from resources; no view lookup is involved.
        target.chatMapStrs = source.getContext().getResources().getStringArray(R.array.chat_maps);
    }

    @Override
    public void unbind() {
        ChatMapActivity target = this.target;
        // A second unbind() throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvAddressShort = null;
        target.tvAddressLong = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMore.setOnClickListener(null);
        viewMore = null;

        super.unbind();
    }
}
