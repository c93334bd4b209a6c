/*
 * Connects the result screen's layout to its six display fields and its single button. The
 * constructor looks up each required view and routes tvOk clicks to onClick through a debouncing
 * listener. unbind clears the fields and the listener, and it throws if called twice.
 */
package com.beldario.app.ui.activity.mine.account.withdrawal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AccountWithdrawalResultActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public AccountWithdrawalResultActivity target;

    /**
     * Only clickable view kept, so unbind can detach its listener.
     */
    public View viewTvOk;

    @UiThread
    public AccountWithdrawalResultActivity_ViewBinding(AccountWithdrawalResultActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
        // The field tvAccount is bound to the id tvResultAccount, so renaming either one must keep
        // this pair matched.
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvResultAccount, "field 'tvAccount'", TextView.class);
        target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountWithdrawalResultActivity target = this.target;
        if (target == null) {
            // target is null after the first unbind, so a repeat call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivResult = null;
        target.tvResult = null;
        target.tvMoney = null;
        target.tvServiceFee = null;
        target.tvAccount = null;
        target.tvAccountType = null;

        // Dropping the listener removes its reference to the activity held through target.
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;

        super.unbind();
    }
}
