/*
 * Fills LoginActivity's seven view fields from its layout and clears them again. bind must run
 * before the fields are used, and a missing id fails with the quoted field description.
 */
package com.beldario.app.ui.activity.cover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the required view by id. It then casts that view to the field's declared
   * type, so a layout widget of another type fails at the cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_ed_user, "field 'loginEdUser'");
    target.loginEdUser = finder.castView(view, R.id.login_ed_user, "field 'loginEdUser'");
    view = finder.findRequiredView(source, R.id.login_ed_password, "field 'loginEdPassword'");
    target.loginEdPassword = finder.castView(view, R.id.login_ed_password, "field 'loginEdPassword'");
    view = finder.findRequiredView(source, R.id.login_tv_regiest, "field 'loginTvRegiest'");
    target.loginTvRegiest = finder.castView(view, R.id.login_tv_regiest, "field 'loginTvRegiest'");
    view = finder.findRequiredView(source, R.id.login_tv_forget, "field 'loginTvForget'");
    target.loginTvForget = finder.castView(view, R.id.login_tv_forget, "field 'loginTvForget'");
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'loginTvLogin'");
    target.loginTvLogin = finder.castView(view, R.id.login_tv_login, "field 'loginTvLogin'");
    view = finder.findRequiredView(source, R.id.login_iv_wechat, "field 'loginIvWechat'");
    target.loginIvWechat = finder.castView(view, R.id.login_iv_wechat, "field 'loginIvWechat'");
    view = finder.findRequiredView(source, R.id.login_iv_qq, "field 'loginIvQq'");
    target.loginIvQq = finder.castView(view, R.id.login_iv_qq, "field 'loginIvQq'");
  }

  /**
   * Nulling every field drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.loginEdUser = null;
    target.loginEdPassword = null;
    target.loginTvRegiest = null;
    target.loginTvForget = null;
    target.loginTvLogin = null;
    target.loginIvWechat = null;
    target.loginIvQq = null;
  }
}
