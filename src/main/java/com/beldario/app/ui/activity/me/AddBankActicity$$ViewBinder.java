/*
 * Binds the eight views of AddBankActicity by id into its fields and clears them again. bind looks
 * each view up with findRequiredView, then casts it to the field's type, passing a field
 * description that the finder uses in its messages. unbind sets the same eight fields back to
 * null.
 */
package com.beldario.app.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

/**
 * T is bounded by AddBankActicity, which lets the binder assign that class's package-private
 * fields directly.
 */
public class AddBankActicity$$ViewBinder<T extends AddBankActicity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup pairs an id with the field named in its description string. Any change to a
    // field or id here must match the @BindView declarations in the activity.
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = (View) finder.findRequiredView(source, R.id.order_tv_notice, "field 'orderTvNotice'");
    target.orderTvNotice = (TextView) finder.castView(view, R.id.order_tv_notice, "field 'orderTvNotice'");
    view = (View) finder.findRequiredView(source, R.id.order_ll_notice, "field 'orderLlNotice'");
    target.orderLlNotice = (LinearLayout) finder.castView(view, R.id.order_ll_notice, "field 'orderLlNotice'");
    view = (View) finder.findRequiredView(source, R.id.regiest_ed_name, "field 'regiestEdName'");
    target.regiestEdName = (EditText) finder.castView(view, R.id.regiest_ed_name, "field 'regiestEdName'");
    view = (View) finder.findRequiredView(source, R.id.regiest_tv_regiest, "field 'regiestTvRegiest'");
    target.regiestTvRegiest = (TextView) finder.castView(view, R.id.regiest_tv_regiest, "field 'regiestTvRegiest'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to its views; the order matches bind.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.regiestEdName = null;
    target.regiestTvRegiest = null;
  }
}
