/*
 * Fills the holder's car-brand text view from the item layout by id on bind. Unbind clears that
 * field so the holder drops its view reference.
 */
package com.beldario.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class CarTypeAdapter$MyHolder$$ViewBinder<T extends CarTypeAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_carbrand, "field 'itemTvCarbrand'");
    target.itemTvCarbrand = finder.castView(view, R.id.item_tv_carbrand, "field 'itemTvCarbrand'");
  }

  @Override public void unbind(T target) {
    target.itemTvCarbrand = null;
  }
}
