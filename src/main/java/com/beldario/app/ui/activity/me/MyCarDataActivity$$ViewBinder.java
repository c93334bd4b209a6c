/*
 * Wires the twelve view fields of MyCarDataActivity to their layout views and clears them again.
 * bind looks up each view by its resource id in the given source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fields back to null. The two methods must
 * cover the same fields, so that a target holds no views once unbind has run.
 */
package com.beldario.app.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

/**
 * Fulfils ButterKnife's ViewBinder contract for MyCarDataActivity or any subtype T. It writes
 * directly to the target's package-visible fields, which is why it lives in the same package as
 * the activity.
 */
public class MyCarDataActivity$$ViewBinder<T extends com.beldario.app.ui.activity.me.MyCarDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup, and each step overwrites it before casting.
    View view;
    // findRequiredView throws, naming the field through the description string, when the id is
    // missing from the source. A layout that lacks any of these ids therefore stops binding at
    // that field.
    view = (View) finder.findRequiredView(source, R.id.order_tv_notice, "field 'orderTvNotice'");
    // castView checks the found view against the field type, so a layout where order_tv_notice is
    // not a TextView fails here rather than later when the field is used.
    target.orderTvNotice = (TextView) finder.castView(view, R.id.order_tv_notice, "field 'orderTvNotice'");
    view = (View) finder.findRequiredView(source, R.id.order_ll_notice, "field 'orderLlNotice'");
    target.orderLlNotice = (LinearLayout) finder.castView(view, R.id.order_ll_notice, "field 'orderLlNotice'");
    view = (View) finder.findRequiredView(source, R.id.regiest_ed_carnumber, "field 'regiestEdCarnumber'");
    target.regiestEdCarnumber = (EditText) finder.castView(view, R.id.regiest_ed_carnumber, "field 'regiestEdCarnumber'");
    view = (View) finder.findRequiredView(source, R.id.regiest_tv_carbrand, "field 'regiestTvCarbrand'");
    target.regiestTvCarbrand = (TextView) finder.castView(view, R.id.regiest_tv_carbrand, "field 'regiestTvCarbrand'");
    view = (View) finder.findRequiredView(source, R.id.regiest_rl_carbrand, "field 'regiestRlCarbrand'");
    target.regiestRlCarbrand = (RelativeLayout) finder.castView(view, R.id.regiest_rl_carbrand, "field 'regiestRlCarbrand'");
    view = (View) finder.findRequiredView(source, R.id.regiest_tv_cartype, "field 'regiestTvCartype'");
    target.regiestTvCartype = (TextView) finder.castView(view, R.id.regiest_tv_cartype, "field 'regiestTvCartype'");
    view = (View) finder.findRequiredView(source, R.id.regiest_rl_cartype, "field 'regiestRlCartype'");
    target.regiestRlCartype = (RelativeLayout) finder.castView(view, R.id.regiest_rl_cartype, "field 'regiestRlCartype'");
    view = (View) finder.findRequiredView(source, R.id.regiest_rtv_cartypes, "field 'regiestRtvCartypes'");
    target.regiestRtvCartypes = (TextView) finder.castView(view, R.id.regiest_rtv_cartypes, "field 'regiestRtvCartypes'");
    view = (View) finder.findRequiredView(source, R.id.regiest_rl_cartypes, "field 'regiestRlCartypes'");
    target.regiestRlCartypes = (RelativeLayout) finder.castView(view, R.id.regiest_rl_cartypes, "field 'regiestRlCartypes'");
    view = (View) finder.findRequiredView(source, R.id.regiest_ed_code, "field 'regiestEdCode'");
    target.regiestEdCode = (EditText) finder.castView(view, R.id.regiest_ed_code, "field 'regiestEdCode'");
    view = (View) finder.findRequiredView(source, R.id.regiest_tv_code, "field 'regiestTvCode'");
    target.regiestTvCode = (TextView) finder.castView(view, R.id.regiest_tv_code, "field 'regiestTvCode'");
    view = (View) finder.findRequiredView(source, R.id.regiest_tv_regiest, "field 'regiestTvRegiest'");
    target.regiestTvRegiest = (TextView) finder.castView(view, R.id.regiest_tv_regiest, "field 'regiestTvRegiest'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target stops holding the views. A
   * later use of a field then shows up as a null access instead of touching a stale view.
   */
  @Override
  public void unbind(T target) {
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.regiestEdCarnumber = null;
    target.regiestTvCarbrand = null;
    target.regiestRlCarbrand = null;
    target.regiestTvCartype = null;
    target.regiestRlCartype = null;
    target.regiestRtvCartypes = null;
    target.regiestRlCartypes = null;
    target.regiestEdCode = null;
    target.regiestTvCode = null;
    target.regiestTvRegiest = null;
  }
}
