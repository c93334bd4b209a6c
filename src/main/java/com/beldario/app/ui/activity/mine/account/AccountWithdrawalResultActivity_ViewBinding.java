/*
 * Connects AccountWithdrawalResultActivity's six display fields to their views by id and sends
 * taps on tv_back to its onClick. The back view is kept in backView so unbind can remove its
 * listener. unbind also nulls every field and the target, so a second call throws.
 */
package com.beldario.app.ui.activity.mine.account;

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
   * Kept only for unbind, since tv_back has no field in the activity.
   */
  public View backView;

  @UiThread
  public AccountWithdrawalResultActivity_ViewBinding(AccountWithdrawalResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    // The field tvAccount is bound to the id tv_result_account.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_result_account, "field 'tvAccount'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    // Taps pass through ButterKnife's debouncing listener before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountWithdrawalResultActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.tvMoney = null;
    target.tvServiceFee = null;
    target.tvAccount = null;
    target.tvAccountType = null;

    // The listener is removed before the reference is dropped, so the back view no longer points
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
