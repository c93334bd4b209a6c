/*
 * Connects ViolationAppealActivity's annotated fields to views from the inflated layout, and
 * forwards text changes and submit clicks to its methods. It also loads the choice strings from
 * resources. The constructor sets everything up, and unbind reverses it by clearing the fields,
 * detaching the listeners and calling the parent unbind.
 */
package com.beldario.app.ui.activity.mine.violation.appeal;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ViolationAppealActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public ViolationAppealActivity target;
    public View etReasonView;
    public TextWatcher etReasonTextWatcher;
    public View submitView;

    @UiThread
    public ViolationAppealActivity_ViewBinding(final ViolationAppealActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type, so layout changes that drop these ids fail at bind time.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.violatiion_appeal_ll_root, "field 'llRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.violatiion_appeal_et_reason, "field 'etReason' and method 'afterTextChanged'");
        target.etReason = Utils.castView(view, R.id.violatiion_appeal_et_reason, "field 'etReason'", EditText.class);
        etReasonView = view;
        // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
        etReasonTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etReasonTextWatcher);
        target.tvReasonNum = Utils.findRequiredViewAsType(source, R.id.violatiion_appeal_tv_reason_num, "field 'tvReasonNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.violatiion_appeal_rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.violatiion_appeal_btn_submit, "method 'onClick'");
        submitView = view;
        // The debouncing listener guards submit as well as the ClickThrottle check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        Resources res = source.getContext().getResources();
        // Fills the @BindArray field from resources here, so it is ready before showChooseDialog
        // reads it.
        target.chooseCameraStrs = res.getStringArray(R.array.choose_camera_data);
    }

    @Override
    public void unbind() {
        ViolationAppealActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.etReason = null;
        target.tvReasonNum = null;
        target.recyclerView = null;

        ((TextView) etReasonView).removeTextChangedListener(etReasonTextWatcher);
        // The watcher is removed before the references are dropped, so the destroyed activity no
        // longer receives text callbacks.
        etReasonTextWatcher = null;
        etReasonView = null;

        // The listener is removed before the reference is dropped, for the same reason as the
        // watcher.
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
