/*
 * Wires the date-range screen's seven views, including the day picker, into the activity's
 * package-private fields. bind requires and casts each one by id, and unbind nulls the same seven.
 */
package com.beldario.app.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.calendarlistview.library.DayPickerView;
import com.beldario.app.R;

public class DateSelectorActivity$$ViewBinder<T extends DateSelectorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout missing any of these ids, or holding a view of another type under one, fails during
   * binding; the quoted field name only labels that error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Holds each found view until it is cast into its field.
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
    view = finder.findRequiredView(source, R.id.date_dp, "field 'dateDp'");
    target.dateDp = finder.castView(view, R.id.date_dp, "field 'dateDp'");
  }

  /**
   * Call only after bind; afterwards the activity no longer references any of these views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.dateDp = null;
  }
}
