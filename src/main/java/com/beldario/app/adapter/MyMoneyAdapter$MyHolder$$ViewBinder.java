/*
 * ButterKnife view binder for MyMoneyAdapter's row holder. bind looks up three TextViews and one
 * LinearLayout by id and assigns them to the holder, and unbind clears those four fields.
 */
package com.beldario.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class MyMoneyAdapter$MyHolder$$ViewBinder<T extends MyMoneyAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails binding with the quoted
   * field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_money_tv_month, "field 'itemMoneyTvMonth'");
    target.itemMoneyTvMonth = finder.castView(view, R.id.item_money_tv_month, "field 'itemMoneyTvMonth'");
    view = finder.findRequiredView(source, R.id.item_money_tv_time, "field 'itemMoneyTvTime'");
    target.itemMoneyTvTime = finder.castView(view, R.id.item_money_tv_time, "field 'itemMoneyTvTime'");
    view = finder.findRequiredView(source, R.id.item_money_tv_price, "field 'itemMoneyTvPrice'");
    target.itemMoneyTvPrice = finder.castView(view, R.id.item_money_tv_price, "field 'itemMoneyTvPrice'");
    view = finder.findRequiredView(source, R.id.item_money_ll, "field 'itemMoneyLl'");
    target.itemMoneyLl = finder.castView(view, R.id.item_money_ll, "field 'itemMoneyLl'");
  }

  /**
   * Mirrors bind field for field; keep the two in step.
   */
  @Override public void unbind(T target) {
    target.itemMoneyTvMonth = null;
    target.itemMoneyTvTime = null;
    target.itemMoneyTvPrice = null;
    target.itemMoneyLl = null;
  }
}
