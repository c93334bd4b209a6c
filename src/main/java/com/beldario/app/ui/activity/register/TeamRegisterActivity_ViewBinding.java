/*
 * Connects TeamRegisterActivity's fields and click handler to its layout using ButterKnife's Utils
 * lookups. The constructor finds each required view, assigns it to the matching field, and hooks
 * the city text and the submit button to target.onClick through DebouncingOnClickListener. The two
 * clickable views are kept in fields so that unbind can remove their listeners before it clears
 * every field and the parent binding.
 */
package com.beldario.app.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.CameraImageView;

public class TeamRegisterActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public TeamRegisterActivity target;
    public View view2131297302;
    public View view2131297296;

    @UiThread
    public TeamRegisterActivity_ViewBinding(final TeamRegisterActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        // tv_city is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        view2131297302 = view;
        // DebouncingOnClickListener filters repeated taps before target.onClick runs, on top of
        // the activity's own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.imgBusinessLicense = Utils.findRequiredViewAsType(source, R.id.img_business_license, "field 'imgBusinessLicense'", CameraImageView.class);
        // The submit button has no field, only the click binding, so this stored view is the only
        // reference used to detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131297296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    public void unbind() {
        TeamRegisterActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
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

        view2131297302.setOnClickListener(null);
        view2131297302 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;

        // The parent binding is released last, after this class has cleared its own references.
        super.unbind();
    }


}
