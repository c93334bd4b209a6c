/*
 * Connects ContactTeamActivity's annotated fields and its call button to the inflated layout, in
 * ButterKnife's generated-binding form. The constructor lets the parent binding run first, then
 * looks up each required view in source and assigns it to the target's fields. It then routes
 * call-button clicks through a debouncing listener to onClicK. unbind undoes this in reverse and
 * can succeed only once.
 */
package com.beldario.app.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ContactTeamActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public ContactTeamActivity target;
    /**
     * Kept so unbind can detach the click listener.
     */
    public View callView;

    @UiThread
    public ContactTeamActivity_ViewBinding(final ContactTeamActivity target, View source) {
        super(target, source);
        this.target = target;

        // ButterKnife's required lookups throw if the id is missing from the layout, so a layout
        // change surfaces here.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_contact_team_image, "field 'imageView'", ImageView
                .class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_contact_team_sub_title, "field 'tvSubTitle'",
                TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_contact_team_content, "field 'tvContent'", TextView
                .class);

        callView = Utils.findRequiredView(source, R.id.btn_contact_team_call_custom_service, "method 'onClicK'");
        // The debouncing listener collapses rapid repeat taps, so one burst of taps makes one
        // onClicK call.
        callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicK();
            }
        });
    }

    @Override
    public void unbind() {
        ContactTeamActivity target = this.target;
        // A null target marks a binding that was already cleared, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvSubTitle = null;
        target.tvContent = null;

        // The listener is removed before the reference is dropped, so the button no longer holds
        // the activity.
        callView.setOnClickListener(null);
        callView = null;

        super.unbind();
    }
}
