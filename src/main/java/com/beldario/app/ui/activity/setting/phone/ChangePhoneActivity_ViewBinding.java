/*
 * Connects ChangePhoneActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it into the activity's fields, and attaches listeners that send clicks to OnClick
 * and text changes to the three onTextChanged handlers. The views that carry listeners are also
 * kept in fields here, so unbind can detach exactly the listeners it added. unbind clears the
 * activity's fields and these references, then defers to SimpleActivity_ViewBinding; a second call
 * throws.
 */
package com.beldario.app.ui.activity.setting.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ChangePhoneActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * The activity being bound. unbind sets it to null, and that null also marks the binding as
     * already cleared.
     */
    public ChangePhoneActivity target;

    /**
     * Each watcher is stored next to its view because removeTextChangedListener needs the same
     * instance that was added.
     */
    public View viewEtPwd;
    public TextWatcher viewEtPwdTextWatcher;
    public View viewEtPhone;
    public TextWatcher viewEtPhoneTextWatcher;
    public View viewEtCode;
    public TextWatcher viewEtCodeTextWatcher;
    public View viewIvPwd;
    public View viewTvCode;
    public View viewBtn;
    public View viewTvForgot;

    /**
     * Must run on the UI thread because it touches views. Each lookup names the field or method in
     * its description string, which ButterKnife's Utils uses when it reports a missing or mistyped
     * view.
     */
    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The three rows are plain field lookups with no listener, so they are not kept for
        // unbind.
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        // Clicks on the eye icon, the resend text, the main button and the forgot link all reach
        // the same OnClick, which tells them apart by view id. DebouncingOnClickListener adds its
        // own guard against repeated taps on top of the activity's throttle.
        view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'OnClick'");
        target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
        viewIvPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd' and method 'onTextChanged1'");
        target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
        viewEtPwd = view;
        // Only onTextChanged forwards; the before and after callbacks stay empty because the
        // activity reacts to the new length alone.
        viewEtPwdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged1(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewEtPwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onTextChanged'");
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        viewEtPhone = view;
        // The phone field's watcher calls onTextChanged, the one without a suffix, while the
        // password and code fields use onTextChanged1 and onTextChanged2.
        viewEtPhoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewEtPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onTextChanged2'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
        viewEtCode = view;
        viewEtCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged2(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewEtCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'OnClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        viewTvCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // tvPhone only receives text from the activity, so it gets no listener.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'OnClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The forgot link has no field in the activity. Only its listener is wired, and
        // viewTvForgot keeps it reachable for unbind.
        view = Utils.findRequiredView(source, R.id.tv_forgot, "method 'OnClick'");
        viewTvForgot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the view fields that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.llPwd = null;
        target.llPhone = null;
        target.llCode = null;
        target.ivPwd = null;
        target.etPwd = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.tvPhone = null;
        target.btn = null;

        // Each listener is removed from the same view it was added to before that reference is
        // dropped.
        viewIvPwd.setOnClickListener(null);
        viewIvPwd = null;
        ((TextView) viewEtPwd).removeTextChangedListener(viewEtPwdTextWatcher);
        viewEtPwdTextWatcher = null;
        viewEtPwd = null;
        ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
        viewEtPhoneTextWatcher = null;
        viewEtPhone = null;
        ((TextView) viewEtCode).removeTextChangedListener(viewEtCodeTextWatcher);
        viewEtCodeTextWatcher = null;
        viewEtCode = null;
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
        viewTvForgot.setOnClickListener(null);
        viewTvForgot = null;

        // The base class is unbound last, after this class's own references are cleared.
        super.unbind();
    }
}
