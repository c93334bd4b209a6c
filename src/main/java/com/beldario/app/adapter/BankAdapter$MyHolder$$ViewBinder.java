/*
 * Looks up the three views of a bank row by resource id and stores them in the holder's checkbox,
 * number text and pay layout fields. It clears the same three fields on unbind. The holder's
 * fields are only usable between bind and unbind.
 */
package com.beldario.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class BankAdapter$MyHolder$$ViewBinder<T extends BankAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view takes two steps: find the required view by id, then cast it to the field's
    // declared type. A layout lacking the id, or holding a different widget type under it, makes
    // bind fail at that step; the quoted field name only labels that failure.
    view = finder.findRequiredView(source, R.id.item_withdraw_ck, "field 'itemWithdrawCk'");
    target.itemWithdrawCk = finder.castView(view, R.id.item_withdraw_ck, "field 'itemWithdrawCk'");
    view = finder.findRequiredView(source, R.id.item_withdraw_tv_number, "field 'itemWithdrawTvNumber'");
    target.itemWithdrawTvNumber = finder.castView(view, R.id.item_withdraw_tv_number, "field 'itemWithdrawTvNumber'");
    view = finder.findRequiredView(source, R.id.recharge_ll_pay, "field 'rechargeLlPay'");
    target.rechargeLlPay = finder.castView(view, R.id.recharge_ll_pay, "field 'rechargeLlPay'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set that bind filled, so the holder keeps no view
    // references after unbind.
    target.itemWithdrawCk = null;
    target.itemWithdrawTvNumber = null;
    target.rechargeLlPay = null;
  }
}
