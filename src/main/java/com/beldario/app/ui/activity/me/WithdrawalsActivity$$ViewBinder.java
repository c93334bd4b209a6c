/*
 * Wires the thirteen widget fields of WithdrawalsActivity to the views in its inflated layout, and
 * clears them again. bind looks up each view id in source through the Finder, casts the view to
 * the field's declared type and stores it on target. unbind nulls the same fields in the same
 * order, so the activity no longer holds view references. The two methods must stay in step: a
 * field added to bind needs a matching null in unbind.
 */
package com.beldario.app.ui.activity.me;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class WithdrawalsActivity$$ViewBinder<T extends com.beldario.app.ui.activity.me.WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused: each lookup result is cast and assigned before the next lookup
    // overwrites it.
    View view;
    // Every view here is required, and the quoted description names the target field, so a missing
    // id or a wrong widget type is reported against that field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.order_tv_notice, "field 'orderTvNotice'");
    target.orderTvNotice = finder.castView(view, R.id.order_tv_notice, "field 'orderTvNotice'");
    view = finder.findRequiredView(source, R.id.order_ll_notice, "field 'orderLlNotice'");
    target.orderLlNotice = finder.castView(view, R.id.order_ll_notice, "field 'orderLlNotice'");
    view = finder.findRequiredView(source, R.id.withdraw_ed_money, "field 'withdrawEdMoney'");
    target.withdrawEdMoney = finder.castView(view, R.id.withdraw_ed_money, "field 'withdrawEdMoney'");
    view = finder.findRequiredView(source, R.id.item_order_tv_endname, "field 'itemOrderTvEndname'");
    target.itemOrderTvEndname = finder.castView(view, R.id.item_order_tv_endname, "field 'itemOrderTvEndname'");
    // addbankRv is the RecyclerView that WithdrawalsActivity later fills with the bank card list
    // through BankAdapter.
    view = finder.findRequiredView(source, R.id.addbank_rv, "field 'addbankRv'");
    target.addbankRv = finder.castView(view, R.id.addbank_rv, "field 'addbankRv'");
    view = finder.findRequiredView(source, R.id.iv_add_money, "field 'ivAddMoney'");
    target.ivAddMoney = finder.castView(view, R.id.iv_add_money, "field 'ivAddMoney'");
    view = finder.findRequiredView(source, R.id.withdraw_tv_foot, "field 'withdrawTvFoot'");
    target.withdrawTvFoot = finder.castView(view, R.id.withdraw_tv_foot, "field 'withdrawTvFoot'");
    view = finder.findRequiredView(source, R.id.withdraw_rl_add, "field 'withdrawRlAdd'");
    target.withdrawRlAdd = finder.castView(view, R.id.withdraw_rl_add, "field 'withdrawRlAdd'");
    // withdrawTvPlay is the submit view whose click starts the withdrawal request in the activity.
    view = finder.findRequiredView(source, R.id.withdraw_tv_play, "field 'withdrawTvPlay'");
    target.withdrawTvPlay = finder.castView(view, R.id.withdraw_tv_play, "field 'withdrawTvPlay'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.withdrawEdMoney = null;
    target.itemOrderTvEndname = null;
    target.addbankRv = null;
    target.ivAddMoney = null;
    target.withdrawTvFoot = null;
    target.withdrawRlAdd = null;
    target.withdrawTvPlay = null;
  }
}
