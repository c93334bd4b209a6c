/*
 * Wires the layout's views into the fields of a MyDataActivity and clears them again. bind looks
 * up eighteen views by resource id in the given source, casts each one to its field's type and
 * stores it in the target. unbind sets the same eighteen fields back to null. The fields hold
 * views only between these two calls, and bind must run only once a layout containing every one of
 * these ids is in place.
 */
package com.beldario.app.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.view.StrokeTextView;

/**
 * Typed to T extends MyDataActivity, so the same binder also fills the inherited fields of any
 * subclass.
 */
public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first fetches the view by id and fails, quoting the field description, if
   * the id is absent from the source. It then casts the view to the declared field type (EditText,
   * ImageView, TextView or StrokeTextView). A layout whose view has another class therefore fails
   * here at bind time rather than later at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The five edit texts are bound first, then the six image slots, the submit text view and the
    // six StrokeTextView labels. No lookup depends on an earlier one, so the order only mirrors
    // the field declarations.
    view = finder.findRequiredView(source, R.id.regiest_ed_name, "field 'regiestEdName'");
    target.regiestEdName = finder.castView(view, R.id.regiest_ed_name, "field 'regiestEdName'");
    view = finder.findRequiredView(source, R.id.regiest_ed_phone, "field 'regiestEdPhone'");
    target.regiestEdPhone = finder.castView(view, R.id.regiest_ed_phone, "field 'regiestEdPhone'");
    view = finder.findRequiredView(source, R.id.regiest_ed_password, "field 'regiestEdPassword'");
    target.regiestEdPassword = finder.castView(view, R.id.regiest_ed_password, "field 'regiestEdPassword'");
    view = finder.findRequiredView(source, R.id.regiest_ed_passwordaglin, "field 'regiestEdPasswordaglin'");
    target.regiestEdPasswordaglin = finder.castView(view, R.id.regiest_ed_passwordaglin, "field 'regiestEdPasswordaglin'");
    view = finder.findRequiredView(source, R.id.regiest_ed_idcard, "field 'regiestEdIdcard'");
    target.regiestEdIdcard = finder.castView(view, R.id.regiest_ed_idcard, "field 'regiestEdIdcard'");
    view = finder.findRequiredView(source, R.id.regiest_iv_one, "field 'regiestIvOne'");
    target.regiestIvOne = finder.castView(view, R.id.regiest_iv_one, "field 'regiestIvOne'");
    view = finder.findRequiredView(source, R.id.regiest_iv_two, "field 'regiestIvTwo'");
    target.regiestIvTwo = finder.castView(view, R.id.regiest_iv_two, "field 'regiestIvTwo'");
    view = finder.findRequiredView(source, R.id.regiest_iv_three, "field 'regiestIvThree'");
    target.regiestIvThree = finder.castView(view, R.id.regiest_iv_three, "field 'regiestIvThree'");
    view = finder.findRequiredView(source, R.id.regiest_iv_four, "field 'regiestIvFour'");
    target.regiestIvFour = finder.castView(view, R.id.regiest_iv_four, "field 'regiestIvFour'");
    view = finder.findRequiredView(source, R.id.regiest_iv_five, "field 'regiestIvFive'");
    target.regiestIvFive = finder.castView(view, R.id.regiest_iv_five, "field 'regiestIvFive'");
    view = finder.findRequiredView(source, R.id.regiest_iv_six, "field 'regiestIvSix'");
    target.regiestIvSix = finder.castView(view, R.id.regiest_iv_six, "field 'regiestIvSix'");
    view = finder.findRequiredView(source, R.id.regiest_tv_regiest, "field 'regiestTvRegiest'");
    target.regiestTvRegiest = finder.castView(view, R.id.regiest_tv_regiest, "field 'regiestTvRegiest'");
    view = finder.findRequiredView(source, R.id.mydata_tv_one, "field 'mydataTvOne'");
    target.mydataTvOne = finder.castView(view, R.id.mydata_tv_one, "field 'mydataTvOne'");
    view = finder.findRequiredView(source, R.id.mydata_tv_two, "field 'mydataTvTwo'");
    target.mydataTvTwo = finder.castView(view, R.id.mydata_tv_two, "field 'mydataTvTwo'");
    view = finder.findRequiredView(source, R.id.mydata_tv_three, "field 'mydataTvThree'");
    target.mydataTvThree = finder.castView(view, R.id.mydata_tv_three, "field 'mydataTvThree'");
    view = finder.findRequiredView(source, R.id.mydata_tv_four, "field 'mydataTvFour'");
    target.mydataTvFour = finder.castView(view, R.id.mydata_tv_four, "field 'mydataTvFour'");
    view = finder.findRequiredView(source, R.id.mydata_tv_five, "field 'mydataTvFive'");
    target.mydataTvFive = finder.castView(view, R.id.mydata_tv_five, "field 'mydataTvFive'");
    view = finder.findRequiredView(source, R.id.mydata_tv_six, "field 'mydataTvSix'");
    target.mydataTvSix = finder.castView(view, R.id.mydata_tv_six, "field 'mydataTvSix'");
  }

  /**
   * Drops every reference that bind stored, so the views are no longer held through the target.
   * After this call, any use of these fields in the target sees null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.regiestEdName = null;
    target.regiestEdPhone = null;
    target.regiestEdPassword = null;
    target.regiestEdPasswordaglin = null;
    target.regiestEdIdcard = null;
    target.regiestIvOne = null;
    target.regiestIvTwo = null;
    target.regiestIvThree = null;
    target.regiestIvFour = null;
    target.regiestIvFive = null;
    target.regiestIvSix = null;
    target.regiestTvRegiest = null;
    target.mydataTvOne = null;
    target.mydataTvTwo = null;
    target.mydataTvThree = null;
    target.mydataTvFour = null;
    target.mydataTvFive = null;
    target.mydataTvSix = null;
  }
}
