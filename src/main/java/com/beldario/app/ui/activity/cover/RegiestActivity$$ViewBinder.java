/*
 * Connects each widget field of a RegiestActivity to its view in the inflated layout, then clears
 * those fields again. bind walks a fixed list of thirty resource ids. It looks each one up in the
 * given source through the ButterKnife Finder, casts it to the field's declared type and stores it
 * on the target. unbind sets the same thirty fields back to null. bind must run before any code
 * reads the fields, and after unbind every one of them is null.
 */
package com.beldario.app.ui.activity.cover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.view.StrokeTextView;

/**
 * Typed on T extends RegiestActivity so it can assign the activity's package-private widget fields
 * directly. The ids and field names here must stay in step with the fields declared in
 * RegiestActivity, so a renamed or retyped field there has to be changed here as well.
 */
public class RegiestActivity$$ViewBinder<T extends RegiestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches. Every lookup is required, so a layout without one of
   * these ids makes findRequiredView throw, and the fields after it are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it holds the raw View only between the find
    // and the cast.
    View view;
    // The quoted text names the target field and is used only in the exception message when the id
    // is missing or the view has an unexpected type.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView's result type is inferred from the field it is assigned to, ImageView here. A view
    // of another class under this id therefore fails at bind time rather than at first use.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The text inputs for account and identity data follow. Each is an EditText that the activity
    // reads as trimmed text when the register button is pressed.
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
    view = finder.findRequiredView(source, R.id.regiest_ed_carnumber, "field 'regiestEdCarnumber'");
    target.regiestEdCarnumber = finder.castView(view, R.id.regiest_ed_carnumber, "field 'regiestEdCarnumber'");
    // Vehicle brand, model and type each have a TextView showing the chosen name and a
    // RelativeLayout row whose click opens the matching picker screen.
    view = finder.findRequiredView(source, R.id.regiest_tv_carbrand, "field 'regiestTvCarbrand'");
    target.regiestTvCarbrand = finder.castView(view, R.id.regiest_tv_carbrand, "field 'regiestTvCarbrand'");
    view = finder.findRequiredView(source, R.id.regiest_rl_carbrand, "field 'regiestRlCarbrand'");
    target.regiestRlCarbrand = finder.castView(view, R.id.regiest_rl_carbrand, "field 'regiestRlCarbrand'");
    view = finder.findRequiredView(source, R.id.regiest_tv_cartype, "field 'regiestTvCartype'");
    target.regiestTvCartype = finder.castView(view, R.id.regiest_tv_cartype, "field 'regiestTvCartype'");
    view = finder.findRequiredView(source, R.id.regiest_rl_cartype, "field 'regiestRlCartype'");
    target.regiestRlCartype = finder.castView(view, R.id.regiest_rl_cartype, "field 'regiestRlCartype'");
    // The type row uses regiest_rl_cartypes, with a trailing s, which is distinct from
    // regiest_rl_cartype above; swapping them would bind the rows to the wrong fields.
    view = finder.findRequiredView(source, R.id.regiest_rtv_cartypes, "field 'regiestRtvCartypes'");
    target.regiestRtvCartypes = finder.castView(view, R.id.regiest_rtv_cartypes, "field 'regiestRtvCartypes'");
    view = finder.findRequiredView(source, R.id.regiest_rl_cartypes, "field 'regiestRlCartypes'");
    target.regiestRlCartypes = finder.castView(view, R.id.regiest_rl_cartypes, "field 'regiestRlCartypes'");
    view = finder.findRequiredView(source, R.id.regiest_ed_code, "field 'regiestEdCode'");
    target.regiestEdCode = finder.castView(view, R.id.regiest_ed_code, "field 'regiestEdCode'");
    view = finder.findRequiredView(source, R.id.regiest_tv_code, "field 'regiestTvCode'");
    target.regiestTvCode = finder.castView(view, R.id.regiest_tv_code, "field 'regiestTvCode'");
    // The six photo tiles are bound in slot order, matching the indexes 0 to 5 the activity uses
    // for tempPhoto.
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
    // These captions are declared as StrokeTextView, so the cast requires that class in the
    // layout; a plain TextView under these ids fails here.
    view = finder.findRequiredView(source, R.id.regiest_tv_one, "field 'regiestTvOne'");
    target.regiestTvOne = finder.castView(view, R.id.regiest_tv_one, "field 'regiestTvOne'");
    view = finder.findRequiredView(source, R.id.regiest_tv_two, "field 'regiestTvTwo'");
    target.regiestTvTwo = finder.castView(view, R.id.regiest_tv_two, "field 'regiestTvTwo'");
    view = finder.findRequiredView(source, R.id.regiest_tv_three, "field 'regiestTvThree'");
    target.regiestTvThree = finder.castView(view, R.id.regiest_tv_three, "field 'regiestTvThree'");
    view = finder.findRequiredView(source, R.id.regiest_tv_four, "field 'regiestTvFour'");
    target.regiestTvFour = finder.castView(view, R.id.regiest_tv_four, "field 'regiestTvFour'");
    view = finder.findRequiredView(source, R.id.regiest_tv_five, "field 'regiestTvFive'");
    target.regiestTvFive = finder.castView(view, R.id.regiest_tv_five, "field 'regiestTvFive'");
    view = finder.findRequiredView(source, R.id.regiest_tv_six, "field 'regiestTvSix'");
    target.regiestTvSix = finder.castView(view, R.id.regiest_tv_six, "field 'regiestTvSix'");
  }

  /**
   * Only the fields are cleared. The views themselves are untouched, so listeners already set on
   * them are not removed here.
   */
  @Override public void unbind(T target) {
    // Cleared in the same order as bind assigned them, which keeps the two lists parallel and
    // makes a missing entry easy to spot.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.regiestEdName = null;
    target.regiestEdPhone = null;
    target.regiestEdPassword = null;
    target.regiestEdPasswordaglin = null;
    target.regiestEdIdcard = null;
    target.regiestEdCarnumber = null;
    target.regiestTvCarbrand = null;
    target.regiestRlCarbrand = null;
    target.regiestTvCartype = null;
    target.regiestRlCartype = null;
    target.regiestRtvCartypes = null;
    target.regiestRlCartypes = null;
    target.regiestEdCode = null;
    target.regiestTvCode = null;
    target.regiestIvOne = null;
    target.regiestIvTwo = null;
    target.regiestIvThree = null;
    target.regiestIvFour = null;
    target.regiestIvFive = null;
    target.regiestIvSix = null;
    target.regiestTvRegiest = null;
    target.regiestTvOne = null;
    target.regiestTvTwo = null;
    target.regiestTvThree = null;
    target.regiestTvFour = null;
    target.regiestTvFive = null;
    target.regiestTvSix = null;
  }
}
