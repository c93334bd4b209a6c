/*
 * Copies the seven views of a rob list row into the matching fields of a RobListsAdapter.MyHolder,
 * and clears them again. Each lookup is required, so a missing id, or a view of another class
 * under that id, fails with the quoted field name in the message instead of leaving a null field.
 */
package com.beldario.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class RobListsAdapter$MyHolder$$ViewBinder<T extends RobListsAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view under its id inside source, then casts it to the field's type. Each
   * pair writes a separate field, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rob_tv_type, "field 'robTvType'");
    target.robTvType = (TextView) finder.castView(view, R.id.rob_tv_type, "field 'robTvType'");
    view = finder.findRequiredView(source, R.id.rob_tv_money, "field 'robTvMoney'");
    target.robTvMoney = (TextView) finder.castView(view, R.id.rob_tv_money, "field 'robTvMoney'");
    view = finder.findRequiredView(source, R.id.rob_tv_time, "field 'robTvTime'");
    target.robTvTime = (TextView) finder.castView(view, R.id.rob_tv_time, "field 'robTvTime'");
    view = finder.findRequiredView(source, R.id.rob_tv_startads, "field 'robTvStartads'");
    target.robTvStartads = (TextView) finder.castView(view, R.id.rob_tv_startads, "field 'robTvStartads'");
    view = finder.findRequiredView(source, R.id.rob_tv_endads, "field 'robTvEndads'");
    target.robTvEndads = (TextView) finder.castView(view, R.id.rob_tv_endads, "field 'robTvEndads'");
    view = finder.findRequiredView(source, R.id.rob_tv_detail, "field 'robTvDetail'");
    target.robTvDetail = (TextView) finder.castView(view, R.id.rob_tv_detail, "field 'robTvDetail'");
    view = finder.findRequiredView(source, R.id.rob_ll, "field 'robLl'");
    target.robLl = (LinearLayout) finder.castView(view, R.id.rob_ll, "field 'robLl'");
  }

  /**
   * Sets all seven fields to null so the holder stops referencing the views; they must not be read
   * again until bind runs.
   */
  @Override public void unbind(T target) {
    target.robTvType = null;
    target.robTvMoney = null;
    target.robTvTime = null;
    target.robTvStartads = null;
    target.robTvEndads = null;
    target.robTvDetail = null;
    target.robLl = null;
  }
}
