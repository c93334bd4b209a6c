/*
 * Fills and clears the view fields of a MyMoneyActivity for ButterKnife. bind looks up each layout
 * ID in source through the Finder, which fails if the view is missing. It then casts the view to
 * the field's type and assigns it directly, which works because the target fields are
 * package-visible in the same package. unbind sets the same seventeen fields back to null so the
 * activity no longer holds its views. Adding a @BindView field to the activity requires a matching
 * pair of lines here and a matching null assignment in unbind.
 */
package com.beldario.app.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class MyMoneyActivity$$ViewBinder<T extends MyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines resolves one ID. The quoted text is used only in the error message that
   * names the field when the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_rv, "field 'moneyRv'");
    // castView casts to the declared type of moneyRv, so a layout element of a different class
    // fails here rather than at first use.
    target.moneyRv = finder.castView(view, R.id.money_rv, "field 'moneyRv'");
    view = finder.findRequiredView(source, R.id.money_sm, "field 'moneySm'");
    target.moneySm = finder.castView(view, R.id.money_sm, "field 'moneySm'");
    view = finder.findRequiredView(source, R.id.money_tv_withdrawals, "field 'moneyTvWithdrawals'");
    target.moneyTvWithdrawals = finder.castView(view, R.id.money_tv_withdrawals, "field 'moneyTvWithdrawals'");
    view = finder.findRequiredView(source, R.id.state_ll, "field 'stateLl'");
    target.stateLl = finder.castView(view, R.id.state_ll, "field 'stateLl'");
    view = finder.findRequiredView(source, R.id.state_load, "field 'stateLoad'");
    target.stateLoad = finder.castView(view, R.id.state_load, "field 'stateLoad'");
    view = finder.findRequiredView(source, R.id.state_nocontent, "field 'stateNocontent'");
    target.stateNocontent = finder.castView(view, R.id.state_nocontent, "field 'stateNocontent'");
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
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.appCompatImageView, "field 'appCompatImageView'");
    target.appCompatImageView = finder.castView(view, R.id.appCompatImageView, "field 'appCompatImageView'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.request_network, "field 'requestNetwork'");
    target.requestNetwork = finder.castView(view, R.id.request_network, "field 'requestNetwork'");
  }

  /**
   * After this runs, any use of these fields in the activity sees null.
   */
  @Override public void unbind(T target) {
    target.moneyRv = null;
    target.moneySm = null;
    target.moneyTvWithdrawals = null;
    target.stateLl = null;
    target.stateLoad = null;
    target.stateNocontent = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.progressBar = null;
    target.textView = null;
    target.appCompatImageView = null;
    target.textView7 = null;
    target.requestNetwork = null;
  }
}
