/*
 * Connects AccountWithdrawalActivity's fields to their layout views and sends taps on
 * tv_account_add, btn_reset and btn_submit to its onClick. The clickable views are also kept here
 * so unbind can remove their listeners. unbind nulls the activity's fields and these references,
 * and can run only once per binding.
 */
package com.beldario.app.ui.activity.mine.account;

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
   * Kept only so unbind can remove the listener from this view.
   */
  public View accountAddView;

  public View resetView;

  public View submitView;

  @UiThread
  public AccountWithdrawalActivity_ViewBinding(AccountWithdrawalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // tv_account_add is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_account_add, "field 'tvAccountAdd' and method 'onClick'");
    target.tvAccountAdd = Utils.castView(view, R.id.tv_account_add, "field 'tvAccountAdd'", TextView.class);
    accountAddView = view;
    // ButterKnife's DebouncingOnClickListener lets one tap per frame reach doClick, which forwards
    // it to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    // btn_reset and btn_submit have no fields in the activity, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountWithdrawalActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvAmount = null;
    target.tvAccount = null;
    target.tvAccountAdd = null;
    target.llAccount = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    accountAddView.setOnClickListener(null);
    accountAddView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
