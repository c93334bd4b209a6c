/*
 * Connects AgreementDialogActivity's top container, text view and list to the activity. It routes
 * both buttons to its onClick, and fills the titles and subtitles arrays from resources when the
 * binding is created. unbind clears the views and listeners but leaves the two arrays in place,
 * since they hold no views.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AgreementDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public AgreementDialogActivity target;
    public View refuseView;
    public View confirmView;

    @UiThread
    public AgreementDialogActivity_ViewBinding(AgreementDialogActivity target, View source) {
        super(target, source);
        this.target = target;
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvAgreement, "field 'recyclerView'", RecyclerView.class);
        refuseView = Utils.findRequiredView(source, R.id.tvRefuse, "method 'onClick'");
        // Both buttons share onClick(v) and pass the clicked view, so the activity tells them
        // apart by id.
        refuseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The arrays are read once from the source view's resources, alongside the views.
        AgreementDialogActivity activity = target;
        Resources res = source.getContext().getResources();
        activity.titles = res.getStringArray(R.array.agreement_titles);
        activity.subtitles = res.getStringArray(R.array.agreement_subtitles);
    }

    @Override
    public void unbind() {
        AgreementDialogActivity activity = target;
        // target is set to null on the first unbind, so calling unbind a second time throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.llTop = null;
            activity.tvContent = null;
            activity.recyclerView = null;
            // Clearing both listeners drops their references to the activity.
            refuseView.setOnClickListener(null);
            refuseView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
            super.unbind();
        }
    }

}
