/*
 * Finds the single brand-name text view of a car brand row by id and assigns it to the holder's
 * itemTvCarbrand field. Unbind clears that field, after which it reads as null.
 */
package com.beldario.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class CarBrandAdapter$MyHolder$$ViewBinder<T extends CarBrandAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_carbrand, "field 'itemTvCarbrand'");
    target.itemTvCarbrand = finder.castView(view, R.id.item_tv_carbrand, "field 'itemTvCarbrand'");
  }

  @Override
  public void unbind(T target) {
    target.itemTvCarbrand = null;
  }
}
