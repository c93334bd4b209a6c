/*
 * Connects RegisterThereActivity to its layout. The constructor looks up each view by id into the
 * activity's fields, wires the next button to onClick, and loads the two string arrays the
 * activity uses to build its list rows. unbind clears the view fields and the click listener and
 * may run only once; a second call throws.
 */
package com.beldario.app.ui.activity.register;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.CameraImageView;

public class RegisterThereActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public RegisterThereActivity target;

    /**
     * Kept so unbind can remove the click listener from the button.
     */
    public View viewBtnNext;

    @UiThread
    public RegisterThereActivity_ViewBinding(RegisterThereActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name if the id is missing from the
        // layout or the view has a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.view_header_title_tv_title, "field 'tvTitle'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.activity_register_there_tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.activity_register_there_tv_right, "field 'tvRight'", TextView.class);
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.activity_register_there_img_left, "field 'imgLeft'", CameraImageView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.activity_register_there_img_right, "field 'imgRight'", CameraImageView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.activity_register_there_ll_right, "field 'llRight'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_register_there_rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_register_there_btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.activity_register_there_btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps leads to a single
        // onClick submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // These arrays fix how many rows initCompulsoryItems and initInsuranceItems build.
        target.jqbxStrs = res.getStringArray(R.array.jqbx);
        target.sybxStrs = res.getStringArray(R.array.sybx);
    }

    @Override
    public void unbind() {
        RegisterThereActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.imgLeft = null;
        target.imgRight = null;
        target.llRight = null;
        target.recyclerView = null;
        target.btnNext = null;

        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        // The base class releases its own bindings after this class's fields.
        super.unbind();
    }
}
