/*
 * Binds CodeActivity's get-code text view, code input, agreement row, checkbox and tip text from
 * the source layout, and loads the get-code string into strGet. A debounced tap on the get-code
 * view is forwarded to the activity's onClick. unbind clears these fields and the listener once,
 * then calls the base unbind.
 */
package com.beldario.app.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.VerifyCodeView;

public class CodeActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public CodeActivity target;
    /**
     * Kept so unbind can remove the click listener after the activity reference has been cleared.
     */
    public View viewTvGet;

    @UiThread
    public CodeActivity_ViewBinding(final CodeActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onClick'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        viewTvGet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				target.onClick();
            }
        });
        target.vcvCode = Utils.findRequiredViewAsType(source, R.id.vcv_code, "field 'vcvCode'", VerifyCodeView.class);
        target.checkRoot = Utils.findRequiredView(source, R.id.check_root, "field 'checkRoot'");
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.tvAgreeTip = Utils.findRequiredViewAsType(source, R.id.tv_agree_tip, "field 'tvAgreeTip'", TextView.class);
        // The string is read from the source view's resources at bind time. It stays set after
        // unbind, which nulls only the view fields.
        target.strGet = source.getContext().getResources().getString(R.string.getcode);
    }

    @Override
    public void unbind() {
        CodeActivity target = this.target;
        if (target == null) {
			// A second unbind throws here because target is already null.
			throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvGet = null;
        target.vcvCode = null;
        target.checkRoot = null;
        target.checkBox = null;
        target.tvAgreeTip = null;

        viewTvGet.setOnClickListener(null);
        viewTvGet = null;

        super.unbind();
    }
}
