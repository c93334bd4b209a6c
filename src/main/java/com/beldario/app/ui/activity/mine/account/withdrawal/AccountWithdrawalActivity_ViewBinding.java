/*
 * Connects the withdrawal screen's layout to its fields and its click handler. The constructor
 * binds the amount field, the amount and account texts and the account row. It routes clicks on
 * tvAccountAdd, tvReset and btnWithdrawal to the same onClick through debouncing listeners. unbind
 * clears the five fields and three listeners, and it throws if called twice.
 */
package com.beldario.app.ui.activity.mine.account.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AccountWithdrawalActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public AccountWithdrawalActivity target;

    /**
     * Held so unbind can remove the listeners; tvReset and btnWithdrawal exist on the activity
     * only as click targets.
     */
    public View viewTvAccountAdd;
    public View viewTvReset;
    public View viewBtnWithdrawal;

    @UiThread
    public AccountWithdrawalActivity_ViewBinding(AccountWithdrawalActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each required lookup throws when its id is missing from activity_withdrawal_account,
        // naming the field.
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        // tvAccountAdd is both a field and a click target, so the single view is cast into the
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.tvAccountAdd, "field 'tvAccountAdd' and method 'onClick'");
        target.tvAccountAdd = Utils.castView(view, R.id.tvAccountAdd, "field 'tvAccountAdd'", TextView.class);
        viewTvAccountAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvReset, "method 'onClick'");
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnWithdrawal, "method 'onClick'");
        viewBtnWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountWithdrawalActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editText = null;
        target.tvAmount = null;
        target.tvAccount = null;
        target.tvAccountAdd = null;
        target.llAccount = null;

        // Removing listeners releases their hold on the activity through target.
        viewTvAccountAdd.setOnClickListener(null);
        viewTvAccountAdd = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewBtnWithdrawal.setOnClickListener(null);
        viewBtnWithdrawal = null;

        super.unbind();
    }
}
