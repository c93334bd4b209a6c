/*
 * Wires the views of TeamRegisterActivity from the inflated layout and later clears them. The
 * constructor fills the activity's bound fields and keeps the two clickable views so that unbind
 * can remove their listeners. unbind may run only once, and afterwards every bound field is null.
 */
package com.beldario.app.ui.activity.register.team;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.CameraImageView;

public class TeamRegisterActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public TeamRegisterActivity target;

    /**
     * Kept only so unbind can detach the click listeners installed in the constructor.
     */
    public View viewTvCity;
    public View viewSubmit;

    @UiThread
    public TeamRegisterActivity_ViewBinding(TeamRegisterActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        // tv_city is both a field and a click target, so it is found as a plain view, cast for the
        // field, and kept in viewTvCity.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewTvCity = view;
        // Both listeners forward to the same target.onClick, which tells tv_city and btn_submit
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.imgBusinessLicense = Utils.findRequiredViewAsType(source, R.id.img_business_license, "field 'imgBusinessLicense'", CameraImageView.class);
        // btn_submit has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TeamRegisterActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvCity = null;
        target.etName = null;
        target.etCompany = null;
        target.etNum = null;
        target.etPhone = null;
        target.imgBusinessLicense = null;

        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // The superclass unbinds last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
