/*
 * Looks up the twelve views of ForgetPassWordActivity by id in the given source and assigns them
 * to the matching fields, then nulls those same twelve fields on unbind.
 */
package com.beldario.app.ui.activity.cover;

import android.view.View;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class ForgetPassWordActivity$$ViewBinder<T extends ForgetPassWordActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every view is required. findRequiredView fails with the quoted field description when the id
   * is missing, and castView converts the found View to the field's declared type, for example
   * EditText for forgetEdOne.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.forget_ed_one, "field 'forgetEdOne'");
    target.forgetEdOne = finder.castView(view, R.id.forget_ed_one, "field 'forgetEdOne'");
    view = finder.findRequiredView(source, R.id.forget_ed_two, "field 'forgetEdTwo'");
    target.forgetEdTwo = finder.castView(view, R.id.forget_ed_two, "field 'forgetEdTwo'");
    view = finder.findRequiredView(source, R.id.forget_tv_code, "field 'forgetTvCode'");
    target.forgetTvCode = finder.castView(view, R.id.forget_tv_code, "field 'forgetTvCode'");
    view = finder.findRequiredView(source, R.id.forget_ed_three, "field 'forgetEdThree'");
    target.forgetEdThree = finder.castView(view, R.id.forget_ed_three, "field 'forgetEdThree'");
    view = finder.findRequiredView(source, R.id.forget_ed_four, "field 'forgetEdFour'");
    target.forgetEdFour = finder.castView(view, R.id.forget_ed_four, "field 'forgetEdFour'");
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'loginTvLogin'");
    target.loginTvLogin = finder.castView(view, R.id.login_tv_login, "field 'loginTvLogin'");
  }

  /**
   * Clearing each bound field drops the activity's references to its views. Code that reads these
   * fields afterwards, such as the countdown handler checking forgetTvCode, then sees null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.forgetEdOne = null;
    target.forgetEdTwo = null;
    target.forgetTvCode = null;
    target.forgetEdThree = null;
    target.forgetEdFour = null;
    target.loginTvLogin = null;
  }
}
