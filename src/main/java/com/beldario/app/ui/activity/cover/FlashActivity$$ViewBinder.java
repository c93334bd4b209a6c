/*
 * Binds FlashActivity's two annotated view fields to views found by id in the inflated layout, and
 * sets them back to null on unbind. Both lookups are required, so if the layout lacks either id,
 * bind fails.
 */
package com.beldario.app.ui.activity.cover;

import android.view.View;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class FlashActivity$$ViewBinder<T extends FlashActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flash_iv, "field 'flashIv'");
    target.flashIv = finder.castView(view, R.id.flash_iv, "field 'flashIv'");
    view = finder.findRequiredView(source, R.id.text_tv_version, "field 'textTvVersion'");
    target.textTvVersion = finder.castView(view, R.id.text_tv_version, "field 'textTvVersion'");
  }

  @Override public void unbind(T target) {
    target.flashIv = null;
    target.textTvVersion = null;
  }
}
