/*
 * Wires AgreementActivity's views, click handlers and string arrays from its layout and resources,
 * and undoes that wiring in unbind. Both buttons forward to the activity's single onClick, which
 * tells them apart by view id. unbind can run only once: it clears target3 first, so a second call
 * throws IllegalStateException.
 */
package com.beldario.app.ui.activity.agree;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends SimpleActivity_ViewBinding {

    /**
     * Non-null while bound; unbind uses it to detect a second call.
     */
    public AgreementActivity target3;

    public View disagreeButton;
    public View agreeButton;

    @UiThread
    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        super(target, source);
        target3 = target;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        disagreeButton = Utils.findRequiredView(source, R.id.btnDisagree, "method 'onClick'");
        // DebouncingOnClickListener filters repeat clicks before the activity's own ClickThrottle
        // check runs.
        disagreeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        agreeButton = Utils.findRequiredView(source, R.id.btnAgree, "method 'onClick'");
        agreeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // The arrays are read directly from resources and are not cleared in unbind.
        target.titles = res.getStringArray(R.array.agreement_title_array);
        target.subtitles = res.getStringArray(R.array.agreement_subtitle_array);
    }

    @Override
    public void unbind() {
        AgreementActivity target = target3;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target3 = null;

        target.tvContent = null;
        target.recyclerView = null;

        disagreeButton.setOnClickListener(null);
        disagreeButton = null;
        agreeButton.setOnClickListener(null);
        agreeButton = null;

        super.unbind();
    }
}
