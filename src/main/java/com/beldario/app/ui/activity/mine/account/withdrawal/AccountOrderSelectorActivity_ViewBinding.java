/*
 * Connects the order selector's layout to its fields and its click handler. The constructor looks
 * up each required view by id, stores it on the activity, and routes clicks on btnOut and
 * checkBoxLayout to onClick through debouncing listeners. unbind reverses this by clearing the
 * activity's fields and both listeners, and it throws if called a second time.
 */
package com.beldario.app.ui.activity.mine.account.withdrawal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class AccountOrderSelectorActivity_ViewBinding extends BaseStateActivity_ViewBinding {
    public AccountOrderSelectorActivity target;

    /**
     * Kept so unbind can detach the listeners; checkBoxLayout has no field on the activity, so
     * this is its only reference.
     */
    public View viewBtnOut;
    public View viewCheckBoxLayout;

    @UiThread
    public AccountOrderSelectorActivity_ViewBinding(AccountOrderSelectorActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, naming the field in its message,
        // so each id here must exist in the selector layout.
        target.footView = Utils.findRequiredView(source, R.id.footView, "field 'footView'");
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
        // btnOut is both a field and a click target, so the one lookup feeds the cast field and
        // the listener.
        view = Utils.findRequiredView(source, R.id.btnOut, "field 'btnOut' and method 'onClick'");
        target.btnOut = Utils.castView(view, R.id.btnOut, "field 'btnOut'", Button.class);
        viewBtnOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.checkBoxLayout, "method 'onClick'");
        viewCheckBoxLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountOrderSelectorActivity target = this.target;
        if (target == null) {
            // target becomes null after the first unbind, so a second call fails here instead of
            // clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.footView = null;
        target.checkBox = null;
        target.tvContent = null;
        target.btnOut = null;
        target.tvTip = null;

        // Detaching the listeners drops the anonymous classes' reference to the activity through
        // target.
        viewBtnOut.setOnClickListener(null);
        viewBtnOut = null;
        viewCheckBoxLayout.setOnClickListener(null);
        viewCheckBoxLayout = null;

        super.unbind();
    }
}
