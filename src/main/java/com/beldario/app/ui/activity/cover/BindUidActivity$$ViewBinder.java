/*
 * Connects BindUidActivity's seven annotated view fields to its layout. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target. unbind sets the
 * same seven fields back to null.
 */
package com.beldario.app.ui.activity.cover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class BindUidActivity$$ViewBinder<T extends BindUidActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here with an error naming
   * the quoted field instead of leaving it null. The fields must stay visible within the package
   * for these assignments to compile.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.bind_ed_one, "field 'bindEdOne'");
    target.bindEdOne = (EditText) finder.castView(view, R.id.bind_ed_one, "field 'bindEdOne'");
    view = finder.findRequiredView(source, R.id.bind_ed_two, "field 'bindEdTwo'");
    target.bindEdTwo = (EditText) finder.castView(view, R.id.bind_ed_two, "field 'bindEdTwo'");
    view = finder.findRequiredView(source, R.id.bind_tv_bind, "field 'bindTvBind'");
    target.bindTvBind = (TextView) finder.castView(view, R.id.bind_tv_bind, "field 'bindTvBind'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Clearing the fields means the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.bindEdOne = null;
    target.bindEdTwo = null;
    target.bindTvBind = null;
    target.tvRight = null;
  }
}
