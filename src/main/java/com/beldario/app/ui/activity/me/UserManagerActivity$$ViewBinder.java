/*
 * Looks up each of UserManagerActivity's views by resource id and stores it in the matching field,
 * then clears those fields on unbind.
 */
package com.beldario.app.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class UserManagerActivity$$ViewBinder<T extends com.beldario.app.ui.activity.me.UserManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so all eleven views must exist in the
   * layout; castView then converts each view to its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each field keeps its own reference once it is
    // assigned.
    View view;
    // The quoted field description is used only in error messages when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.order_tv_notice, "field 'orderTvNotice'");
    target.orderTvNotice = finder.castView(view, R.id.order_tv_notice, "field 'orderTvNotice'");
    view = finder.findRequiredView(source, R.id.order_ll_notice, "field 'orderLlNotice'");
    target.orderLlNotice = finder.castView(view, R.id.order_ll_notice, "field 'orderLlNotice'");
    view = finder.findRequiredView(source, R.id.user_iv_photo, "field 'userIvPhoto'");
    target.userIvPhoto = finder.castView(view, R.id.user_iv_photo, "field 'userIvPhoto'");
    view = finder.findRequiredView(source, R.id.user_tv_name, "field 'userTvName'");
    target.userTvName = finder.castView(view, R.id.user_tv_name, "field 'userTvName'");
    view = finder.findRequiredView(source, R.id.user_tvcardata, "field 'userTvcardata'");
    target.userTvcardata = finder.castView(view, R.id.user_tvcardata, "field 'userTvcardata'");
    view = finder.findRequiredView(source, R.id.user_llone, "field 'userLlone'");
    target.userLlone = finder.castView(view, R.id.user_llone, "field 'userLlone'");
    view = finder.findRequiredView(source, R.id.user_tv_qq, "field 'userTvQq'");
    target.userTvQq = finder.castView(view, R.id.user_tv_qq, "field 'userTvQq'");
    // The id user_lltwo is stored in the field named userLlotwo; the id and field names differ,
    // and both must stay in step with the activity.
    view = finder.findRequiredView(source, R.id.user_lltwo, "field 'userLlotwo'");
    target.userLlotwo = finder.castView(view, R.id.user_lltwo, "field 'userLlotwo'");
    view = finder.findRequiredView(source, R.id.user_tv_weixin, "field 'userTvWeixin'");
    target.userTvWeixin = finder.castView(view, R.id.user_tv_weixin, "field 'userTvWeixin'");
    view = finder.findRequiredView(source, R.id.user_llthree, "field 'userLlthree'");
    target.userLlthree = finder.castView(view, R.id.user_llthree, "field 'userLlthree'");
    view = finder.findRequiredView(source, R.id.user_tv_logout, "field 'userTvLogout'");
    target.userTvLogout = finder.castView(view, R.id.user_tv_logout, "field 'userTvLogout'");
  }

  /**
   * Nulls all eleven fields, so after unbinding the activity holds no view references and any
   * access to them yields null.
   */
  @Override public void unbind(T target) {
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.userIvPhoto = null;
    target.userTvName = null;
    target.userTvcardata = null;
    target.userLlone = null;
    target.userTvQq = null;
    target.userLlotwo = null;
    target.userTvWeixin = null;
    target.userLlthree = null;
    target.userTvLogout = null;
  }
}
